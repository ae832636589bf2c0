/*
 * Displays locally saved collection entries with title, description, picture and a type label, and
 * opens the matching detail page on tap. The same type test picks both the label and the
 * destination: type two goes to CourseLauncher, type three to ResourceDetailActivity, and anything
 * else to StrategyLauncher, all started from the hosting PageActivity with the entry's id.
 */
package com.valsanor.ptedu.main.adapter;

import android.view.View;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.page.CourseLauncher;
import com.valsanor.ptedu.main.page.PageActivity;
import com.valsanor.ptedu.main.page.ResourceDetailActivity;
import com.valsanor.ptedu.main.page.StrategyLauncher;
import com.valsanor.ptedu.model.local.LocalCollection;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class LocalCollectionAdapter extends MQRecyclerViewAdapter {
    public LocalCollectionAdapter(MQManager mqManager) {
        super(mqManager);
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_local_collection_list;
    }

    @Override
    public void onBind(MQRecyclerViewHolder mqRecyclerViewHolder, int i, Object o) {
        bindItem((LocalCollectionHolder) mqRecyclerViewHolder, i, (LocalCollection) o);
    }

    public void bindItem(LocalCollectionHolder holder, int position, final LocalCollection item) {
        holder.titleText.text(item.getTitle());
        holder.descText.text(item.getDescript());
        holder.picImage.loadImageFadeIn(item.getPic());
        holder.itemLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                // isTypeTwo is checked before isTypeThree, so an entry reporting both is treated
                // as type two; any other entry falls through to StrategyLauncher.
                if (item.isTypeTwo()) {
                    CourseLauncher.start($.getActivity(PageActivity.class), item.getId());
                } else if (item.isTypeThree()) {
                    ResourceDetailActivity.start($.getActivity(PageActivity.class), item.getId());
                } else {
                    StrategyLauncher.start($.getActivity(PageActivity.class), item.getId());
                }
            }
        });
        // Made visible on every bind because every branch below sets a label, including the
        // fallback for unrecognised types.
        holder.typeText.visible(View.VISIBLE);
        if (item.isTypeTwo()) {
            holder.typeText.text("课程");
        } else if (item.isTypeThree()) {
            holder.typeText.text("秘籍");
        } else {
            holder.typeText.text("攻略");
        }
    }

    public static class LocalCollectionHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.tv_title)
        ElementView titleText;
        @MQBindElement(R.id.tv_description)
        ElementView descText;
        @MQBindElement(R.id.iv_pic)
        ElementView picImage;
        @MQBindElement(R.id.rl_item)
        ElementView itemLayout;
        @MQBindElement(R.id.tv_type)
        ElementView typeText;

        protected LocalCollectionHolder() {
            super(null);
        }
    }
}
