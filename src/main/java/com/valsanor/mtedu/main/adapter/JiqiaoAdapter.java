/*
 * A plain RecyclerView adapter for tip posts that keeps its own list. The constructor seeds the
 * list, and addDatas only appends to it, never clears. Each row shows the title, excerpt and image
 * through MQElement wrappers built once in the view holder. A tap anywhere on the row opens the
 * detail page for that post.
 */
package com.valsanor.mtedu.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.activity.JiqiaoDetailActivity;
import com.valsanor.mtedu.model.response.Post;

import java.util.ArrayList;
import java.util.List;

import m.query.main.MQElement;
import m.query.main.MQManager;

/**
 * 技巧卡片：图片、标题、简介；点击卡片打开技巧详情
 */
public class JiqiaoAdapter extends RecyclerView.Adapter<JiqiaoAdapter.JiqiaoViewHolder> {

    MQManager $;

    List<Post> datas = new ArrayList<>();

    public JiqiaoAdapter(Context context, List<Post> datas) {
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException here.
        this.$ = MQManager.instence((Activity) context);
        addDatas(datas);
    }

    /**
     * 位置上的技巧，超出范围时为 null
     */
    public Post getItemAt(int position) {
        // Example: with 3 posts, positions 0 to 2 return a post, while -1 or 3 return null instead
        // of throwing.
        if (position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position);
    }

    public void addDatas(List<Post> datas) {
        // A null list is ignored. Items are appended after the existing ones and no notify call is
        // made, so the caller must trigger any refresh.
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public JiqiaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JiqiaoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_jiqiao, parent, false));
    }

    @Override
    public void onBindViewHolder(JiqiaoViewHolder holder, int position) {
        // The post is captured as final so the listener opens the post this row was bound with; a
        // later rebind replaces the listener.
        final Post model = datas.get(position);
        holder.tvTitle.text(model.getTitle());
        holder.tvDescription.text(model.getExcerpt());
        holder.ivPic.loadImageFadeIn(model.getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiqiaoDetailActivity.open($, model);
            }
        });
    }

    public static class JiqiaoViewHolder extends RecyclerView.ViewHolder {

        MQElement ivPic;
        MQElement tvTitle;
        MQElement tvDescription;

        /**
         * The views are looked up once per holder and then reused across every rebind.
         */
        public JiqiaoViewHolder(View itemView) {
            super(itemView);
            ivPic = new MQElement(itemView.findViewById(R.id.iv_pic));
            tvTitle = new MQElement(itemView.findViewById(R.id.tv_title));
            tvDescription = new MQElement(itemView.findViewById(R.id.tv_description));
        }
    }
}
