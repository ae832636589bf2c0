/*
 * Lists order details, showing each one's title, the attached post's image and a text for that
 * post's local download state. Both the picture and the state are read from the post attached to
 * the order detail.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.OrderDetail;
import com.valsanor.mtedu.model.realm.DownloadResourceModel;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class MyResourceAdapter extends MQRecyclerViewAdapter<MyResourceAdapter.MyResourceHolder, OrderDetail> {

    public MyResourceAdapter(MQManager $) {
        super($);
    }

    @Override
    public void onBind(MyResourceHolder holder, int position, OrderDetail orderDetail) {
        holder.tvTitle.text(orderDetail.getTitle());
        // getPost() is used with no null check, so every order detail bound here must carry a
        // post.
        holder.ivPic.loadImageFadeIn(orderDetail.getPost().getImage());
        DownloadResourceModel model = orderDetail.getPost().getDownloadResource(false);
        // The checks run in a fixed order: downloading, then paused, then finished. A model
        // matching none of them shows the not-downloaded text, and if several flags hold at once
        // the earliest check wins.
        if (model.isDownloading()) {
            holder.tvStatus.text("秘籍下载中...");
        } else if (model.isDownloadPause()) {
            holder.tvStatus.text("暂停下载");
        } else if (model.isDownloadFinish()) {
            holder.tvStatus.text("秘籍已下载到手机");
        } else {
            holder.tvStatus.text("未下载");
        }
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_my_resource;
    }

    public static class MyResourceHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {

        @MQBindElement(R.id.tv_title)
        ProElement tvTitle;
        @MQBindElement(R.id.tv_status)
        ProElement tvStatus;
        @MQBindElement(R.id.iv_pic)
        ProElement ivPic;

        public MyResourceHolder(MQElement $) {
            super($);
        }
    }
}
