/*
 * Shows the saved images from the detail service's getMeituList in a three-column grid. It
 * switches to an empty-state view when the list has no entries, and opens CameraShareActivity from
 * tv_meitu.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.MeituAdapter;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;

public class MeituActivity extends BaseMainActivity {

    @MQBindElement(R.id.tv_meitu)
    ProElement tv_meitu;
    @MQBindElement(R.id.ll_nodata)
    ProElement ll_nodata;
    @MQBindElement(R.id.rv_main)
    ProElement rv_main;

    MeituAdapter meituAdapter;

    /**
     * Looks up the host activity through the manager as a BaseMainActivity, so the screen starts
     * with that activity's animation.
     */
    public static void open(MQManager mqManager){
        mqManager.getActivity(BaseMainActivity.class).startActivityAnimate(MeituActivity.class);
    }

    @Override
    protected void onInit() {
        showNavBar("我的美图",true);
        // A span count of 3 puts three images in each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager($.getContext(),3);
        rv_main.toMQRecycleView().setLayoutManager(gridLayoutManager);
        meituAdapter = new MeituAdapter($);
        meituAdapter.setDataSource(ServiceFactory.create($).createDetailService().getMeituList());
        rv_main.toMQRecycleView().setAdapter(meituAdapter);

        // The data is set only in onInit, and the visibility of the list and the empty view is
        // decided from it only here.
        if(meituAdapter.getDataSize() == 0){
            ll_nodata.visible(View.VISIBLE);
            rv_main.visible(View.GONE);
        }
        else{
            ll_nodata.visible(View.GONE);
            rv_main.visible(View.VISIBLE);
        }

        tv_meitu.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                CameraShareActivity.open($);
            }
        });
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_meitu;
    }
}
