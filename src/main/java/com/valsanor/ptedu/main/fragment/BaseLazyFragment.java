package com.valsanor.ptedu.main.fragment;

import android.support.v4.app.FragmentActivity;

import com.valsanor.ptedu.main.page.BaseActivity;

import m.query.fragment.fragment.MQLazyFragment;
import m.query.main.MQElement;

public abstract class BaseLazyFragment extends MQLazyFragment {

    /**
     * 获取页面布局
     */
    public abstract int getLayoutId();

    /**
     * 是否预加载数据
     */
    public boolean isPreloaded() {
        return false;
    }

    /**
     * 元素加载完成
     */
    public abstract void onElementLoaded(MQElement rootElement);

    public BaseActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override
    protected void onCreateElement() {
        super.onCreateElement();
        setMainElement(getLayoutId(), isPreloaded(), new MQLazyFragmentSetElementListener() {
            @Override
            public void onFinish(MQElement rootElement) {
                $.binder(rootElement.toView(), BaseLazyFragment.this);
                onElementLoaded(rootElement);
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
