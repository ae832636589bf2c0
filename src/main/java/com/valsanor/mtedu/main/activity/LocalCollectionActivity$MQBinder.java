/*
 * Fills tvEmpty and rvMain of a LocalCollectionActivity from views found by their resource ids,
 * and unBind sets both back to null; these are the same two fields annotated with @MQBindElement
 * on the activity.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class LocalCollectionActivity$MQBinder<T extends LocalCollectionActivity> implements MQBinderManager.MQBinder<T> {
    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object target, T object) {
        object.tvEmpty = (ProElement) source.findView($, target, R.id.tv_empty);
        object.rvMain = (ProElement) source.findView($, target, R.id.rv_main);
    }

    @Override
    public void unBind(T object) {
        object.tvEmpty = null;
        object.rvMain = null;
    }
}
