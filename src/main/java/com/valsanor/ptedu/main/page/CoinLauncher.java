/*
 * Coin recharge page that loads recharge options from ForumApi into a three-column grid under the
 * user's coin header. It also registers for the CoinRechargeActivityGoldInfoReload event, which
 * CoinOrderActivity fires after a successful payment, so the header reloads when the user returns.
 * A failed load shows the message and closes the page.
 */
package com.valsanor.ptedu.main.page;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.RechargeAdapter;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.presenter.contract.ForumApi;
import com.valsanor.ptedu.service.result.ApiResponse;
import com.valsanor.ptedu.service.result.callback.ResponseCallback;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.manager.MQEventManager;

public class CoinLauncher extends BaseActivity {

    RechargeAdapter rechargeAdapter;

    ForumApi repository;

    @MQBindElement(R.id.giv_user)
    ElementView goldInfoView;

    @MQBindElement(R.id.rv_recharge_gold)
    ElementView rechargeListView;

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_recharge;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppServices.instance($).analytics().onPageEnd("700", "进入充值页面");
    }

    @Override
    protected void onInit() {
        AppServices.instance($).analytics().onPageStart("700", "进入充值页面");

        initNavBar("金币充值", true);

        repository = AppServices.instance($).forumApi();

        goldInfoView.toGoldInfoView().setupRechargeHeader();

        $.openLoading();

        repository.loadSubjects(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {
                $.closeLoading();

                if (response.isSuccess()) {
                    rechargeAdapter = new RechargeAdapter($);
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
     * Unlike ExchangeLauncher.start, no login check is made before opening.
     */
    public static void start(PageActivity activity) {
        activity.openActivity(CoinLauncher.class);
    }
}
