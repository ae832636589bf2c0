/*
 * Copies six view references from the share-image layout into a ShareImageActivity's fields and
 * clears them again. bind looks up each one by resource ID through the binder source, and unBind
 * sets the same six fields to null.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class ShareImageActivity$MQBinder<T extends ShareImageActivity> implements MQBinderManager.MQBinder<T> {
        @Override
        public void bind(MQManager manager, MQBinderManager.MQBinderSource source, Object view, final T target) {
            target.ivImage = source.findView(manager, view, R.id.iv_image);

            target.ivSave = source.findView(manager, view, R.id.iv_save);

            target.tvSave = source.findView(manager, view, R.id.tv_save);

            target.llActionBack = source.findView(manager, view, R.id.ll_action_back);

            target.llActionshare = source.findView(manager, view, R.id.ll_action_share);

            target.llActionSave = source.findView(manager, view, R.id.ll_action_save);

        }

        /**
         * Must cover the same fields as bind, or a view reference outlives the unbinding.
         */
        @Override
        public void unBind(T target) {
            target.ivImage = null;

            target.ivSave = null;

            target.tvSave = null;

            target.llActionBack = null;

            target.llActionshare = null;

            target.llActionSave = null;

        }
    }
