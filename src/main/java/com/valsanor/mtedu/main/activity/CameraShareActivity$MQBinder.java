/*
 * Binds the view fields of CameraShareActivity by looking up each layout id through the binder
 * source, and unBind sets the same seven fields back to null.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class CameraShareActivity$MQBinder<T extends CameraShareActivity> implements MQBinderManager.MQBinder<T> {

    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource $source, Object $from, T owner) {
        // Each lookup searches from $from and uses the same id as the @MQBindElement annotation on
        // the owner's field.
        owner.viewCamera = $source.findView($, $from, R.id.view_camera);
        owner.ivShan = $source.findView($, $from, R.id.iv_shan);
        owner.ivBack = $source.findView($, $from, R.id.iv_back);
        owner.rlNavBox = $source.findView($, $from, R.id.rl_nav_box);
        owner.llActionXiangce = $source.findView($, $from, R.id.ll_action_xiangce);
        owner.llActionFanzhuan = $source.findView($, $from, R.id.ll_action_fanzhuan);
        owner.ivTakePhoto = $source.findView($, $from, R.id.iv_takephoto);
    }

    @Override
    public void unBind(T owner) {
        // Every field set in bind is cleared here, so the activity keeps no view references after
        // it is unbound.
        owner.viewCamera = null;
        owner.ivShan = null;
        owner.ivBack = null;
        owner.rlNavBox = null;
        owner.llActionXiangce = null;
        owner.llActionFanzhuan = null;
        owner.ivTakePhoto = null;
    }
}
