/*
 * Fragment for the 美图 tab that supplies its layout, wires the share button to open
 * CameraShareActivity, and sets the nav bar title and shadow both on first init and each time the
 * tab is shown again.
 */
package com.valsanor.mtedu.main.fragment;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.CameraShareActivity;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

/**
 * 美图：拍照做图并分享
 */
public class TabToolFragment extends BaseTabFragment {

    @MQBindElement(R.id.iv_share)
    ProElement iv_share;

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_tool;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The nav bar belongs to the base activity rather than this fragment, so its title and
        // shadow are set again on every return to this tab.
        initNav();
    }

    @Override
    public void onInit(MQElement v) {
        iv_share.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                CameraShareActivity.open($);
            }
        });
        initNav();
    }

    void initNav() {
        getBaseActivity().showNavBar("美图", false);
        getBaseActivity().getNavBar().hideShadow();
    }
}
