/*
 * Collection screen that lists the locally stored CollectionModel entries. onInit reads the list
 * once, shows either the empty text or the list, and attaches an adapter with a vertical linear
 * layout manager. Nothing in this class reloads the list after that.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.LocalCollectionListAdapter;
import com.valsanor.mtedu.model.realm.CollectionModel;

import java.util.List;

import m.query.annotation.MQBindElement;

public class LocalCollectionActivity extends BaseMainActivity {


    @MQBindElement(R.id.tv_empty)
    ProElement tvEmpty;

    @MQBindElement(R.id.rv_main)
    ProElement rvMain;

    LocalCollectionListAdapter mAdapter;

    @Override
    protected int onLayout() {
        return R.layout.activity_local_collection;
    }

    @Override
    protected void onInit() {
        showNavBar("收藏", true);

        List<CollectionModel> list = CollectionModel.get();

        // A null list and an empty list both show the empty text and hide the list view.
        if (list == null || list.size() == 0) {
            tvEmpty.visible(View.VISIBLE);
            rvMain.visible(View.GONE);
        } else {
            tvEmpty.visible(View.GONE);
            rvMain.visible(View.VISIBLE);
        }

        mAdapter = new LocalCollectionListAdapter($);
        // The adapter gets the list even when it is null or empty; only the visibility toggles
        // above differ.
        mAdapter.setDataSource(list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvMain.toRecycleView().setLayoutManager(layoutManager);
        rvMain.toRecycleView().setAdapter(mAdapter);
    }
}
