/*
 * Shows the details of one course: the title, HTML content from an asset template, the learner
 * count, the author, collect and share buttons, and a two-column grid of recommendations. The
 * lesson can arrive before or after the views are bound. Both setLesson and onInit call
 * renderLesson, which returns early until the lesson is set and the views are bound, so whichever
 * call comes last does the rendering. As a ScrollableContainer it gives the header scroll helper
 * its scroll view.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.lzy.widget.HeaderScrollHelper;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.config.AppSettings;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.RecomendAdapter;
import com.valsanor.mtedu.model.response.CourseDetail;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonDetailFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @MQBindElement(R.id.sv_main)
    ProElement scrollView;

    @MQBindElement(R.id.ll_recommends)
    ProElement recommendsLayout;

    @MQBindElement(R.id.rv_recommends)
    ProElement recommendsView;

    @MQBindElement(R.id.tv_lesson_detail_title)
    ProElement titleView;

    @MQBindElement(R.id.tv_lesson_detail_count)
    ProElement countView;

    @MQBindElement(R.id.tv_lesson_detail_click)
    ProElement clickView;

    @MQBindElement(R.id.iv_lesson_detail_collect)
    ProElement collectView;

    @MQBindElement(R.id.iv_lesson_detail_share)
    ProElement shareView;

    @MQBindElement(R.id.tv_lesson_detail_author)
    ProElement authorView;

    @MQBindElement(R.id.wv_lesson_detail_content)
    ProElement contentView;


    /**
     * Shared by the render code and the click listeners. The collect listener reads and changes
     * its collected flag.
     */
    CourseDetail lesson;

    CollectionManager collectService;

    RecomendAdapter recommendAdapter;

    @Override
    public int onLayout() {
        return R.layout.fragment_lesson_detail;
    }

    public void setLesson(CourseDetail lesson) {
        this.lesson = lesson;
        renderLesson();
    }

    @Override
    public void onInit(MQElement element) {
        // Must be created before renderLesson wires the collect button, which uses this manager.
        collectService = ServiceFactory.create($).createCollectionManager();
        renderLesson();
    }

    void renderLesson() {
        // titleView stays null until binding, so it shows whether the views are ready yet.
        if (titleView == null || lesson == null) {
            return;
        }
        titleView.text(lesson.getTitle());
        // Loads the detail.html asset and puts the lesson content in place of its {CONTENT}
        // placeholder.
        String html = $.assetsFile("detail.html").replace("{CONTENT}", lesson.getContent());
        contentView.webResponsive();
        // Exposes the list service to page scripts under the app's name.
        contentView.webJSInterface(ServiceFactory.create($).createListService(), AppSettings.appName);
        contentView.webLoadHtml(html);
        refreshCollectIcon();

        // The hit count becomes a label; for example, 350 gives "350人已学习".
        clickView.text(lesson.getHits() + "人已学习");
        // This fixed text is replaced further down in this method by the lesson's real item count.
        countView.text("共12节课");
        // The author is optional; without one the author view keeps its old text.
        if (lesson.getAuthor() != null) {
            authorView.text(lesson.getAuthor().getNickname());
        }

        // The listener checks the lesson's collected flag at click time, so each click adds or
        // removes depending on the current state.
        collectView.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement viewElement) {
                // A not-yet-collected lesson is added; otherwise the else branch removes it. The
                // flag changes only when the server reports success.
                if (!lesson.isCollected()) {
                    ServiceFactory.create($).createFileService().logEvent("104", "点击视频页面收藏");
                    $.openLoading();
                    collectService.add(lesson, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult response) {
                            if (response.isSuccess()) {
                                lesson.setCollected(true);
                            }
                            // The icon is redrawn on both outcomes, so a failed request shows the
                            // unchanged state, followed by the server message.
                            refreshCollectIcon();
                            $.closeLoading();
                            $.toast(response.getMessage());
                        }
                    });
                } else {
                    ServiceFactory.create($).createFileService().logEvent("109", "点击视频页面移除收藏");
                    $.openLoading();
                    // Removal sends only the lesson id, while adding sends the whole lesson.
                    collectService.remove(lesson.getId(), new ResultCallback() {
                        @Override
                        public void onResult(ApiResult response) {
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
                ServiceFactory.create($).createFileService().logEvent("105", "点击视频页面分享");
                // Shares the current lesson and shows the service's message as a toast.
                ServiceFactory.create($).createNetService().share(lesson, new ResultCallback() {
                    @Override
                    public void onResult(ApiResult response) {
                        $.toast(response.getMessage());
                    }
                });
            }
        });

        countView.text("共" + lesson.getItemCount() + "节课");

        // The recommendations section is hidden when the list is null or empty, and shown
        // otherwise.
        if (lesson.getRecommends() == null || lesson.getRecommends().size() == 0) {
            recommendsLayout.visible($.GONE);
        } else {
            recommendsLayout.visible($.VISIBLE);

            // A new adapter is built on every render, replacing the previous one.
            recommendAdapter = new RecomendAdapter($);
            recommendAdapter.setShowStats(true);
            recommendAdapter.setDataSource(lesson.getRecommends());
            // Nested scrolling is turned off so the grid scrolls along with the outer scroll view
            // instead of on its own.
            recommendsView.toView(RecyclerView.class).setNestedScrollingEnabled(false);

            // Two columns.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

            recommendsView.toRecycleView().setLayoutManager(layoutManager);
            recommendsView.toRecycleView().setAdapter(recommendAdapter);
        }
    }

    void refreshCollectIcon() {
        // Shows the full star when the lesson is collected and the outline star when it is not.
        collectView.image(lesson.isCollected() ? R.mipmap.icon_star_collect_full : R.mipmap.icon_star_collect);
    }

    /**
     * A fallback view, created lazily and reused after that.
     */
    ScrollView emptyScrollView;

    @Override
    public View getScrollableView() {
        // Before binding, the helper gets an empty ScrollView instead of null.
        if (scrollView != null) {
            return scrollView.toView();
        }
        if (emptyScrollView == null) {
            emptyScrollView = new ScrollView($.getContext());
        }
        return emptyScrollView;
    }
}
