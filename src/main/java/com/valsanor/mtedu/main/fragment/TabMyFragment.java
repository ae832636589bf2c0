/*
 * Sets the shared nav bar's title with the shadow hidden, both on init and each time the tab
 * becomes visible. On init it also places a MyFragment in the fl_main container through the child
 * fragment manager.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v4.app.FragmentTransaction;

import com.valsanor.mtedu.R;

import m.query.main.MQElement;

public class TabMyFragment extends BaseTabFragment {

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_my;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        initNav();
    }

    @Override
    public void onInit(MQElement v) {

        initNav();


        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_main, new MyFragment());
        fragmentTransaction.commit();
    }

    void initNav(){
        getBaseActivity().showNavBar("个人中心", false);
        getBaseActivity().getNavBar().hideShadow();// 隐藏阴影
    }
}
