/*
 * Lists coin recharge packages and turns a tap on a row into an order. The row's action is sent to
 * the wallet service to create a coin order. On success, the returned order id opens the order
 * page from the hosting activity. The loading overlay covers the whole request, and a failure only
 * toasts the server message.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.CoinOrderActivity;
import com.valsanor.mtedu.model.response.CoinTask;
import com.valsanor.mtedu.model.response.Order;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

/**
 * 金币充值套餐：点击后在服务器下单并进入订单支付页面
 */
public class CoinRechargeAdapter extends MQRecyclerViewAdapter<CoinRechargeAdapter.CoinRechargeViewHolder, CoinTask> {

    public CoinRechargeAdapter(MQManager $) {
        super($);
    }

    @Override
    public void onBind(CoinRechargeViewHolder holder, int position, final CoinTask model) {
        holder.ivImage.loadImageFadeIn(model.getImage());
        holder.tvTitle.text(model.getName());
        // Coin count plus a suffix, so a package of 100 coins reads "100金币".
        holder.tvCoin.text(model.getCoin() + "金币");
        // The tap target is the whole action area of the row, not a separate button.
        holder.rlAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                // Closed at the start of the callback on both outcomes, before any navigation.
                $.openLoading();
                ServiceFactory.create($).createWalletManager().createCoinOrder(model.getAction(), new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        $.closeLoading();
                        // The response is read as an Order only when the request succeeded.
                        if (result.isSuccess()) {
                            // Only the order id from the parsed response is passed to
                            // CoinOrderActivity; the package model itself is not handed on.
                            CoinOrderActivity.open($.getActivity(BaseActivity.class), result.getData(Order.class).getOrderId());
                        } else {
                            // On failure the user stays on this list and sees the server message.
                            $.toast(result.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_coin_recharge;
    }

    public static class CoinRechargeViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {
        @MQBindElement(R.id.iv_image)
        ProElement ivImage;
        @MQBindElement(R.id.tv_coin)
        ProElement tvCoin;
        @MQBindElement(R.id.tv_title)
        ProElement tvTitle;
        @MQBindElement(R.id.rl_action)
        ProElement rlAction;

        public CoinRechargeViewHolder(MQElement $) {
            super($);
        }
    }
}
