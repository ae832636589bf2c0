/*
 * Fills JiqiaoDetailActivity's share, collection and web view fields from their layout ids, each
 * cast to ProElement, and nulls them in unBind.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * View绑定实现类
 */
public class JiqiaoDetailActivity$MQBinder<T extends JiqiaoDetailActivity> implements MQBinderManager.MQBinder<T> {

    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object target, T activity) {
        activity.iv_share = (ProElement) source.findView($, target, R.id.iv_share);
        activity.iv_collection = (ProElement) source.findView($, target, R.id.iv_collection);
        activity.wvArticleDetail = (ProElement) source.findView($, target, R.id.wv_article_detail);
    }

    @Override
    public void unBind(T activity) {
        // The fields are cleared in the same order they were bound, and the activity must not use
        // them again until bind runs.
        activity.iv_share = null;
        activity.iv_collection = null;
        activity.wvArticleDetail = null;
    }

}
