/*
 * Task page for earning coins: it shows daily tasks from TaskService.getDayTasks and, in a
 * separate section, new-user tasks from getNewUserTasks. Both requests start in onInit and share one
 * loading overlay, which each callback closes. The new-user section is shown only when its list is
 * non-empty and is hidden otherwise. If either request fails, its message is shown and the page
 * closes.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.CoinTaskAdapter;
import com.valsanor.mtedu.main.view.GoldInfoView;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.service.interfaces.TaskService;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;

import java.util.List;

import m.query.annotation.MQBindElement;

public class CoinTaskActivity extends BaseMainActivity {
    UserAuthManager userAuthManager;
    TaskService taskService;

    CoinTaskAdapter dayTaskAdapter;
    CoinTaskAdapter newUserTaskAdapter;

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_task;
    }

    @MQBindElement(R.id.rv_day_task)
    ProElement dayTaskView;

    /**
     * Container for the new-user section, set to visible or gone by loadNewUserTasks.
     */
    @MQBindElement(R.id.ll_new_task)
    ProElement newTaskLayout;

    @MQBindElement(R.id.rv_newuser_task)
    ProElement newUserTaskView;

    @MQBindElement(R.id.giv_user)
    ProElement goldInfoView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceFactory.create($).createFileService().onPageEnd("500", "点击收藏页面内容");
    }

    @Override
    protected void onInit() {
        ServiceFactory.create($).createFileService().onPageStart("500", "点击收藏页面内容");

        showNavBar("做任务，赢金币", true);

        userAuthManager = ServiceFactory.create($).createUserAuthManager();
        taskService = ServiceFactory.create($).createTaskService();

        $.openLoading();

        taskService.getDayTasks(new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {
                $.closeLoading();

                if (response.isSuccess()) {
                    dayTaskAdapter = new CoinTaskAdapter($);
                    dayTaskAdapter.setDataSource(response.getData(List.class));

                    dayTaskView.toView(RecyclerView.class).setAdapter(dayTaskAdapter);
                    LinearLayoutManager manager = new LinearLayoutManager($.getContext());
                    dayTaskView.toView(RecyclerView.class).setLayoutManager(manager);
                    dayTaskView.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                } else {
                    $.toast(response.getMessage());
                    finish();
                }
            }
        });

        // Runs right after the daily-task request is sent, without waiting for its response.
        loadNewUserTasks();
    }

    public static void open(BaseActivity activity) {
        activity.startActivityAnimate(CoinTaskActivity.class);
    }

    /**
     * Only the coin header reloads; the task lists are unchanged.
     */
    public void refreshGoldInfo() {
        goldInfoView.toView(GoldInfoView.class).reload();
    }

    /**
     * Each call builds a new adapter from the response, replacing any previous one.
     */
    public void loadNewUserTasks() {
        taskService.getNewUserTasks(new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {
                // Closes the shared overlay opened in onInit, whichever response arrives first.
                $.closeLoading();

                if (response.isSuccess()) {
                    List list = response.getData(List.class);

                    // An empty or null list hides the whole section with GONE, so no empty header
                    // remains; a list with one or more tasks shows it.
                    if (list != null && list.size() > 0) {
                        newTaskLayout.visible($.VISIBLE);

                        newUserTaskAdapter = new CoinTaskAdapter($);
                        newUserTaskAdapter.setDataSource(list);

                        newUserTaskView.toView(RecyclerView.class).setAdapter(newUserTaskAdapter);
                        LinearLayoutManager layoutManager = new LinearLayoutManager($.getContext());
                        newUserTaskView.toView(RecyclerView.class).setLayoutManager(layoutManager);
                        newUserTaskView.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                    } else {
                        newTaskLayout.visible($.GONE);

                    }
                } else {
                    $.toast(response.getMessage());
                    finish();
                }
            }
        });
    }
}
