/*
 * Renders recommended articles as cards with cover, title, an access line and a count line,
 * treating each article as a course, book, product or, by default, a strategy. The same
 * isCourse/isBook/isProduct sequence drives the label texts, the destination page and which
 * tracking event fires on tap. Whether the type badge is shown is controlled by showStats, and the
 * user's VIP status from the user session changes the wording of the access line for courses and
 * books.
 */
package com.valsanor.mtedu.main.adapter;

import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.ArticleDetailActivity;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;
import com.valsanor.mtedu.main.activity.ResourceActivity;
import com.valsanor.mtedu.main.activity.TaoDetailActivity;
import com.valsanor.mtedu.model.response.Post;
import com.valsanor.mtedu.model.response.UserInfo;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class RecomendAdapter extends MQRecyclerViewAdapter {
    /**
     * Off by default, so rows hide the type badge unless setShowStats(true) is called.
     */
    boolean showStats = false;
    public RecomendAdapter(MQManager mqManager) {
        super(mqManager);
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_recommend_item;
    }

    @Override
    public void onBind(MQRecyclerViewHolder holder, int position, Object item) {
        bindItem((RecommendHolder) holder, position, (Post) item);
    }

    public void bindItem(RecommendHolder holder, final int position, final Post item) {
        holder.titleText.text(item.getSummary());
        if (showStats) {
            holder.typeText.visible(View.VISIBLE);
            if (item.isRecommendCourse()) {
                holder.typeText.text("课程");
                holder.clickText.text(item.getHits() + " 人已学");
            } else if (item.isResource()) {
                holder.typeText.text("秘籍");
                holder.clickText.text(item.getHits() + " 人下载");
            } else if (item.isSelectedProduct()) {
                holder.typeText.text("商品");
                holder.clickText.text(item.getHits() + " 人浏览");
            } else {
                holder.typeText.text("攻略");
                holder.clickText.text(item.getHits() + " 人阅读");
            }
        } else {
            holder.typeText.visible(View.GONE);
        }
        holder.coverImage.loadImageFadeIn(item.getImage());
        // One listener instance is shared by the cover overlay and the title box, so both areas
        // open the same page; strategy items open ArticleDetailActivity without any tracking call.
        MQElement.MQOnClickListener clickListener = new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                if (item.isRecommendCourse()) {
                    ServiceFactory.create($).createFileService().logEvent("14", "点击首页推荐课程");
                    LessonPlayerActivity.open($.getActivity(BaseActivity.class), item.getId());
                } else if (item.isResource()) {
                    ServiceFactory.create($).createFileService().logEvent("15", "点击首页精选秘籍");
                    ResourceActivity.open($.getActivity(BaseActivity.class), item.getId());
                } else if (item.isSelectedProduct()) {
                    ServiceFactory.create($).createFileService().logEvent("1010", "点击首页精选商品");
                    TaoDetailActivity.open($.getActivity(BaseActivity.class), item.getId());
                } else {
                    ArticleDetailActivity.open($.getActivity(BaseActivity.class), item.getId());
                }
            }
        };
        // A null user info is treated like a VIP here: the non-VIP wording appears only when a
        // user is present and isVip returns false.
        UserInfo userInfo = ServiceFactory.create($).createUserAuthManager().getUserInfo();
        if (item.isRecommendCourse()) {
            if (userInfo != null && !userInfo.isVip()) {
                holder.freeText.text("限时免费试学");
            } else {
                holder.freeText.text("免费在线学习");
            }
            holder.clickText.text(item.getHits() + " 次学习");
        } else if (item.isResource()) {
            if (userInfo != null && !userInfo.isVip()) {
                holder.freeText.text("VIP免费下载");
            } else {
                holder.freeText.text("免费下载资源");
            }
            holder.clickText.text(item.getHits() + " 次下载");
        } else if (item.isSelectedProduct()) {
            holder.freeText.text("领券享优惠");
            holder.clickText.text(item.getHits() + " 次浏览");
        } else {
            holder.freeText.text("");
            holder.clickText.text(item.getHits() + " 次阅读");
        }
        holder.pressImage.click(clickListener);
        holder.titleBox.click(clickListener);
    }

    /**
     * Read only inside bindItem, so call this before the adapter binds, or refresh the list
     * afterwards for existing rows to change.
     */
    public void setShowStats(boolean showStats) {
        this.showStats = showStats;
    }

    public static class RecommendHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.iv_image)
        ProElement coverImage;
        @MQBindElement(R.id.tv_click)
        ProElement clickText;
        @MQBindElement(R.id.tv_type)
        ProElement typeText;
        @MQBindElement(R.id.iv_image_press)
        ProElement pressImage;
        @MQBindElement(R.id.tv_title)
        ProElement titleText;
        @MQBindElement(R.id.ll_title_box)
        ProElement titleBox;
        @MQBindElement(R.id.tv_free)
        ProElement freeText;

        protected RecommendHolder() {
            super(null);
        }
    }
}
