/*
 * Lists resources in rv_main, fetching them on init and again each time the tab becomes visible.
 * Each successful reply builds a new ResourceListAdapter from the returned list and sets a new
 * LinearLayoutManager and that adapter on the list, replacing whatever was shown. A failed reply
 * leaves the list as it was.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.ResourceListAdapter;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class TabResourceFragment extends BaseTabFragment {

    @MQBindElement(R.id.rv_main)
    ProElement rv_main;

    ResourceListAdapter resourceListAdapter;

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_resource;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        initNav();
        // Reloading here means every return to the tab sends a new request and rebuilds the
        // adapter, so the list shows the latest reply.
        load();
    }

    @Override
    public void onInit(MQElement v) {

        load();

        initNav();
    }

    void load(){

        ServiceFactory.create($).createUserService().getResources("40", -1, 1, 100, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if(result.isSuccess()){
                    resourceListAdapter = new ResourceListAdapter($);
                    resourceListAdapter.setDataSource(result.getData(List.class));

                    rv_main.toMQRecycleView().setLayoutManager(new LinearLayoutManager($.getContext()));
                    rv_main.toMQRecycleView().setAdapter(resourceListAdapter);
                }
            }
        });
    }

    void initNav(){
        getBaseActivity().showNavBar("PPT资源", false);
        getBaseActivity().getNavBar().showShadow();// 显示阴影
    }
}
