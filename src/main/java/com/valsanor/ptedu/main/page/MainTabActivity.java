/*
 * Builds the main tab screen, whose tab set depends on the user info returned by the app manager.
 * onInit sets the nav title and the history button, then requests the user info and builds the
 * tabs only inside that callback, so the tab bar has no items until the response arrives. The
 * callback may then ask for two system permissions. selectTipsTab depends on the order in which
 * the tabs are added there. The launch statistic is recorded right after the request is issued,
 * without waiting for its result.
 */
package com.valsanor.ptedu.main.page;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.valsanor.ptedu.R;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.presenter.response.ApiResponse;
import com.valsanor.ptedu.presenter.response.callback.ResponseCallback;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.fragment.CategoryFragment;
import com.valsanor.ptedu.main.fragment.HomeFragment;
import com.valsanor.ptedu.main.fragment.ProfileTabFragment;
import com.valsanor.ptedu.main.fragment.ResourceFragment;
import com.valsanor.ptedu.main.fragment.TemplateFragment;
import com.valsanor.ptedu.main.fragment.TipsFragment;
import com.valsanor.ptedu.model.entity.UserInfo;

import java.util.ArrayList;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.module.alert.MQAlert;
import m.query.widget.tab.MQTabBarLayout;

public class MainTabActivity extends BaseActivity {

    /**
     * Bound to the tab bar layout; both tab building and selectTipsTab go through it.
     */
    @MQBindElement(R.id.tab_bar_main)
    ElementView tipsTabIndex;

    /**
     * Does nothing before the user info callback has set the items or when fewer than three exist;
     * index 2 is the third tab added below, in the order home, template or resource, tips,
     * tutorials, profile.
     */
    public void selectTipsTab() {
        if (tipsTabIndex != null && tipsTabIndex.toView(MQTabBarLayout.class).getTabItems() != null && tipsTabIndex.toView(MQTabBarLayout.class).getTabItems().size() >= 3) {
            tipsTabIndex.toView(MQTabBarLayout.class).setCurrentItem(2);
        }
    }


    @Override
    protected void onInit() {
        setNavTitle($.stringResId(R.string.home_title));
        setNavRightButton(R.mipmap.nav_icon_history_dark, new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {
                // Logs statistic event "11" before opening the watch history page.
                AppServices.get($).stats().onEvent("11", "点击首页观看历史");
                WatchHistoryActivity.open($.getActivity(PageActivity.class));
            }
        });
        hideNavBack(true);
        AppServices.get($).appManager().loadUserInfo(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
                tabItems.add(new MQTabBarLayout.MQTabBarItem("首页", R.mipmap.tab_icon_home_select, R.mipmap.tab_icon_home_unselect, new HomeFragment()));

                // Short-circuit evaluation means getData is read only on a successful response.
                // Example: a failed request shows the template tab, a successful one whose user is
                // free-download also shows it, and any other successful one shows the resource
                // tab, so five tabs are always added.
                if (!apiResponse.isSuccess() || apiResponse.getData(UserInfo.class).isFreeDownload()) {
                    tabItems.add(new MQTabBarLayout.MQTabBarItem("模板", R.mipmap.tab_icon_muban_select, R.mipmap.tab_icon_muban_unselect, new TemplateFragment()));
                } else {
                    tabItems.add(new MQTabBarLayout.MQTabBarItem("资源", R.mipmap.tab_icon_book_select, R.mipmap.tab_icon_book_unselect, new ResourceFragment()));
                }

                // The tips tab uses the same two icons as the resource tab.
                tabItems.add(new MQTabBarLayout.MQTabBarItem("小技巧", R.mipmap.tab_icon_book_select, R.mipmap.tab_icon_book_unselect, new TipsFragment()));
                tabItems.add(new MQTabBarLayout.MQTabBarItem("做图教程", R.mipmap.tab_icon_faxian_select, R.mipmap.tab_icon_faxian_unselect, new CategoryFragment()));
                tabItems.add(new MQTabBarLayout.MQTabBarItem("我的", R.mipmap.tab_icon_my_select, R.mipmap.tab_icon_my_unselect, new ProfileTabFragment()));
                tipsTabIndex.toView(MQTabBarLayout.class).setItems(tabItems);

                // Permissions are considered only when the request succeeded and the server marks
                // them as required.
                if (apiResponse.isSuccess() && apiResponse.getData(UserInfo.class).isPermissionRequired()) {
                    String[] permissions = {
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE",
                    };

                    // Set as soon as one of the permissions is not granted yet
                    boolean isAllGranted = false;
                    // The loop stops at the first denied permission. Example: storage granted and
                    // phone state denied sets the flag on the second pass, and the alert is shown.
                    for (String permission : permissions) {
                        int checkSelfPermission = ActivityCompat.checkSelfPermission($.getContext(), permission);
                        if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                            isAllGranted = true;
                            break;
                        }
                    }
                    if (isAllGranted) {
                        // The message includes permissions.length, which is 2 here; once the alert
                        // is tapped, the request callback ignores its result.
                        $.alert("您需要同意获得" + permissions.length + "项系统权限，才可以正常使用哦", new MQAlert.MQOnClickListener() {
                            @Override
                            public void onClick() {
                                AppServices.get($).appManager().requestPermissions(permissions, new ResponseCallback() {
                                    @Override
                                    public void onResult(ApiResponse apiResponse) {
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });


        // Runs immediately after loadUserInfo is called, before its callback.
        AppServices.get($).stats().onLaunch();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_main_tab;
    }

    /**
     * Neither override calls super, so nothing is written into the bundles, including the tab
     * fragments' state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
