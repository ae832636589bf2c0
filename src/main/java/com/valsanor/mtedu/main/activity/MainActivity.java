/*
 * Sets up the home screen: a title bar with a history button, a left drawer hosting MyFragment, a
 * permission prompt and a start log. The drawer starts locked closed. It is unlocked, together
 * with its user button and open listener, only inside the loadConfig callback, when the config
 * cannot be read or does not report review mode. getLeftFragment stores the fragment it creates so
 * that the drawer listener can refresh it each time the drawer opens.
 */
package com.valsanor.mtedu.main.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.fragment.MyFragment;
import com.valsanor.mtedu.model.response.AppConfig;

import m.query.main.MQElement;
import m.query.module.alert.MQAlert;

public class MainActivity extends BaseMainActivity {

    UserAuthManager userAuthManager;
    MyFragment myFragment;

    @Override
    public Fragment getLeftFragment() {
        // Keeps the created fragment in myFragment so onDrawerOpened can call updateUserInfo on
        // the same instance.
        myFragment = new MyFragment();
        return myFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_main;
    }


    @Override
    protected void onInit() {

        userAuthManager = ServiceFactory.create($).createUserAuthManager();

        // 提示
        setPressBackTwiceFinishApp(true);

        //toolbar
        showNavBar("首页");

        // The right title button logs the event and opens the play history screen.
        showNavBarRightButton(R.mipmap.nav_icon_history_dark, new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                ServiceFactory.create($).createFileService().logEvent("11","点击首页观看历史");
                LessonPlayHistoryActivity.open($.getActivity(BaseActivity.class));
            }
        });

        //drawerLeft
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //需要读取配置文件
        ServiceFactory.create($).createCoinService().loadConfig(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // isFailure is tested first, so getData is read only from a successful result; a
                // failed load unlocks the drawer just as a non-review config does.
                if(result.isFailure() || !result.getData(AppConfig.class).isReview()){
                    getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    getDrawerLayout().setEnabled(true);
                    showNavBarLeftButton(R.mipmap.nav_icon_user_dark, new MQElement.MQOnClickListener() {
                        @Override
                        public void onClick(MQElement element) {
                            ServiceFactory.create($).createFileService().logEvent("13","点击首页用户");
                            drawerMainLayout.toView(DrawerLayout.class).openDrawer(Gravity.LEFT);
                        }
                    });

                    getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
                        @Override
                        public void onDrawerSlide(View drawerView, float slideOffset) {
                        }

                        @Override
                        public void onDrawerOpened(View drawerView) {
                            // Refreshes the fragment's user info on every open.
                            myFragment.updateUserInfo();
                        }

                        @Override
                        public void onDrawerClosed(View drawerView) {
                        }

                        @Override
                        public void onDrawerStateChanged(int newState) {
                        }
                    });

                    getDrawerLayout().setOnDragListener(new View.OnDragListener() {
                        @Override
                        public boolean onDrag(View v, DragEvent event) {
                            // Returning false leaves drag events unhandled by this listener.
                            return false;
                        }
                    });
                }

                if(!result.isFailure() && result.getData(AppConfig.class).isShowAd()){

                }
            }
        });

        // 权限
        String[] permission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        // Becomes true as soon as one listed permission is denied; the loop stops at the first
        // denial.
        boolean needPermission = false;

        for(String permissionName : permission){
            int permissionCode = android.support.v4.app.ActivityCompat.checkSelfPermission($.getContext(),permissionName);
            if(permissionCode == PackageManager.PERMISSION_DENIED){
                needPermission = true;
                break;
            }
        }

        if(needPermission){
            // The count in the message is the array length, two, not the number actually denied,
            // and the click requests the whole array.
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

        // Called at the end of onInit, after loadConfig has been issued and the prompt shown if
        // needed.
        ServiceFactory.create($).createFileService().logStart();
    }

}
