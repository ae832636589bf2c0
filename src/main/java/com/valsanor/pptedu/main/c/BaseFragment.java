/*
 * Abstract base for the app's fragments: onCreateElement passes the subclass's layout id and
 * isLazyLoad flag to setMainElement, and when its listener finishes, hands the root view and this
 * fragment to $.binder and then calls onElementReady with the root element. The three visibility
 * callbacks just forward to the superclass.
 */
package com.valsanor.pptedu.main.c;

import m.query.fragment.fragment.MQLazyFragment;
import m.query.main.MQElement;

public abstract class BaseFragment extends MQLazyFragment {

    public abstract int getLayoutId();

    public abstract void onElementReady(MQElement rootElement);

    /**
     * Defaults to false; subclasses override it to change the second argument given to
     * setMainElement.
     */
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void onCreateElement() {
        super.onCreateElement();
        setMainElement(getLayoutId(), isLazyLoad(), new MQLazyFragmentSetElementListener() {
            @Override
            public void onFinish(MQElement rootElement) {
                $.binder(rootElement.toView(),BaseFragment.this);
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
