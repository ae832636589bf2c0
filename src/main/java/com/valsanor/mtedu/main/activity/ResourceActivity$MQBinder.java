/*
 * Copies view references from a layout into the fields of a ResourceActivity and clears them
 * again. bind looks up each of thirteen views by resource ID through the binder source it is given
 * and stores the result in the matching package-private field. unBind sets the same thirteen
 * fields to null. The two methods cover the same field set, so a field added to one needs adding
 * to the other.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * The type parameter is bounded by ResourceActivity, so the same binder fills the fields of any
 * subclass.
 */
public class ResourceActivity$MQBinder<T extends ResourceActivity> implements MQBinderManager.MQBinder<T> {
        /**
         * Each field gets whatever source.findView returns for its ID, with no check here, so what
         * a missing ID yields depends on the binder source.
         */
        @Override
        public void bind(MQManager manager, MQBinderManager.MQBinderSource source, Object view, final T target) {
            target.rlDownload = source.findView(manager, view, R.id.rl_download);

            target.tvCollection = source.findView(manager, view, R.id.tv_collection);

            target.ivCollection = source.findView(manager, view, R.id.iv_collection);

            target.tvDownload = source.findView(manager, view, R.id.tv_download);

            target.ivPic = source.findView(manager, view, R.id.iv_pic);

            target.tvTitle = source.findView(manager, view, R.id.tv_title);

            target.tvUserNickname = source.findView(manager, view, R.id.tv_user_nickname);

            target.tvDownloadCount = source.findView(manager, view, R.id.tv_download_count);

            target.tvConsume = source.findView(manager, view, R.id.tv_consume);

            target.tvKtVip = source.findView(manager, view, R.id.tv_kt_vip);

            target.llCollect = source.findView(manager, view, R.id.ll_collect);

            target.wvResourceDetail = source.findView(manager, view, R.id.wv_resource_detail);

            target.llShare = source.findView(manager, view, R.id.ll_share);

        }

        /**
         * Releases every reference that bind set, so the activity keeps no view after unbinding.
         */
        @Override
        public void unBind(T target) {
            target.rlDownload = null;

            target.tvCollection = null;

            target.ivCollection = null;

            target.tvDownload = null;

            target.ivPic = null;

            target.tvTitle = null;

            target.tvUserNickname = null;

            target.tvDownloadCount = null;

            target.tvConsume = null;

            target.tvKtVip = null;

            target.llCollect = null;

            target.wvResourceDetail = null;

            target.llShare = null;

        }
    }
