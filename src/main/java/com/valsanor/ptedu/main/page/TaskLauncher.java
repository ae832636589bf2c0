/*
 * Task page for earning coins: it shows daily tasks from ProfileApi.loadMyCourses and, in a
 * separate section, new-user tasks from loadMyPosts. Both requests start in onInit and share one
 * loading overlay, which each callback closes. The new-user section is shown only when its list is
 * non-empty and is hidden otherwise. If either request fails, its message is shown and the page
 * closes.
 */
package com.valsanor.ptedu.main.page;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.TaskAdapter;
import com.valsanor.ptedu.main.view.GoldInfoView;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.presenter.contract.ProfileApi;
import com.valsanor.ptedu.presenter.contract.UserApi;
import com.valsanor.ptedu.service.result.ApiResponse;
import com.valsanor.ptedu.service.result.callback.ResponseCallback;

import java.util.List;

import m.query.annotation.MQBindElement;

public class TaskLauncher extends BaseActivity {
    UserApi taskRepository;
    ProfileApi userRepository;

    TaskAdapter dayTaskAdapter;
    TaskAdapter newUserTaskAdapter;

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_task;
    }

    @MQBindElement(R.id.rv_day_task)
    ElementView dayTaskView;

    /**
     * Container for the new-user section, set to visible or gone by loadNewUserTasks.
     */
    @MQBindElement(R.id.ll_new_task)
    ElementView newTaskLayout;

    @MQBindElement(R.id.rv_newuser_task)
    ElementView newUserTaskView;

    @MQBindElement(R.id.giv_user)
    ElementView goldInfoView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppServices.instance($).analytics().onPageEnd("500", "点击收藏页面内容");
    }

    @Override
    protected void onInit() {
        AppServices.instance($).analytics().onPageStart("500", "点击收藏页面内容");

        initNavBar("做任务，赢金币", true);

        taskRepository = AppServices.instance($).userApi();
        userRepository = AppServices.instance($).profileApi();

        $.openLoading();

        userRepository.loadMyCourses(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {
                $.closeLoading();

                if (response.isSuccess()) {
                    dayTaskAdapter = new TaskAdapter($);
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

    public static void start(PageActivity activity) {
        activity.openActivity(TaskLauncher.class);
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
        userRepository.loadMyPosts(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {
                // Closes the shared overlay opened in onInit, whichever response arrives first.
                $.closeLoading();

                if (response.isSuccess()) {
                    List list = response.getData(List.class);

                    // An empty or null list hides the whole section with GONE, so no empty header
                    // remains; a list with one or more tasks shows it.
                    if (list != null && list.size() > 0) {
                        newTaskLayout.visible($.VISIBLE);

                        newUserTaskAdapter = new TaskAdapter($);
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
