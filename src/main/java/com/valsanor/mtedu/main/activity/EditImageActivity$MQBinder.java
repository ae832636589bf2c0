/*
 * Fills the EditImageActivity view fields from their layout ids in bind, casting each found
 * element to ProElement, and sets the same four fields back to null in unBind.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * View绑定实现类
 */
public class EditImageActivity$MQBinder<T extends EditImageActivity> implements MQBinderManager.MQBinder<T> {

    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object target, T activity) {
        activity.banner = (ProElement) source.findView($, target, R.id.banner);
        activity.rlActionShowMark = (ProElement) source.findView($, target, R.id.rl_action_show_mark);
        activity.bottomGallery = (ProElement) source.findView($, target, R.id.bottom_gallery);
        activity.rlEditMainBox = (ProElement) source.findView($, target, R.id.rl_edit_main_box);
    }

    @Override
    public void unBind(T activity) {
        // After this, any use of these fields, such as banner in init, throws NullPointerException
        // until bind runs again.
        activity.banner = null;
        activity.rlActionShowMark = null;
        activity.bottomGallery = null;
        activity.rlEditMainBox = null;
    }

}
