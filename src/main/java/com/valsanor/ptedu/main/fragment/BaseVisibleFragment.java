package com.valsanor.ptedu.main.fragment;

public abstract class BaseVisibleFragment extends BaseLazyFragment {

    /**
     * 可见时通知所在页面
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        getMainActivity().onFragmentVisible();
    }
}
