/*
 * Binds Posts into article rows and routes taps to the page for each post's type. Display flags,
 * set through the setters before binding, decide which parts of each row show. The effective type,
 * the adapter's fixed type or else the post's own, picks both the count label and the page opened:
 * 2 opens LessonPlayerActivity, 3 ResourceActivity, 4 TaoDetailActivity, and any other value
 * ArticleDetailActivity.
 */
package com.valsanor.mtedu.main.adapter;

import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.ArticleDetailActivity;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;
import com.valsanor.mtedu.main.activity.ResourceActivity;
import com.valsanor.mtedu.main.activity.TaoDetailActivity;
import com.valsanor.mtedu.model.response.Post;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

/**
 * 文章列表：标题、简介、封面、类型、阅读数、更新时间；点击按类型打开详情
 */
public class ArtcileListAdapter extends MQRecyclerViewAdapter<ArtcileListAdapter.ArtcileListViewHolder, Post> {

    /**
     * 列表的类型：0 按每篇文章自己的类型打开，其他值按这个类型打开
     */
    int type = 0;

    /**
     * Hides only the type label; the type still decides the count text and the target page.
     */
    boolean hideType = false;

    boolean showMore = true;

    boolean showCover = true;

    boolean showDivider = false;

    /**
     * 行高（像素），0 为自适应
     */
    int itemHeight = 0;

    public ArtcileListAdapter(MQManager $) {
        super($);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHideType(boolean hideType) {
        this.hideType = hideType;
    }

    /**
     * 是否显示简介
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_artcile_list;
    }

    @Override
    public void onBind(ArtcileListViewHolder holder, int position, final Post model) {
        // The divider header shows above every row but the first, so position 0 never gets a
        // leading divider.
        holder.llHeader.visible(showDivider && position > 0 ? View.VISIBLE : View.GONE);
        // Only a positive height is applied; otherwise the height from the layout stands.
        if (itemHeight > 0) {
            holder.rlItem.height(itemHeight);
        }
        holder.tvTitle.text(model.getTitle());
        holder.tvDescription.text(model.getExcerpt());
        holder.tvDescription.visible(showMore ? View.VISIBLE : View.GONE);
        holder.ivPic.visible(showCover ? View.VISIBLE : View.GONE);
        // The cover image loads only when covers are shown, so hidden covers fetch nothing.
        if (showCover) {
            holder.ivPic.loadImageFadeIn(model.getImage());
        }
        holder.tvUpdateTime.text(model.getUpdateTime());

        // Example: with type 0 a post of type 3 shows 人下载 and opens ResourceActivity; after
        // setType(2) the same post shows 人已学 and opens LessonPlayerActivity.
        final int postType = type != 0 ? type : model.getType();
        holder.tvType.visible(hideType ? View.GONE : View.VISIBLE);
        holder.tvType.text(Post.getTypeName(postType));
        if (postType == 2) {
            holder.tvClick.text(model.getHits() + " 人已学");
        } else if (postType == 3) {
            holder.tvClick.text(model.getHits() + " 人下载");
        } else if (postType == 4) {
            holder.tvClick.text(model.getHits() + " 人浏览");
        } else {
            holder.tvClick.text(model.getHits() + " 人阅读");
        }

        holder.rlItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                // The activity is looked up at tap time from the adapter's manager, since each
                // open method takes a BaseActivity to start from.
                BaseActivity activity = ArtcileListAdapter.this.$.getActivity(BaseActivity.class);
                if (postType == 2) {
                    LessonPlayerActivity.open(activity, model.getId());
                } else if (postType == 3) {
                    ResourceActivity.open(activity, model.getId());
                } else if (postType == 4) {
                    TaoDetailActivity.open(activity, model.getId());
                } else {
                    ArticleDetailActivity.open(activity, model.getId());
                }
            }
        });
    }

    public static class ArtcileListViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {

        @MQBindElement(R.id.ll_header)
        ProElement llHeader;
        @MQBindElement(R.id.tv_title)
        ProElement tvTitle;
        @MQBindElement(R.id.tv_description)
        ProElement tvDescription;
        @MQBindElement(R.id.tv_update_time)
        ProElement tvUpdateTime;
        @MQBindElement(R.id.rl_item)
        ProElement rlItem;
        @MQBindElement(R.id.iv_pic)
        ProElement ivPic;
        @MQBindElement(R.id.tv_click)
        ProElement tvClick;
        @MQBindElement(R.id.tv_type)
        ProElement tvType;

        public ArtcileListViewHolder(MQElement $) {
            super($);
        }
    }
}
