/*
 * Shows article entries as a cover image and a title from the adapter_muban layout; tapping the
 * action area hands that same image to PhotoPagerConfig.Builder, which is created with the current activity.
 */
package com.valsanor.ptedu.main.adapter;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.model.entity.Article;

import java.util.ArrayList;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class TemplateItem extends MQRecyclerViewAdapter {
    protected TemplateItem() {
        super(null);
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_muban;
    }

    @Override
    public void onBind(MQRecyclerViewHolder mqRecyclerViewHolder, int i, Object o) {
        bindItem((TemplateHolder) mqRecyclerViewHolder, i, (Article) o);
    }

    public void bindItem(TemplateHolder holder, final int position, final Article item) {
        // Cover and tap both use the same getImage value, so the image shown in the row is the one
        // passed on when tapped.
        holder.coverImage.loadImageFadeIn(item.getImage());
        holder.titleText.text(item.getTitle());
        holder.actionLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                // The list always holds exactly one entry, this item's image, and it is followed
                // by position 0 and saving allowed before build().
                ArrayList<String> array = new ArrayList<>();
                array.add(item.getImage());
                new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder($.getActivity()).setBigImageUrls(array).setPosition(0)
                        .setSavaImage(true).build();
            }
        });
    }

    public static class TemplateHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.iv_image)
        ElementView coverImage;
        @MQBindElement(R.id.tv_title)
        ElementView titleText;
        @MQBindElement(R.id.ll_action)
        ElementView actionLayout;

        protected TemplateHolder() {
            super(null);
        }
    }
}
