package com.valsanor.ptedu.main.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.lzy.widget.HeaderScrollHelper;
import com.valsanor.ptedu.R;
import com.valsanor.ptedu.common.web.JsBridge;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.presenter.response.listener.ResponseCallback;
import com.valsanor.ptedu.presenter.response.ApiResponse;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.RecommendAdapter;
import com.valsanor.ptedu.model.entity.Lesson;
import com.valsanor.ptedu.presenter.contract.StudyApi;
import com.valsanor.ptedu.presenter.contract.UserApi;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonDetailFragment extends BaseLazyFragment implements HeaderScrollHelper.ScrollableContainer {

    @MQBindElement(R.id.sv_main)
    ElementView scrollView;

    @MQBindElement(R.id.ll_recommends)
    ElementView recommendsLayout;

    @MQBindElement(R.id.rv_recommends)
    ElementView recommendsView;

    @MQBindElement(R.id.tv_lesson_detail_title)
    ElementView titleView;

    @MQBindElement(R.id.tv_lesson_detail_count)
    ElementView countView;

    @MQBindElement(R.id.tv_lesson_detail_click)
    ElementView clickView;

    @MQBindElement(R.id.iv_lesson_detail_collect)
    ElementView collectView;

    @MQBindElement(R.id.iv_lesson_detail_share)
    ElementView shareView;

    @MQBindElement(R.id.tv_lesson_detail_author)
    ElementView authorView;

    @MQBindElement(R.id.wv_lesson_detail_content)
    ElementView contentView;


    Lesson lesson;

    UserApi lessonRepo;

    StudyApi collectService;

    RecommendAdapter recommendAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_detail;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
        renderLesson();
    }

    @Override
    public void onElementLoaded(MQElement element) {
        lessonRepo = AppServices.instance($).userApi();
        collectService = AppServices.instance($).studyApi();
        renderLesson();
    }

    void renderLesson() {
        if (titleView == null || lesson == null) {
            return;
        }
        titleView.text(lesson.getTitle());
        String html = $.assetsFile("detail.html").replace("{CONTENT}", lesson.getContent());
        contentView.webResponsive();
        contentView.webJSInterface(AppServices.instance($).jsInterface(), JsBridge.INTERFACE_NAME);
        contentView.webLoadHtml(html);
        refreshCollectIcon();

        clickView.text(lesson.getStudyCount() + "人已学习");
        countView.text("共12节课");
        if (lesson.getAuthor() != null) {
            authorView.text(lesson.getAuthor().getName());
        }

        collectView.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement viewElement) {
                if (!lesson.isCollected()) {
                    AppServices.instance($).analytics().track("104", "点击视频页面收藏");
                    $.openLoading();
                    collectService.addCollect(lesson, new ResponseCallback() {
                        @Override
                        public void onResult(ApiResponse response) {
                            if (response.isSuccess()) {
                                lesson.setCollected(true);
                            }
                            refreshCollectIcon();
                            $.closeLoading();
                            $.toast(response.getMessage());
                        }
                    });
                } else {
                    AppServices.instance($).analytics().track("109", "点击视频页面移除收藏");
                    $.openLoading();
                    collectService.loadStudyPlan(lesson.getId(), new ResponseCallback() {
                        @Override
                        public void onResult(ApiResponse response) {
                            if (response.isSuccess()) {
                                lesson.setCollected(false);
                            }
                            refreshCollectIcon();
                            $.closeLoading();
                            $.toast(response.getMessage());
                        }
                    });
                }
            }
        });


        shareView.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement viewElement) {
                AppServices.instance($).analytics().track("105", "点击视频页面分享");
                AppServices.instance($).shareApi().share(lesson, new ResponseCallback() {
                    @Override
                    public void onResult(ApiResponse response) {
                        $.toast(response.getMessage());
                    }
                });
            }
        });

        countView.text("共" + lesson.getLessonCount() + "节课");

        if (lesson.getRecommends() == null || lesson.getRecommends().size() == 0) {
            recommendsLayout.visible($.GONE);
        } else {
            recommendsLayout.visible($.VISIBLE);

            recommendAdapter = new RecommendAdapter($);
            recommendAdapter.setGridStyle(true);
            recommendAdapter.setDataSource(lesson.getRecommends());
            recommendsView.toView(RecyclerView.class).setNestedScrollingEnabled(false);

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

            recommendsView.toRecycleView().setLayoutManager(layoutManager);
            recommendsView.toRecycleView().setAdapter(recommendAdapter);
        }
    }

    void refreshCollectIcon() {
        collectView.image(lesson.isCollected() ? R.mipmap.icon_star_collect_full : R.mipmap.icon_star_collect);
    }

    ScrollView emptyScrollView;

    @Override
    public View getScrollableView() {
        if (scrollView != null) {
            return scrollView.toView();
        }
        if (emptyScrollView == null) {
            emptyScrollView = new ScrollView($.getContext());
        }
        return emptyScrollView;
    }
}
