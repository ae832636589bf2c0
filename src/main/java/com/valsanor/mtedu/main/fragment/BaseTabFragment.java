/*
 * Tab base whose only override passes visibility through to BaseFragment.
 */
package com.valsanor.mtedu.main.fragment;

public abstract class BaseTabFragment extends BaseFragment {

    /**
     * 可见时
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }
}
