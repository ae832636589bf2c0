/*
 * Lists articles with cover, title, description and download count, and on tap opens the page for
 * the article's kind after a VIP gate. The gate applies only when a user is known, that user's
 * info says non-VIP, and the article is VIP-only; it then asks the VIP service first whether the
 * user is VIP at all and then whether the VIP info is still valid. Items that pass, and all items
 * when no user info exists, go to CourseLauncher, ResourceDetailActivity, TaoDetailActivity or
 * StrategyLauncher by type.
 */
package com.valsanor.ptedu.main.adapter;

import android.text.Html;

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
    public void onBind(MQRecyclerViewHolder mqRecyclerViewHolder, int i, Object o) {
        bindItem((ResourceHolder) mqRecyclerViewHolder, i, (Article) o);
    }

    public void bindItem(ResourceHolder holder, final int position, final Article item) {
        holder.coverImage.loadImageFadeIn(item.getImage());
        holder.titleText.text(item.getTitle());
        holder.descText.text(item.getDesc());
        holder.downloadText.text(Html.fromHtml("有" + item.getUserCount() + "位用户已经下载"));
        holder.itemLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                UserInfo userInfo = AppServices.getInstance($).getUserSession().getUserInfo();
                // Worked case: user info present with isVip false plus a VIP-only item enters the
                // gate; if the user info is null, or the item is not VIP-only, the gate is skipped
                // and the item opens directly.
                if (userInfo != null && !userInfo.isVip() && item.isVipOnly()) {
                    // Failing this check ends the tap with a toast; only users the VIP service
                    // reports as VIP reach the validity check below.
                    if (!AppServices.getInstance($).getVip().isVip()) {
                        $.toast("必须是VIP才可以访问VIP专享资源哦！");
                        return;
                    }
                    if (!AppServices.getInstance($).getVip().getVipInfo().isValid()) {
                        // Invalid VIP info gets a confirm dialog whose positive button opens
                        // ExchangeLauncher and whose negative button does nothing further; the tap
                        // ends here either way, while passing both checks falls through to the
                        // normal page dispatch.
                        $.confirm("提醒：",
                                "必须是VIP才可以访问VIP专享资源哦！",
                                "立刻解锁VIP",
                                "再逛逛",
                                new MQAlert.MQOnClickListener() {
                                    @Override
                                    public void onClick() {
                                        com.valsanor.ptedu.main.page.ExchangeLauncher.start($.getActivity(PageActivity.class));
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
                if (item.isCourse()) {
                    CourseLauncher.start($.getActivity(PageActivity.class), item.getId());
                } else if (item.isBook()) {
                    ResourceDetailActivity.start($.getActivity(PageActivity.class), item.getId());
                } else if (item.isProduct()) {
                    TaoDetailActivity.start($.getActivity(PageActivity.class), item.getId());
                } else {
                    StrategyLauncher.start($.getActivity(PageActivity.class), item.getId());
                }
            }
        });
    }

    public static class ResourceHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.rl_item)
        ElementView itemLayout;
        @MQBindElement(R.id.iv_img)
        ElementView coverImage;
        @MQBindElement(R.id.tv_title)
        ElementView titleText;
        @MQBindElement(R.id.tv_desp)
        ElementView descText;
        @MQBindElement(R.id.tv_dowenload)
        ElementView downloadText;

        protected ResourceHolder() {
            super(null);
        }
    }
}
