/*
 * Payment page for a coin recharge order. It reads an order id from the launching intent, loads
 * the order, and then attaches the copy, Alipay and customer-service actions to that loaded order.
 * All click handlers are attached only after a successful load, so before then the buttons do
 * nothing; a failed load shows the message and closes the page. A successful Alipay payment fires
 * the CoinRechargeActivityGoldInfoReload event, which CoinRechargeActivity listens for to refresh its coin
 * header, and then this page closes.
 */
package com.valsanor.mtedu.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.Order;
import com.valsanor.mtedu.pay.alipay.AlipayHelper;
import com.valsanor.mtedu.pay.alipay.PayResult;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class CoinOrderActivity extends BaseMainActivity {
    @MQBindElement(R.id.tv_description)
    ProElement descriptionView;

    @MQBindElement(R.id.tv_orderid)
    ProElement orderIdView;

    @MQBindElement(R.id.tv_pay_alipay)
    ProElement payAlipayView;

    @MQBindElement(R.id.tv_copy_orderid)
    ProElement copyOrderIdView;

    @MQBindElement(R.id.tv_service_customer_qq)
    ProElement serviceQqView;

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_order;
    }

    @Override
    protected void onInit() {
        showNavBar("金币充值", true);

        $.openLoading();

        // The order id comes from the intent extra written by open.
        ServiceFactory.create($).createWalletManager().getOrder(getOrderId(), new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {
                $.closeLoading();

                if (response.isSuccess()) {
                    // Final, so the click listeners below capture this same loaded order.
                    final Order order = response.getData(Order.class);

                    descriptionView.text("您正在" + order.getTitle() + "，需要支付" + order.getPrice() + "元");
                    orderIdView.text(order.getOrderId());
                    copyOrderIdView.click(new MQElement.MQOnClickListener() {
                        @Override
                        public void onClick(MQElement mqElement) {
                            ServiceFactory.create($).createFileService().logEvent("707", "点击复制充值凭证");

                            // Puts the order id on the clipboard as plain text, so the user can
                            // paste it to customer service as proof of the recharge.
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", order.getOrderId());
                            clipboard.setPrimaryClip(clip);

                            $.toast("充值凭证复制成功，请尽快发送给客服处理！");
                        }
                    });

                    payAlipayView.click(new MQElement.MQOnClickListener() {
                        @Override
                        public void onClick(MQElement mqElement) {
                            // Checks for an Alipay handler first; without one, only a toast is
                            // shown and no payment starts.
                            if (isAlipayInstalled($.getContext())) {
                                AlipayHelper payUtil = new AlipayHelper($);
                                payUtil.pay(order.getOrderId());
                                payUtil.setOnPayListener(new AlipayHelper.OnPayListener() {
                                    @Override
                                    public void onPayResult(int resultStatus, PayResult result) {
                                        // Status 1 is success, 0 is failure and -1 is cancel; any
                                        // other value is silently ignored.
                                        if (resultStatus == 1) {
                                            // Fired before finish, so the recharge page behind
                                            // this one refreshes its coin header.
                                            $.fireEvent("CoinRechargeActivityGoldInfoReload");
                                            $.toast("充值成功");

                                            finish();
                                        } else if (resultStatus == 0) {
                                            $.toast("支付失败，请重试");
                                        } else if (resultStatus == -1) {
                                            $.toast("取消支付");
                                        }
                                    }
                                });
                            } else {
                                $.toast("检测到您没有安装支付宝，无法使用支付宝付款。");
                            }
                        }
                    });

                    serviceQqView.click(new MQElement.MQOnClickListener() {
                        @Override
                        public void onClick(MQElement mqElement) {
                            ServiceFactory.create($).createFileService().logEvent("708", "点击金币充值页面联系客服");

                            contactServiceQq();
                        }
                    });

                } else {
                    $.toast(response.getMessage());

                    finish();
                }
            }
        });
    }

    /**
     * Reads the extra written by open; both sides must use the key KEY_ORDER_ID.
     */
    public String getOrderId() {
        return getIntent().getStringExtra("KEY_ORDER_ID");
    }

    public static void open(BaseActivity activity, String orderId) {
        Intent intent = new Intent(activity, CoinOrderActivity.class);
        intent.putExtra("KEY_ORDER_ID", orderId);

        activity.startActivityAnimate(intent);
    }

    /**
     * Tests whether any activity can handle an alipays: scheme link; a null ComponentName from
     * resolveActivity means none can, which is treated as not installed.
     */
    public static boolean isAlipayInstalled(Context ctx) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(ctx.getPackageManager());
        return componentName != null;
    }
}
