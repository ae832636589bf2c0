/*
 * Base for lazily created lesson fragments. onCreateElement asks the subclass for a layout id and
 * a cache flag. When the root element is ready, it binds the annotated fields, then calls the
 * subclass's onElementReady.
 */
package com.valsanor.gqedu.main.lesson;

import m.query.fragment.fragment.MQLazyFragment;
import m.query.main.MQElement;

abstract public class BaseLessonFragment extends MQLazyFragment {
    public abstract int getLayoutId();

    public abstract void onElementReady(MQElement rootElement);

    /**
     * Defaults to false, which is passed straight to setMainElement; subclasses override it to opt
     * in.
     */
    public boolean isUseCache() {
        return false;
    }

    @Override
    protected void onCreateElement() {
        super.onCreateElement();

        // 设置主布局
        setMainElement(getLayoutId(), isUseCache(), new MQLazyFragment.MQLazyFragmentSetElementListener() {
            @Override
            public void onFinish(MQElement rootElement) {
                // 开启注解
                $.binder(rootElement.toView(), BaseLessonFragment.this);

                // Binding happens just before this call, so subclasses can read their
                // @MQBindElement fields inside onElementReady.
                onElementReady(rootElement);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();


    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        
    }
}
