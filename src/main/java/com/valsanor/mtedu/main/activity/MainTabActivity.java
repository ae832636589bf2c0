/*
 * Builds the tabbed home screen: five tab items, each with its own fragment, are handed to the tab
 * bar, and a history button sits on the right of the title bar. loadConfig then decides which
 * permissions to check. When the config loads and asks for ads, it checks three, adding phone
 * state; otherwise it checks two. If any chosen permission is denied, an alert is shown whose
 * button requests all of them. showJiqiao lets other code jump to the second tab, and the empty
 * state-saving overrides skip super, so no instance state is written.
 */
package com.valsanor.mtedu.main.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.fragment.CategoryFragment;
import com.valsanor.mtedu.main.fragment.TabHomeFragment;
import com.valsanor.mtedu.main.fragment.TabHomeJiqiaoFragment;
import com.valsanor.mtedu.main.fragment.TabMyFragment;
import com.valsanor.mtedu.main.fragment.TabToolFragment;
import com.valsanor.mtedu.model.response.AppConfig;

import java.util.ArrayList;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.module.alert.MQAlert;
import m.query.widget.tab.MQTabBarLayout;

public class MainTabActivity extends BaseMainActivity {

    @MQBindElement(R.id.tab_bar_main)
    ProElement tab_bar_main;

    @Override
    protected int onLayout() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void onInit() {

        //toolbar
        showNavBar($.stringResId(R.string.home_title));
        // The right title button logs the event and opens the play history screen.
        showNavBarRightButton(R.mipmap.nav_icon_history_dark, new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                ServiceFactory.create($).createFileService().logEvent("11","点击首页观看历史");
                LessonPlayHistoryActivity.open($.getActivity(BaseActivity.class));
            }
        });

        // 提示
        setPressBackReviewFinishApp(true);

        ArrayList<CustomTabEntity> items = new ArrayList<>();
        // Tab order matters: showJiqiao selects by index, so reordering or removing tabs changes
        // what it opens.
        items.add(new MQTabBarLayout.MQTabBarItem("首页", R.mipmap.tab_icon_home_select, R.mipmap.tab_icon_home_unselect, new TabHomeFragment()));
        items.add(new MQTabBarLayout.MQTabBarItem("小技巧", R.mipmap.tab_icon_book_select, R.mipmap.tab_icon_book_unselect, new TabHomeJiqiaoFragment()));
        items.add(new MQTabBarLayout.MQTabBarItem("美图", R.mipmap.tab_icon_tool_select, R.mipmap.tab_icon_tool_unselect, new TabToolFragment()));
        items.add(new MQTabBarLayout.MQTabBarItem("做图教程", R.mipmap.tab_icon_faxian_select, R.mipmap.tab_icon_faxian_unselect, new CategoryFragment()));
        items.add(new MQTabBarLayout.MQTabBarItem("我的", R.mipmap.tab_icon_my_select, R.mipmap.tab_icon_my_unselect, new TabMyFragment()));
        // The items are set only here; showJiqiao reads this list back through getTabItems.
        tab_bar_main.toView(MQTabBarLayout.class).setItems(items);

        //需要读取配置文件
        ServiceFactory.create($).createCoinService().loadConfig(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {

                // A failed load and a config without ads both fall to the else branch, which never
                // asks for phone state.
                if(result.isSuccess() && result.getData(AppConfig.class).isShowAd()){
                        // 权限
                    String[] permission = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA
                    };

                    boolean needPermission = false;

                    for(String permissionName : permission){
                        // Checks each permission against the activity context; the loop breaks on
                        // the first denial because one is enough to prompt.
                        int permissionCode = android.support.v4.app.ActivityCompat.checkSelfPermission($.getContext(),permissionName);
                        if(permissionCode == PackageManager.PERMISSION_DENIED){
                            needPermission = true;
                            break;
                        }
                    }

                    // Nothing is prompted when every permission is already granted.
                    if(!needPermission){
                        return;
                    }

                    // The message counts all three array entries, not only the denied ones, and
                    // the button requests the whole array.
                    $.alert("您需要同意获得"+permission.length+"项系统权限，才可以正常使用哦", new MQAlert.MQOnClickListener() {
                        @Override
                        public void onClick() {
                            ServiceFactory.create($).createCoinService().requestPermissions(permission, new ResultCallback() {
                                @Override
                                public void onResult(ApiResult result) {
                                }
                            });
                        }
                    });
                }
                else{
                    // 权限
                    String[] permission = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };


                    boolean needPermission = false;

                    for(String permissionName : permission){
                        int permissionCode = android.support.v4.app.ActivityCompat.checkSelfPermission($.getContext(),permissionName);
                        if(permissionCode == PackageManager.PERMISSION_DENIED){
                            needPermission = true;
                            break;
                        }
                    }

                    if(!needPermission){
                        return;
                    }

                    // Same prompt as above, with two entries in the count and in the request.
                    $.alert("您需要同意获得"+permission.length+"项系统权限，才可以正常使用哦", new MQAlert.MQOnClickListener() {
                        @Override
                        public void onClick() {
                            ServiceFactory.create($).createCoinService().requestPermissions(permission, new ResultCallback() {
                                @Override
                                public void onResult(ApiResult result) {
                                }
                            });
                        }
                    });
                }


            }
        });
        // Called at the end of onInit, after loadConfig has been issued, independent of its
        // result.
        ServiceFactory.create($).createFileService().logStart();
    }

    /**
     * Both overrides are empty and skip super, so neither bundle receives any state from this
     * activity or its superclasses.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * Selects the 小技巧 tab, the second one (index 1).
     */
    public void showJiqiao(){
        // Checks that the view is bound, has items and holds at least two before selecting index
        // 1, so a call before setItems or with fewer tabs does nothing.
        if(tab_bar_main!=null && tab_bar_main.toView(MQTabBarLayout.class).getTabItems()!=null
                && tab_bar_main.toView(MQTabBarLayout.class).getTabItems().size()>=2){
            tab_bar_main.toView(MQTabBarLayout.class).setCurrentItem(1);
        }
    }

}
