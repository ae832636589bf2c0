/*
 * Lists articles with cover, title, description and download count, and on tap opens the page for
 * the article's kind after a VIP gate. The gate applies only when a user is known, that user's
 * info says non-VIP, and the article is VIP-only; it then asks whether the user has been VIP at
 * all (a VIP expiry date) and then whether the VIP is still valid. Items that pass, and all items
 * when no user info exists, go to LessonPlayerActivity, ResourceActivity, TaoDetailActivity or
 * ArticleDetailActivity by type.
 */
package com.valsanor.mtedu.main.adapter;

import android.text.Html;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.ArticleDetailActivity;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.CoinChangeActivity;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;
import com.valsanor.mtedu.main.activity.ResourceActivity;
import com.valsanor.mtedu.main.activity.TaoDetailActivity;
import com.valsanor.mtedu.model.response.Post;
import com.valsanor.mtedu.model.response.UserInfo;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.MQUtility;
import m.query.main.optimize.MQRecyclerViewAdapter;
import m.query.module.alert.MQAlert;

public class ResourceListAdapter extends MQRecyclerViewAdapter {
    public ResourceListAdapter(MQManager mqManager) {
        super(mqManager);
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_resource_list;
    }

    @Override
    public void onBind(MQRecyclerViewHolder holder, int position, Object item) {
        bindItem((ResourceHolder) holder, position, (Post) item);
    }

    public void bindItem(ResourceHolder holder, final int position, final Post item) {
        holder.coverImage.loadImageFadeIn(item.getImage());
        holder.titleText.text(item.getTitle());
        holder.descText.text(item.getExcerpt());
        holder.downloadText.text(Html.fromHtml("有" + item.getHits() + "位用户已经下载"));
        holder.itemLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                UserInfo userInfo = ServiceFactory.create($).createUserAuthManager().getUserInfo();
                // Worked case: user info present with isVip false plus a VIP-only item enters the
                // gate; if the user info is null, or the item is not VIP-only, the gate is skipped
                // and the item opens directly.
                if (userInfo != null && !userInfo.isVip() && item.isVip()) {
                    // Failing this check ends the tap with a toast; only users who have had VIP
                    // reach the validity check below.
                    if (MQUtility.instance().str().isBlank(userInfo.getVipDatetime())) {
                        $.toast("必须是VIP才可以访问VIP专享资源哦！");
                        return;
                    }
                    if (!userInfo.isVip()) {
                        // Invalid VIP info gets a confirm dialog whose positive button opens
                        // CoinChangeActivity and whose negative button does nothing further; the tap
                        // ends here either way, while passing both checks falls through to the
                        // normal page dispatch.
                        $.confirm("提醒：",
                                "必须是VIP才可以访问VIP专享资源哦！",
                                "立刻解锁VIP",
                                "再逛逛",
                                new MQAlert.MQOnClickListener() {
                                    @Override
                                    public void onClick() {
                                        CoinChangeActivity.open($.getActivity(BaseActivity.class));
                                    }
                                },
                                new MQAlert.MQOnClickListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                }

                        );
                        return;
                    }
                }
                if (item.isRecommendCourse()) {
                    LessonPlayerActivity.open($.getActivity(BaseActivity.class), item.getId());
                } else if (item.isResource()) {
                    ResourceActivity.open($.getActivity(BaseActivity.class), item.getId());
                } else if (item.isSelectedProduct()) {
                    TaoDetailActivity.open($.getActivity(BaseActivity.class), item.getId());
                } else {
                    ArticleDetailActivity.open($.getActivity(BaseActivity.class), item.getId());
                }
            }
        });
    }

    public static class ResourceHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.rl_item)
        ProElement itemLayout;
        @MQBindElement(R.id.iv_img)
        ProElement coverImage;
        @MQBindElement(R.id.tv_title)
        ProElement titleText;
        @MQBindElement(R.id.tv_desp)
        ProElement descText;
        @MQBindElement(R.id.tv_dowenload)
        ProElement downloadText;

        protected ResourceHolder() {
            super(null);
        }
    }
}
