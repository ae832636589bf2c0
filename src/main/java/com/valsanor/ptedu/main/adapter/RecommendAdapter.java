/*
 * Renders recommended articles as cards with cover, title, an access line and a count line,
 * treating each article as a course, book, product or, by default, a strategy. The same
 * isCourse/isBook/isProduct sequence drives the label texts, the destination page and which
 * tracking event fires on tap. Whether the type badge is shown is controlled by showStats, and the
 * user's VIP status from the user session changes the wording of the access line for courses and
 * books.
 */
package com.valsanor.ptedu.main.adapter;

import android.view.View;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.page.CourseLauncher;
import com.valsanor.ptedu.main.page.PageActivity;
import com.valsanor.ptedu.main.page.ResourceDetailActivity;
import com.valsanor.ptedu.main.page.StrategyLauncher;
import com.valsanor.ptedu.main.page.TaoDetailActivity;
import com.valsanor.ptedu.model.entity.Article;
import com.valsanor.ptedu.model.entity.UserInfo;
import com.valsanor.ptedu.service.AppServices;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class RecommendAdapter extends MQRecyclerViewAdapter {
    /**
     * Off by default, so rows hide the type badge unless setShowStats(true) is called.
     */
    boolean showStats = false;
    public RecommendAdapter(MQManager mqManager) {
        super(mqManager);
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_recommend_item;
    }

    @Override
    public void onBind(MQRecyclerViewHolder mqRecyclerViewHolder, int i, Object o) {
        bindItem((RecommendHolder) mqRecyclerViewHolder, i, (Article) o);
    }

    public void bindItem(RecommendHolder holder, final int position, final Article item) {
        holder.titleText.text(item.getDisplayTitle());
        if (showStats) {
            holder.typeText.visible(View.VISIBLE);
            if (item.isCourse()) {
                holder.typeText.text("课程");
                holder.clickText.text(item.getUserCount() + " 人已学");
            } else if (item.isBook()) {
                holder.typeText.text("秘籍");
                holder.clickText.text(item.getUserCount() + " 人下载");
            } else if (item.isProduct()) {
                holder.typeText.text("商品");
                holder.clickText.text(item.getUserCount() + " 人浏览");
            } else {
                holder.typeText.text("攻略");
                holder.clickText.text(item.getUserCount() + " 人阅读");
            }
        } else {
            holder.typeText.visible(View.GONE);
        }
        holder.coverImage.loadImageFadeIn(item.getImage());
        // One listener instance is shared by the cover overlay and the title box, so both areas
        // open the same page; strategy items open StrategyLauncher without any tracking call.
        MQElement.MQOnClickListener clickListener = new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                if (item.isCourse()) {
                    AppServices.getInstance($).getStats().track("14", "点击首页推荐课程");
                    CourseLauncher.start($.getActivity(PageActivity.class), item.getId());
                } else if (item.isBook()) {
                    AppServices.getInstance($).getStats().track("15", "点击首页精选秘籍");
                    ResourceDetailActivity.start($.getActivity(PageActivity.class), item.getId());
                } else if (item.isProduct()) {
                    AppServices.getInstance($).getStats().track("1010", "点击首页精选商品");
                    TaoDetailActivity.start($.getActivity(PageActivity.class), item.getId());
                } else {
                    StrategyLauncher.start($.getActivity(PageActivity.class), item.getId());
                }
            }
        };
        // A null user info is treated like a VIP here: the non-VIP wording appears only when a
        // user is present and isVip returns false.
        UserInfo userInfo = AppServices.getInstance($).getUserSession().getUserInfo();
        if (item.isCourse()) {
            if (userInfo != null && !userInfo.isVip()) {
                holder.freeText.text("限时免费试学");
            } else {
                holder.freeText.text("免费在线学习");
            }
            holder.clickText.text(item.getUserCount() + " 次学习");
        } else if (item.isBook()) {
            if (userInfo != null && !userInfo.isVip()) {
                holder.freeText.text("VIP免费下载");
            } else {
                holder.freeText.text("免费下载资源");
            }
            holder.clickText.text(item.getUserCount() + " 次下载");
        } else if (item.isProduct()) {
            holder.freeText.text("领券享优惠");
            holder.clickText.text(item.getUserCount() + " 次浏览");
        } else {
            holder.clickText.text(item.getUserCount() + " 次阅读");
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
        ElementView coverImage;
        @MQBindElement(R.id.tv_click)
        ElementView clickText;
        @MQBindElement(R.id.tv_type)
        ElementView typeText;
        @MQBindElement(R.id.iv_image_press)
        ElementView pressImage;
        @MQBindElement(R.id.tv_title)
        ElementView titleText;
        @MQBindElement(R.id.ll_title_box)
        ElementView titleBox;
        @MQBindElement(R.id.tv_free)
        ElementView freeText;

        protected RecommendHolder() {
            super(null);
        }
    }
}
