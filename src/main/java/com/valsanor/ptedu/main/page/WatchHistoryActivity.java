/*
 * Lists locally stored play records and opens a record's detail page when it is tapped. onInit
 * reads every record with PlayRecord.findAll. It then either shows the empty view or shows the
 * list with an adapter bound to those records. Entry and exit events are logged under the same
 * code in onInit and onDestroy.
 */
package com.valsanor.ptedu.main.page;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.PlayHistoryAdapter;
import com.valsanor.ptedu.model.entity.PlayRecord;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.optimize.MQRecyclerViewAdapter;

/**
 * 观看历史
 */

public class WatchHistoryActivity extends BaseActivity {
    @MQBindElement(R.id.tv_nodata)
    ElementView emptyView;
    @MQBindElement(R.id.rv_my_lesson_play_history)
    ElementView historyList;
    PlayHistoryAdapter adapter;

    public static void open(PageNavigator pageNavigator){
        pageNavigator.navigate(WatchHistoryActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppServices.of($).getTracker().exit("800","进入观看历史页面");
    }

    @Override
    protected void onInit() {
        AppServices.of($).getTracker().enter("800","进入观看历史页面");
        setTitle("观看历史", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyList.toRecycleView().setLayoutManager(layoutManager);

        adapter = new PlayHistoryAdapter($);
        // Records are read synchronously during onInit, so the list reflects the state at page
        // creation and is not reloaded afterwards.
        List<PlayRecord> list = PlayRecord.findAll();

        // A null or empty result shows only the empty view, and no adapter is attached to the
        // list.
        if(list == null || list.size()==0){
            emptyView.visible(View.VISIBLE);
            historyList.visible(View.GONE);
        }else{
            historyList.visible(View.VISIBLE);
            emptyView.visible(View.GONE);
            adapter.setDataSource(list);
            adapter.setOnItemClickListener(new MQRecyclerViewAdapter.OnItemClickListener<PlayRecord>() {
                @Override
                public void onItemClick(int position, PlayRecord model) {
                    AppServices.of($).getTracker().track("801","点击观看历史内容");
                    // Each tap is tracked, then the detail page opens using the record's id.
                    DetailNavigator.open(WatchHistoryActivity.this, model.getId());
                }
            });
            historyList.toView(RecyclerView.class).setAdapter(adapter);
        }
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_lesson_play_history;
    }
}
