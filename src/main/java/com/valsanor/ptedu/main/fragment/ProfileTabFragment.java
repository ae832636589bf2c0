/*
 * Hosts ProfileFragment as a child inside R.id.fl_main and titles the nav bar with its shadow
 * hidden, setting the title again each time onUserVisible runs.
 */
package com.valsanor.ptedu.main.fragment;

import android.support.v4.app.FragmentTransaction;

import com.valsanor.ptedu.R;

import m.query.main.MQElement;

public class ProfileTabFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_my;
    }

    @Override
    public void initViews(MQElement target) {
        updateTitle();

        // The child is added through getChildFragmentManager, so it belongs to this tab rather
        // than to the host activity.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_main, new ProfileFragment());
        transaction.commit();
    }

    void updateTitle() {
        getBaseActivity().showNavBar("个人中心", false);
        getBaseActivity().getNavBar().hideShadow();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        updateTitle();
    }
}
