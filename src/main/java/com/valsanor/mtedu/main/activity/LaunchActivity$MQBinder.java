/*
 * Binds LaunchActivity's single ivDesp field from R.id.iv_desp as a ProElement in bind and sets it
 * back to null in unBind.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * View绑定实现类
 */
public class LaunchActivity$MQBinder<T extends LaunchActivity> implements MQBinderManager.MQBinder<T> {

    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object target, T activity) {
        activity.ivDesp = (ProElement) source.findView($, target, R.id.iv_desp);
    }

    @Override
    public void unBind(T activity) {
        activity.ivDesp = null;
    }

}
