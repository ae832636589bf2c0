/*
 * Shows the launch screen, starts the wallet, file and coin services and sets how the loading
 * dialog looks. After one second it opens MainTabActivity and closes itself. The isFinish flag,
 * set whenever finish runs, lets the delayed task skip navigation if the screen was already
 * closed.
 */
package com.valsanor.mtedu.main.activity;

import android.graphics.Color;

import com.gyf.barlibrary.ImmersionBar;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.view.CustomLoadingView;

import m.query.activity.MQActivity;
import m.query.annotation.MQBindElement;
import m.query.manager.MQProgressManager;
import m.query.utils.ThreadUtils;

/**
 * 启动页面
 */
public class LaunchActivity extends MQActivity {

    @MQBindElement(R.id.iv_desp)
    ProElement ivDesp;
    final int LAUNCH_ANIMATE = 5;

    boolean isFinish = false;

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so both a back press, which calls finish, and the delayed task
        // itself mark the screen as closed.
        isFinish = true;
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();
        // Pushes the description image down by the status bar height, because the transparent bar
        // lets content draw underneath it.
        ivDesp.marginTop($.statusHeight());
        MQProgressManager.MQLoadingOption option = new MQProgressManager.MQLoadingOption();
        option.setCustomView(new CustomLoadingView($.getContext()));
        option.setBackgroundColor(Color.TRANSPARENT);
        option.setCancelable(true);
        $.loadingOption(option);
        ServiceFactory.create($).createWalletService().init();
        ServiceFactory.create($).createFileService().initialize();
        ServiceFactory.create($).createCoinService().load(true, null);

        $.util().thread().delayed(1000L, new ThreadUtils.MQThreadDelayedListener() {
            @Override
            public void onFinish() {
                if (isFinish) {
                    return;
                }
                BaseActivity.setAnimateType(8);
                $.startActivity(MainTabActivity.class, LAUNCH_ANIMATE);
                finish();
            }
        });
    }
}
