package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.response.CoinTask;
import com.valsanor.mtedu.model.response.Order;
import com.valsanor.mtedu.model.response.TaskItem;

import java.util.HashMap;

import m.query.main.MQManager;

/**
 * Coins: exchanging them for VIP or 资源币, spending 资源币 on lessons and resources, and buying
 * coins through coin orders. Calls that change the balance keep the user's new balance.
 */
public class WalletManager extends BaseService {

    public WalletManager(MQManager manager) {
        super(manager);
    }

    /**
     * Answers a List of TaskItem: the VIP options.
     */
    public void loadVipChangeList(ResultCallback callback) {
        requestGet(ApiUrls.coinConsume, unwrapList(TaskItem.class, callback));
    }

    /**
     * Answers a List of TaskItem: the 资源币 options.
     */
    public void loadDownloadScoreChangeList(ResultCallback callback) {
        requestGet(ApiUrls.coinChange, unwrapList(TaskItem.class, callback));
    }

    /**
     * Spends coins on the option with this action, from the VIP list (vip) or the 资源币 list.
     */
    public void exchange(boolean vip, String action, ResultCallback callback) {
        requestPost(vip ? ApiUrls.changeVip : ApiUrls.changeDownloadCoin, params("id", action),
                new UserAuthManagerImpl(manager).keepSession(false, callback));
    }

    public void unlockLesson(String lessonId, ResultCallback callback) {
        purchase(lessonId, callback);
    }

    /**
     * Spends 资源币 on a lesson or resource.
     */
    public void purchase(String postId, ResultCallback callback) {
        requestPost(ApiUrls.walletBuy, params("post_id", postId), new UserAuthManagerImpl(manager).keepSession(false, callback));
    }

    /**
     * Answers a List of CoinTask: the coin packages on sale.
     */
    public void loadRechargeTypes(ResultCallback callback) {
        requestGet(ApiUrls.coinRechargeType, unwrapList(CoinTask.class, callback));
    }

    /**
     * Answers the new Order for the package with this action.
     */
    public void createCoinOrder(String action, ResultCallback callback) {
        requestPost(ApiUrls.createCoinOrder, params("id", action), unwrap(Order.class, callback));
    }

    public void getOrder(String orderId, ResultCallback callback) {
        requestGet(format(ApiUrls.getOrder, orderId), unwrap(Order.class, callback));
    }

    /**
     * Answers a String: the order string the payment SDK is given.
     */
    public void getPayOrder(String orderId, ResultCallback callback) {
        requestPost(ApiUrls.unifiedCoinOrder, params("orderid", orderId), unwrap(String.class, callback));
    }

    /**
     * Tells the server the order was paid; it credits the coins once.
     */
    public void notifyPaid(String orderId, ResultCallback callback) {
        HashMap<String, String> params = params("out_trade_no", orderId);
        params.put("trade_status", "TRADE_SUCCESS");
        requestPost(ApiUrls.notifyAlipayCoinOrder, params, unwrap(Order.class, callback));
    }
}
