/*
 * Takes an order id, fetches the order string from the server through WalletManager, and runs
 * Alipay's PayTask on a worker thread. The SDK result map is then turned into 1, 0 or -1. A
 * success is reported only after notifyPaid confirms it with the server. Every outcome reaches the
 * single listener field through callback, which does nothing when no listener is set.
 */
package com.valsanor.mtedu.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.impl.WalletManager;

import java.util.Map;

import m.query.main.MQManager;
import m.query.utils.ThreadUtils;

/**
 * 支付宝支付：向服务器取订单信息，交给支付宝付款；付款成功后通知服务器入账
 */
public class AlipayHelper {

    /**
     * 支付结果监听器
     */
    public interface OnPayListener {

        /**
         * @param resultStatus 1 成功，0 失败，-1 取消
         */
        void onPayResult(int resultStatus, PayResult result);
    }

    MQManager $;

    OnPayListener onPayListener;

    public AlipayHelper(MQManager $) {
        this.$ = $;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.onPayListener = listener;
    }

    /**
     * 结果总是在之后的主线程回调，所以可以在 pay 之后再设置监听器
     */
    public void pay(final String orderId) {
        final WalletManager walletManager = ServiceFactory.create($).createWalletManager();
        walletManager.getPayOrder(orderId, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // A server failure is reported as 0 with a null PayResult, so listeners must
                // accept a null result.
                if (result.isFailure()) {
                    callback(0, null);
                    return;
                }
                final String orderInfo = result.getData(String.class);
                // 支付宝要求在子线程中调用
                $.util().thread().run(new ThreadUtils.MQThreadListener() {
                    @Override
                    public Object run() {
                        // payV2 blocks until the Alipay screen returns, which is why it runs in
                        // run() here. Its result map is handed to onFinish.
                        return new PayTask($.getActivity()).payV2(orderInfo, true);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onFinish(Object data) {
                        final PayResult payResult = new PayResult((Map<String, String>) data);
                        // For example, an SDK status of 9000 with a failing notifyPaid call still
                        // reports 0, together with the PayResult.
                        if ("9000".equals(payResult.getResultStatus())) {
                            walletManager.notifyPaid(orderId, new ResultCallback() {
                                @Override
                                public void onResult(ApiResult result) {
                                    callback(result.isSuccess() ? 1 : 0, payResult);
                                }
                            });
                        } else if ("6001".equals(payResult.getResultStatus())) {
                            // 6001 becomes -1, so the caller can treat a user cancel differently
                            // from a failure.
                            callback(-1, payResult);
                        } else {
                            // Any other code, or a missing resultStatus (equals returns false on
                            // null), is reported as 0.
                            callback(0, payResult);
                        }
                    }
                });
            }
        });
    }

    void callback(int resultStatus, PayResult result) {
        // Without a listener, the result is dropped silently.
        if (onPayListener != null) {
            onPayListener.onPayResult(resultStatus, result);
        }
    }
}
