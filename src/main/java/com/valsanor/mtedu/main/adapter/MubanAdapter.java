/*
 * Shows posts as rows, each with its image loaded with a fade and its title. Tapping the action
 * area hands the post's image to a photo pager configured over the current activity, with image
 * saving turned on.
 */
package com.valsanor.mtedu.main.adapter;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.Post;

import java.util.ArrayList;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class MubanAdapter extends MQRecyclerViewAdapter<MubanAdapter.MubanViewHolder, Post> {


    public MubanAdapter(MQManager query) {
        super(query);
    }


    @Override
    public void onBind(MubanViewHolder holder, int position, final Post model) {

        holder.iv_image.loadImageFadeIn(model.getImage());
        holder.tv_title.text(model.getTitle());

        holder.ll_action.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $) {

                // A new single-element list is built on every tap, so the pager receives only this
                // post's image, and setPosition(0) points at it.
                ArrayList<String> imgsList = new ArrayList<>();

                imgsList.add(model.getImage());

                // MubanAdapter.this.$ is needed here because the click parameter $ hides the
                // adapter's own field.
                PhotoPagerConfig.Builder builder = new PhotoPagerConfig.Builder(MubanAdapter.this.$.getActivity()).setBigImageUrls(imgsList);

                builder.setPosition(0).setSavaImage(true).build();

            }
        });


    }

    @Override
    public int onLayout() {
        return R.layout.adapter_muban;
    }


    public static class MubanViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {
        @MQBindElement(R.id.iv_image)
        ProElement iv_image;
        @MQBindElement(R.id.tv_title)
        ProElement tv_title;
        @MQBindElement(R.id.ll_action)
        ProElement ll_action;

        public MubanViewHolder(MQElement $) {
            super($);
        }
    }
}
