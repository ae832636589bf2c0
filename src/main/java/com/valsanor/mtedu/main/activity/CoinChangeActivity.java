/*
 * Coin exchange page that shows the user's gold info and VIP expiry, plus two exchange lists, VIP
 * and download score, fetched through WalletManager. Each list is shown in its own RecyclerView
 * through a CoinChangeAdapter. Page start and end are reported to the file service with the same
 * code and label. If either list fails to load, its message is shown and the page closes.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.impl.WalletManager;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.CoinChangeAdapter;
import com.valsanor.mtedu.main.view.GoldInfoView;
import com.valsanor.mtedu.model.response.UserInfo;
import com.valsanor.mtedu.model.response.UserSession;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQManager;

public class CoinChangeActivity extends BaseMainActivity {

    @MQBindElement(R.id.giv_user)
    ProElement givUser;

    @MQBindElement(R.id.rv_change_vip)
    ProElement rvChangeVip;

    @MQBindElement(R.id.tv_vip_due)
    ProElement tvVipDue;

    @MQBindElement(R.id.rv_change_download_score)
    ProElement rvChangeDownloadScore;

    WalletManager walletManager;

    CoinChangeAdapter downloadScoreChangeAdapter, vipChangeAdapter;

    public static void open(BaseActivity activity) {
        // The page opens only for a logged-in user; otherwise isLogin sends the user to the login
        // page.
        if (ServiceFactory.create(MQManager.instence(activity)).createUserAuthManager().isLogin()) {
            activity.startActivityAnimate(CoinChangeActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Page end uses the same code and label as onPageStart in onInit so the two records
        // pair up.
        ServiceFactory.create($).createFileService().onPageEnd("600", "进入金币兑换页面");
    }

    @Override
    protected void onInit() {

        ServiceFactory.create($).createFileService().onPageStart("600", "进入金币兑换页面");

        // 显示导航栏,自带返回按钮
        showNavBar("金币兑换", true);

        walletManager = ServiceFactory.create($).createWalletManager();

        // The gold view's own change button is hidden on this page.
        givUser.toGoldInfoView().showUserInfo();
        givUser.toGoldInfoView().hideButtonChange();

        givUser.toGoldInfoView().setOnLoadListener(new GoldInfoView.OnLoadListener() {
            @Override
            public void onLoad(UserSession userSession) {
                // The VIP expiry shows only when a session exists and the user is a VIP; in every
                // other case the text is blanked.
                if (userSession != null) {
                    UserInfo userInfo = userSession.getUserInfo();
                    if (userInfo.isVip()) {
                        tvVipDue.text("（VIP到期时间：" + userInfo.getVipDatetime() + "）");
                    } else {
                        tvVipDue.text("");
                    }
                } else {
                    tvVipDue.text("");
                }
            }
        });

        // One loading overlay covers both requests, and each callback closes it, so it hides when
        // the first list returns.
        $.openLoading();
        walletManager.loadVipChangeList(new ResultCallback() {
            @Override
            public void onResult(ApiResult apiResult) {

                $.closeLoading();

                if (apiResult.isSuccess()) {
                    // The VIP list's adapter is built with true and the download-score list's with
                    // false; the data list is taken untyped from the result.
                    vipChangeAdapter = new CoinChangeAdapter($, true);

                    vipChangeAdapter.setDataSource(apiResult.getData(List.class));

                    rvChangeVip.toView(RecyclerView.class).setAdapter(vipChangeAdapter);
                    rvChangeVip.toView(RecyclerView.class).setLayoutManager(new LinearLayoutManager($.getContext()));
                    rvChangeVip.toView(RecyclerView.class).setNestedScrollingEnabled(false);
                } else {
                    $.toast(apiResult.getMessage());
                    // Failing to load either list ends the page, even if the other list loaded.
                    finish();
                }
            }
        });

        walletManager.loadDownloadScoreChangeList(new ResultCallback() {
            @Override
            public void onResult(ApiResult apiResult) {
                $.closeLoading();

                if (apiResult.isSuccess()) {
                    downloadScoreChangeAdapter = new CoinChangeAdapter($, false);

                    downloadScoreChangeAdapter.setDataSource(apiResult.getData(List.class));

                    rvChangeDownloadScore.toView(RecyclerView.class).setAdapter(downloadScoreChangeAdapter);
                    rvChangeDownloadScore.toView(RecyclerView.class).setLayoutManager(new LinearLayoutManager($.getContext()));
                    rvChangeDownloadScore.toView(RecyclerView.class).setNestedScrollingEnabled(false);
                } else {
                    $.toast(apiResult.getMessage());
                    finish();
                }
            }
        });


    }

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_change;
    }

    /**
     * Reloading the gold view fires its onLoad listener again, which refreshes the VIP expiry text
     * as well.
     */
    public void reloadGoldInfo() {
        givUser.toGoldInfoView().reload();
    }
}
