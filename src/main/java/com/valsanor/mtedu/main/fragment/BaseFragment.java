/*
 * Base for lazily created fragments. When the lazy parent asks for the element, the layout from
 * onLayout is set using the isPreloaded choice. Once the root element is ready, the fragment's
 * annotated fields are bound, and then onInit runs. Subclasses supply onLayout and onInit, while
 * the visibility hooks only pass through to the parent.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v4.app.FragmentActivity;

import com.valsanor.mtedu.main.activity.BaseActivity;

import m.query.fragment.fragment.MQLazyFragment;
import m.query.main.MQElement;

public abstract class BaseFragment extends MQLazyFragment {

    /**
     * 获取页面布局
     */
    public abstract int onLayout();

    /**
     * 是否预加载数据
     */
    public boolean isPreloaded() {
        return false;
    }

    /**
     * 元素加载完成
     */
    public abstract void onInit(MQElement rootElement);

    public BaseActivity getBaseActivity() {
        // Gives null when the fragment is not attached to a BaseActivity, including before attach,
        // when getActivity returns null.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override
    protected void onCreateElement() {
        super.onCreateElement();
        setMainElement(onLayout(), isPreloaded(), new MQLazyFragmentSetElementListener() {
            @Override
            public void onFinish(MQElement rootElement) {
                // Binding comes first so that onInit can already use the annotated fields.
                $.binder(rootElement.toView(), BaseFragment.this);
                onInit(rootElement);
            }
        });
    }

    /**
     * onCreate后第一次可见
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    /**
     * 不可见时
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    /**
     * 可见时
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }
}
