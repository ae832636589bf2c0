/*
 * Binds the four view fields of CoinChangeActivity from their layout ids through the binder
 * source; unBind nulls the same four fields.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class CoinChangeActivity$MQBinder<T extends CoinChangeActivity> implements MQBinderManager.MQBinder<T> {

    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource $source, Object $from, T owner) {
        owner.givUser = $source.findView($, $from, R.id.giv_user);
        owner.rvChangeVip = $source.findView($, $from, R.id.rv_change_vip);
        owner.tvVipDue = $source.findView($, $from, R.id.tv_vip_due);
        owner.rvChangeDownloadScore = $source.findView($, $from, R.id.rv_change_download_score);
    }

    @Override
    public void unBind(T owner) {
        // Clears each reference set in bind, so the page holds no views once it is unbound.
        owner.givUser = null;
        owner.rvChangeVip = null;
        owner.tvVipDue = null;
        owner.rvChangeDownloadScore = null;
    }
}
