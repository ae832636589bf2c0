/*
 * Gold-coin exchange page that shows the user's coin header and two exchange lists loaded from
 * ForumApi. onInit sets up the header and fills the VIP due-time text each time the header
 * finishes loading. It then starts two independent requests: loadTopics fills the VIP list
 * (adapter flag true) and loadHistory fills the download-score list (flag false). If either
 * request fails, its message is shown and the page closes. onInit and onDestroy report the page's
 * start and end to analytics under the same id.
 */
package com.valsanor.ptedu.main.page;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.ExchangeAdapter;
import com.valsanor.ptedu.main.view.GoldInfoView;
import com.valsanor.ptedu.model.entity.PageNavigator;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.presenter.contract.ForumApi;
import com.valsanor.ptedu.service.result.ApiResponse;
import com.valsanor.ptedu.service.result.callback.ResponseCallback;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQManager;

public class ExchangeLauncher extends BaseActivity {
    /**
     * Assigned in onInit before any request is sent.
     */
    ForumApi repository;

    ExchangeAdapter vipAdapter;
    ExchangeAdapter downloadScoreAdapter;

    @MQBindElement(R.id.giv_user)
    ElementView goldInfoView;

    @MQBindElement(R.id.rv_change_vip)
    ElementView vipChangeView;

    @MQBindElement(R.id.tv_vip_due)
    ElementView vipDueText;

    @MQBindElement(R.id.rv_change_download_score)
    ElementView downloadScoreView;

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_change;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppServices.instance($).analytics().onPageEnd("600", "进入金币兑换页面");
    }

    @Override
    protected void onInit() {
        AppServices.instance($).analytics().onPageStart("600", "进入金币兑换页面");

        initNavBar("金币兑换", true);

        repository = AppServices.instance($).forumApi();

        goldInfoView.toGoldInfoView().setupExchangeHeader();
        goldInfoView.toGoldInfoView().setupExchangeInfo();
        goldInfoView.toGoldInfoView().setOnLoadListener(new GoldInfoView.OnLoadListener() {
            @Override
            public void onLoad(PageNavigator info) {
                // The due time is shown only for VIP users; a null result or a non-VIP user clears
                // the text, so no stale date stays after a reload.
                if (info != null && info.getUser().isVip()) {
                    vipDueText.text("（VIP到期时间：" + info.getUser().getVipDueTime() + "）");
                } else {
                    vipDueText.text("");
                }
            }
        });

        // One overlay covers both requests; each callback closes it, so it disappears when the
        // first response arrives.
        $.openLoading();

        repository.loadTopics(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {
                $.closeLoading();

                if (response.isSuccess()) {
                    vipAdapter = new ExchangeAdapter($, true);
                    vipAdapter.setDataSource(response.getData(List.class));

                    vipChangeView.toView(RecyclerView.class).setAdapter(vipAdapter);
                    LinearLayoutManager manager = new LinearLayoutManager($.getContext());
                    vipChangeView.toView(RecyclerView.class).setLayoutManager(manager);
                    // Turning nested scrolling off lets the list scroll with the enclosing page
                    // rather than on its own.
                    vipChangeView.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                } else {
                    $.toast(response.getMessage());
                    finish();
                }
            }
        });


        repository.loadHistory(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {
                $.closeLoading();

                if (response.isSuccess()) {
                    downloadScoreAdapter = new ExchangeAdapter($, false);
                    downloadScoreAdapter.setDataSource(response.getData(List.class));

                    downloadScoreView.toView(RecyclerView.class).setAdapter(downloadScoreAdapter);
                    LinearLayoutManager manager = new LinearLayoutManager($.getContext());
                    downloadScoreView.toView(RecyclerView.class).setLayoutManager(manager);
                    downloadScoreView.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                } else {
                    $.toast(response.getMessage());
                    finish();
                }
            }
        });
    }

    /**
     * Reloads only the coin header; the two lists keep their data.
     */
    public void refresh() {
        goldInfoView.toGoldInfoView().reload();
    }

    public static void start(PageActivity activity) {
        // Opens the page only when requireLogin returns true; otherwise nothing is opened here.
        if (AppServices.instance(MQManager.instence(activity)).userApi().requireLogin()) {
            activity.openActivity(ExchangeLauncher.class);
        }
    }
}
