/*
 * Shows one lesson: its title, HTML content, author, session and learner counts, collect and share
 * buttons, and a two-column recommendation grid. Rendering needs both the bound views and the
 * lesson, which may arrive in either order. For that reason setLesson and onElementReady both call
 * renderLesson, which returns early until both exist. The collect button flips the lesson's
 * collected flag only after a successful service call, then redraws the star from that flag.
 * getScrollableView gives the header-scroll container the main ScrollView, or a placeholder before
 * binding.
 */
package com.valsanor.gqedu.main.lesson;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.lzy.widget.HeaderScrollHelper;
import com.valsanor.gqedu.R;
import com.valsanor.gqedu.common.web.WebConstants;
import com.valsanor.gqedu.service.AppServices;
import com.valsanor.gqedu.service.result.callback.ApiCallback;
import com.valsanor.gqedu.service.result.ApiResult;
import com.valsanor.gqedu.service.core.impl.UserService;
import com.valsanor.gqedu.service.core.impl.CollectService;
import com.valsanor.gqedu.data.model.LessonDetail;
import com.valsanor.gqedu.main.UiElement;
import com.valsanor.gqedu.main.adapter.RecommendAdapter;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonDetailFragment extends BaseLessonFragment implements HeaderScrollHelper.ScrollableContainer {
    @MQBindElement(R.id.rv_recommends)
    UiElement recommendsList;
    @MQBindElement(R.id.ll_recommends)
    UiElement recommendsLayout;
    @MQBindElement(R.id.tv_lesson_detail_title)
    UiElement titleText;
    @MQBindElement(R.id.tv_lesson_detail_count)
    UiElement countText;
    @MQBindElement(R.id.tv_lesson_detail_click)
    UiElement clickText;
    @MQBindElement(R.id.iv_lesson_detail_collect)
    UiElement collectIcon;
    @MQBindElement(R.id.iv_lesson_detail_share)
    UiElement shareIcon;
    @MQBindElement(R.id.tv_lesson_detail_author)
    UiElement authorText;
    @MQBindElement(R.id.wv_lesson_detail_content)
    UiElement contentWeb;
    @MQBindElement(R.id.sv_main)
    UiElement mainScroll;

    RecommendAdapter recommendAdapter;

    /**
     * Null until setLesson runs; renderLesson, updateCollectIcon and the click handlers all read
     * this field.
     */
    LessonDetail lesson;
    UserService userService;
    CollectService collectService;

    ScrollView fallbackScroll; // 元素未绑定时返回的滚动视图

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_detail;
    }

    /**
     * May be called before the views are bound; renderLesson then does nothing, and onElementReady
     * renders it later.
     */
    public void setLesson(LessonDetail lesson) {
        this.lesson = lesson;
        renderLesson();
    }

    @Override
    public void onElementReady(MQElement rootElement) {
        // 初始化
        this.userService = AppServices.from($).userService();
        this.collectService = AppServices.from($).collectService();

        renderLesson();
    }

    void renderLesson() {
        // titleText stands in for every bound view: while it is null, binding has not happened
        // yet.
        if (this.titleText == null) return;
        if (this.lesson == null) return;

        // 标题
        this.titleText.text(this.lesson.title());

        // 完整内容
        String detailHtml = $.assetsFile("detail.html");
        // The asset page acts as a template, and String.replace substitutes every {CONTENT}
        // occurrence with the lesson's HTML body.
        String fullContent = detailHtml.replace("{CONTENT}", this.lesson.content());

        // 内容
        this.contentWeb.webResponsive();
        // The bridge is registered before the HTML is loaded, so page scripts can reach it under
        // the WebConstants name when the page runs.
        this.contentWeb.webJSInterface(AppServices.from($).webBridge(), WebConstants.jsInterferCliName);
        this.contentWeb.webLoadHtml(fullContent);

        // 收藏
        updateCollectIcon();
        this.collectIcon.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                // The branch is chosen from the flag at click time, so one listener handles both
                // collect and uncollect as the state changes.
                if (!lesson.isCollected()) { // 未收藏，执行收藏

                    AppServices.from($).tracker().log("104", "点击视频页面收藏");

                    $.openLoading();
                    collectService.collect(lesson, new ApiCallback() {
                        @Override
                        public void onResult(ApiResult res) {
                            // The flag changes only on success. The icon is refreshed either way,
                            // so after a failure it still matches the unchanged flag.
                            if (res.isSuccess()) {
                                lesson.setCollected(true);
                            }

                            updateCollectIcon();

                            $.closeLoading();
                            $.toast(res.getMessage());
                        }
                    });

                } else { // 已收藏，执行取消收藏
                    AppServices.from($).tracker().log("109", "点击视频页面移除收藏");

                    $.openLoading();
                    // Uncollect sends only the lesson id, while collect passes the whole lesson
                    // object.
                    collectService.uncollect(lesson.id(), new ApiCallback() {
                        @Override
                        public void onResult(ApiResult res) {
                            if (res.isSuccess()) {
                                lesson.setCollected(false);
                            }

                            updateCollectIcon();

                            $.closeLoading();
                            $.toast(res.getMessage());
                        }
                    });
                }
            }
        });

        // 分享
        this.shareIcon.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                AppServices.from($).tracker().log("105", "点击视频页面分享");
                // Reads the lesson field when clicked, so a lesson replaced by setLesson is the
                // one shared.
                AppServices.from($).shareService().share(LessonDetailFragment.this.lesson, new ApiCallback() {
                    @Override
                    public void onResult(ApiResult res) {
                        $.toast(res.getMessage());
                    }
                });
            }
        });

        // 作者信息
        if (this.lesson.author() != null) {
            this.authorText.text(this.lesson.author().name());
        }

        // 默认课时数量
        this.countText.text("共12节课");

        // 课时数量
        this.countText.text("共" + this.lesson.sessionCount() + "节课");

        // 学习人数
        this.clickText.text(this.lesson.learnerCount() + "人已学习");

        // 相关推荐
        if (this.lesson.recommends() == null || this.lesson.recommends().size() == 0) {
            this.recommendsLayout.visible(View.GONE);
        } else {
            this.recommendsLayout.visible(View.VISIBLE);

            // A new adapter is built on each render from the current lesson's recommendations.
            this.recommendAdapter = new RecommendAdapter($);
            this.recommendAdapter.setCompact(true);
            this.recommendAdapter.setDataSource(this.lesson.recommends());

            // 先禁止滚动NestedScroll
            this.recommendsList.toView(RecyclerView.class)
                    .setNestedScrollingEnabled(false);

            // 再设置显示列表
            GridLayoutManager gridManager = new GridLayoutManager(getContext(), 2);
            // Two columns per row. Nested scrolling was turned off just above, so the outer page
            // scroll carries the grid.
            this.recommendsList.toRecycleView().setLayoutManager(gridManager);
            this.recommendsList.toRecycleView().setAdapter(this.recommendAdapter);
        }
    }

    /**
     * Assumes lesson is non-null. It is called only from renderLesson after its null check and
     * from the collect callbacks.
     */
    void updateCollectIcon() {
        if (this.lesson.isCollected()) {
            this.collectIcon.image(R.mipmap.icon_star_collect_full);
        } else {
            this.collectIcon.image(R.mipmap.icon_star_collect);
        }
    }

    @Override
    public View getScrollableView() {
        // Before binding, mainScroll is null. One ScrollView is then created lazily and reused, so
        // repeated calls return the same object.
        if(this.mainScroll != null) {
            return this.mainScroll.toView();
        } else {
            if(this.fallbackScroll == null) {
                this.fallbackScroll = new ScrollView($.getContext());
            }

            return this.fallbackScroll;
        }
    }
}
