/*
 * Binds each exchange option to a row showing its image, name, coin price and description, and
 * wires the row's button to a wallet exchange request. The vip flag fixed at construction is sent
 * with every request, together with the row's action. When the reply arrives, the loading overlay
 * closes and the server message is toasted. Only a success asks the hosting CoinChangeActivity to
 * reload its gold info.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.CoinChangeActivity;
import com.valsanor.mtedu.model.response.TaskItem;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

/**
 * 金币兑换选项：VIP（vip 为 true）或资源币；点击兑换后刷新金币信息
 */
public class CoinChangeAdapter extends MQRecyclerViewAdapter<CoinChangeAdapter.CoinChangeViewHolder, TaskItem> {

    /**
     * Set only by the constructor and sent unchanged with the exchange request from every row.
     */
    boolean vip;

    public CoinChangeAdapter(MQManager $, boolean vip) {
        super($);
        this.vip = vip;
    }

    @Override
    public void onBind(CoinChangeViewHolder holder, int position, final TaskItem model) {
        holder.ivChangeImage.loadImageFadeIn(model.getImage());
        holder.tvName.text(model.getName());
        // The price is the coin count followed by a suffix, so a coin value of 50 shows as "50金币".
        holder.tvDetail.text(model.getCoin() + "金币");
        holder.tvDescription.text(model.getDescription());
        holder.btnChange.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                // The overlay opened here is closed first thing in the callback, on success and on
                // failure alike.
                $.openLoading();
                ServiceFactory.create($).createWalletManager().exchange(vip, model.getAction(), new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        $.closeLoading();
                        $.toast(result.getMessage());
                        // A failed exchange only shows the message, and the gold info is left as
                        // it was.
                        if (result.isSuccess()) {
                            // The host page is looked up by class, so this row expects to be shown
                            // inside CoinChangeActivity.
                            $.getActivity(CoinChangeActivity.class).reloadGoldInfo();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_coin_change;
    }

    /**
     * Each field is matched to a view in the row layout by its MQBindElement id.
     */
    public static class CoinChangeViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {
        @MQBindElement(R.id.btn_change)
        ProElement btnChange;
        @MQBindElement(R.id.iv_change_image)
        ProElement ivChangeImage;
        @MQBindElement(R.id.tv_name)
        ProElement tvName;
        @MQBindElement(R.id.tv_detail)
        ProElement tvDetail;
        @MQBindElement(R.id.tv_description)
        ProElement tvDescription;

        public CoinChangeViewHolder(MQElement $) {
            super($);
        }
    }
}
