/*
 * Lists locally saved collection entries, showing each entry's title, description, picture and a
 * type label. A tap on the row opens a different activity depending on the entry's kind, passing
 * the entry id. The tap and the label decide the kind the same way: lesson first, then file, and
 * anything else counts as an article.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.ArticleDetailActivity;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;
import com.valsanor.mtedu.main.activity.ResourceActivity;
import com.valsanor.mtedu.model.realm.CollectionModel;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class LocalCollectionListAdapter extends MQRecyclerViewAdapter<LocalCollectionListAdapter.LocalCollectionListHolder, CollectionModel> {

    public LocalCollectionListAdapter(MQManager $) {
        super($);
    }

    @Override
    public void onBind(LocalCollectionListHolder holder, int position, final CollectionModel articleModel) {
        holder.tvTitle.text(articleModel.getTitle());
        holder.tvDescription.text(articleModel.getDescript());
        holder.ivPic.loadImageFadeIn(articleModel.getPic());
        // The listener captures the final row model, so a tap opens the entry this bind displayed.
        holder.rlItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $) {
                if (articleModel.isLesson()) {
                    // The listener's own parameter is named $ and hides the adapter's field. The
                    // adapter's manager is therefore reached through
                    // LocalCollectionListAdapter.this.$ to get the hosting activity.
                    LessonPlayerActivity.open(LocalCollectionListAdapter.this.$.getActivity(BaseActivity.class), articleModel.getId());
                } else if (articleModel.isFile()) {
                    ResourceActivity.open(LocalCollectionListAdapter.this.$.getActivity(BaseActivity.class), articleModel.getId());
                } else {
                    ArticleDetailActivity.open(LocalCollectionListAdapter.this.$.getActivity(BaseActivity.class), articleModel.getId());
                }
            }
        });

        // Visibility is set on every bind, so a reused holder always shows the label.
        holder.tvType.visible($.VISIBLE);
        // An entry for which both isLesson and isFile are true is labelled and opened as a lesson,
        // because the lesson check comes first.
        if (articleModel.isLesson()) {
            holder.tvType.text("课程");
        } else if (articleModel.isFile()) {
            holder.tvType.text("秘籍");
        } else {
            holder.tvType.text("攻略");
        }
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_local_collection_list;
    }

    public static class LocalCollectionListHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {

        @MQBindElement(R.id.tv_title)
        ProElement tvTitle;
        @MQBindElement(R.id.tv_description)
        ProElement tvDescription;
        @MQBindElement(R.id.rl_item)
        ProElement rlItem;
        @MQBindElement(R.id.iv_pic)
        ProElement ivPic;
        @MQBindElement(R.id.tv_type)
        ProElement tvType;

        public LocalCollectionListHolder(MQElement $) {
            super($);
        }
    }
}
