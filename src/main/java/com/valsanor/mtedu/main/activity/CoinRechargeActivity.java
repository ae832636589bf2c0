/*
 * Coin recharge page that loads recharge options from the wallet into a three-column grid under the
 * user's coin header. It also registers for the CoinRechargeActivityGoldInfoReload event, which
 * CoinOrderActivity fires after a successful payment, so the header reloads when the user returns.
 * A failed load shows the message and closes the page.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.CoinRechargeAdapter;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.service.impl.WalletManager;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.manager.MQEventManager;

public class CoinRechargeActivity extends BaseMainActivity {

    CoinRechargeAdapter rechargeAdapter;

    WalletManager walletManager;

    @MQBindElement(R.id.giv_user)
    ProElement goldInfoView;

    @MQBindElement(R.id.rv_recharge_gold)
    ProElement rechargeListView;

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_recharge;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceFactory.create($).createFileService().onPageEnd("700", "进入充值页面");
    }

    @Override
    protected void onInit() {
        ServiceFactory.create($).createFileService().onPageStart("700", "进入充值页面");

        showNavBar("金币充值", true);

        walletManager = ServiceFactory.create($).createWalletManager();

        goldInfoView.toGoldInfoView().showUserInfo();
        goldInfoView.toGoldInfoView().hideRechargeCoin();

        $.openLoading();

        walletManager.loadRechargeTypes(new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {
                $.closeLoading();

                if (response.isSuccess()) {
                    rechargeAdapter = new CoinRechargeAdapter($);
                    rechargeAdapter.setDataSource(response.getData(List.class));

                    rechargeListView.toView(RecyclerView.class).setAdapter(rechargeAdapter);
                    // Three recharge options per row.
                    GridLayoutManager manager = new GridLayoutManager($.getContext(), 3);
                    rechargeListView.toView(RecyclerView.class).setLayoutManager(manager);
                    rechargeListView.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                } else {
                    $.toast(response.getMessage());

                    finish();
                }
            }
        });

        // The listener is registered in onInit whatever the list load returns, so the header can
        // still be refreshed by a payment made from this page.
        $.setEvent("CoinRechargeActivityGoldInfoReload", new MQEventManager.MQEventListener() {
            @Override
            public void onEvent(MQEventManager.MQEventOption ev) {
                goldInfoView.toGoldInfoView().reload();
            }
        });
    }

    /**
     * Unlike CoinChangeActivity.open, no login check is made before opening.
     */
    public static void open(BaseActivity activity) {
        activity.startActivityAnimate(CoinRechargeActivity.class);
    }
}
