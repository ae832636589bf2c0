/*
 * Fills the nine view fields of a LessonPlayerActivity from the layout, and clears them again.
 * bind looks up each view through the given source by its resource id and stores it as a
 * ProElement. unBind sets the same fields back to null. The fields and ids match the
 * @MQBindElement annotations on the activity one for one.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class LessonPlayerActivity$MQBinder<T extends LessonPlayerActivity> implements MQBinderManager.MQBinder<T> {
    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object target, T object) {
        // Each lookup casts the result to ProElement, so a view id missing from the layout or of
        // another element type surfaces here rather than at first use.
        object.rlAdContainerBox = (ProElement) source.findView($, target, R.id.rl_ad_container_box);
        object.llVip = (ProElement) source.findView($, target, R.id.ll_vip);
        object.llDownloadFile = (ProElement) source.findView($, target, R.id.ll_download_file);
        object.playerMain = (ProElement) source.findView($, target, R.id.player_main);
        object.tvResource = (ProElement) source.findView($, target, R.id.tv_resource);
        object.rlLessonFooter = (ProElement) source.findView($, target, R.id.rl_lesson_footer);
        object.llResource = (ProElement) source.findView($, target, R.id.ll_resource);
        object.scrollableLayout = (ProElement) source.findView($, target, R.id.scrollableLayout);
        object.tabBarMain = (ProElement) source.findView($, target, R.id.tab_bar_main);
    }

    @Override
    public void unBind(T object) {
        // Nulling every bound field drops the references to the views; any activity code that runs
        // after this would see null fields.
        object.rlAdContainerBox = null;
        object.llVip = null;
        object.llDownloadFile = null;
        object.playerMain = null;
        object.tvResource = null;
        object.rlLessonFooter = null;
        object.llResource = null;
        object.scrollableLayout = null;
        object.tabBarMain = null;
    }
}
