/*
 * Shows one lesson's details: title, author, learner and chapter counts, an HTML body in a web
 * view, a collect toggle, a share button and a two-column grid of recommendations. setLesson and
 * onElementReady both call refreshDetail, which returns early until titleElement is non-null and a
 * lesson is set, so the page fills in whichever order the two calls come. Collect and share clicks
 * use services from Services.get and report their outcome by toast. getScrollableView gives a
 * header scroll helper either the main scroll view or a cached fallback.
 */
package com.valsanor.pptedu.main.c;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.valsanor.pptedu.R;
import com.valsanor.pptedu.a.b.JsBridge;
import com.valsanor.pptedu.b.Services;
import com.valsanor.pptedu.b.b.Result;
import com.valsanor.pptedu.b.b.a.ResultCallback;
import com.valsanor.pptedu.b.c.b.CollectRepository;
import com.valsanor.pptedu.b.c.b.LessonDetail;
import com.valsanor.pptedu.c.c.Lesson;
import com.valsanor.pptedu.main.MainElement;
import com.valsanor.pptedu.main.b.RecommendAdapter;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonDetailFragment extends BaseFragment implements com.lzy.widget.HeaderScrollHelper.ScrollableContainer {

    @MQBindElement(R.id.tv_lesson_detail_title)
    MainElement titleElement;

    @MQBindElement(R.id.tv_lesson_detail_count)
    MainElement countElement;

    @MQBindElement(R.id.tv_lesson_detail_click)
    MainElement clickElement;

    @MQBindElement(R.id.iv_lesson_detail_collect)
    MainElement collectElement;

    @MQBindElement(R.id.iv_lesson_detail_share)
    MainElement shareElement;

    @MQBindElement(R.id.tv_lesson_detail_author)
    MainElement authorElement;
    @MQBindElement(R.id.wv_lesson_detail_content)
    MainElement contentWebElement;
    @MQBindElement(R.id.sv_main)
    MainElement mainScrollElement;

    @MQBindElement(R.id.ll_recommends)
    MainElement recommendsLayoutElement;

    @MQBindElement(R.id.rv_recommends)
    MainElement recommendsListElement;

    /**
     * Current lesson; the refresh code and every click handler read this field, so a later
     * setLesson changes what a click acts on.
     */
    Lesson lesson;
    /**
     * Created on the first getScrollableView call made while mainScrollElement is null, then
     * reused.
     */
    ScrollView scrollView;
    RecommendAdapter recommendAdapter;

    /**
     * Both services are fetched in onElementReady before its refreshDetail call, so the click
     * handlers registered there can use collectRepository.
     */
    CollectRepository collectRepository;
    LessonDetail lessonDetail;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_detail;
    }

    /**
     * May run before or after onElementReady; refreshDetail ignores the call while the view is not
     * ready.
     */
    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
        refreshDetail();
    }

    @Override
    public void onElementReady(MQElement rootElement) {
        lessonDetail = Services.get($).getLessonDetail();
        collectRepository = Services.get($).getCollectRepository();
        refreshDetail();
    }

    void refreshDetail() {
        // Null until the bound fields are filled, which is how a setLesson call made before
        // onElementReady is skipped; onElementReady calls refreshDetail again once they are.
        if (titleElement == null) {
            return;
        }
        if (lesson == null) {
            return;
        }
        titleElement.text(lesson.getTitle());
        // Loads the detail.html asset and puts the lesson body in place of the {CONTENT} marker;
        // getContent must not be null, because String.replace throws on a null replacement.
        String detailHtml = $.assetsFile("detail.html");
        detailHtml = detailHtml.replace("{CONTENT}", lesson.getContent());

        contentWebElement.webResponsive();
        // The JS interface is registered under JsBridge.NAME before the HTML is loaded, so it is
        // available to the page once that load runs.
        contentWebElement.webJSInterface(Services.get($).getJsInterface(), JsBridge.NAME);
        contentWebElement.webLoadHtml(detailHtml);

        refreshCollectIcon();
        // For example, a learn count of 350 shows 350人已学习.
        clickElement.text(lesson.getLearnCount() + "人已学习");
        countElement.text("共12节课");
        if (lesson.getAuthor() != null) {
            authorElement.text(lesson.getAuthor().getName());
        }

        // Each refresh registers a new listener; it checks lesson.isCollected at click time, so
        // the same button either collects or uncollects.
        collectElement.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {
                if (!lesson.isCollected()) {
                    Services.get($).getStatistics().log("104", "点击视频页面收藏");
                    $.openLoading();
                    // On failure the flag stays unchanged, but the icon is redrawn, the loading
                    // indicator closed and the message toasted in either case.
                    collectRepository.collect(lesson, new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            if (result.isSuccess()) {
                                lesson.setCollected(true);
                            }
                            refreshCollectIcon();
                            $.closeLoading();
                            $.toast(result.getMessage());
                        }
                    });
                } else {
                    Services.get($).getStatistics().log("109", "点击视频页面移除收藏");
                    $.openLoading();
                    // Cancelling needs only the lesson id, while collecting passes the whole
                    // lesson.
                    collectRepository.cancelCollect(lesson.getId(), new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            if (result.isSuccess()) {
                                lesson.setCollected(false);
                            }
                            refreshCollectIcon();
                            $.closeLoading();
                            $.toast(result.getMessage());
                        }
                    });
                }
            }
        });

        shareElement.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {
                Services.get($).getStatistics().log("105", "点击视频页面分享");
                Services.get($).getShareService().share(lesson, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        $.toast(result.getMessage());
                    }
                });
            }
        });

        // Overwrites the text set above with the chapter count; a count of 8 shows 共8节课.
        countElement.text("共" + lesson.getChapterCount() + "节课");

        // A null or empty list hides the whole recommendations block; otherwise a new adapter in
        // recommend mode is built on every refresh.
        if (lesson.getRecommends() == null || lesson.getRecommends().size() == 0) {
            recommendsLayoutElement.visible(View.GONE);
        } else {
            recommendsLayoutElement.visible(View.VISIBLE);

            recommendAdapter = new RecommendAdapter($);
            recommendAdapter.setRecommendMode(true);
            recommendAdapter.setDataSource(lesson.getRecommends());

            // With nested scrolling off, scrolling in the grid is not dispatched as nested scroll
            // to the enclosing scroll view.
            recommendsListElement.toView(RecyclerView.class).setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recommendsListElement.toRecycleView().setLayoutManager(layoutManager);
            recommendsListElement.toRecycleView().setAdapter(recommendAdapter);
        }

    }

    /**
     * Full star when collected, outline otherwise; lesson must be non-null, which the guard in
     * refreshDetail ensures for every caller.
     */
    void refreshCollectIcon() {
        collectElement.image(lesson.isCollected() ? R.mipmap.icon_star_collect_full : R.mipmap.icon_star_collect);
    }

    /**
     * Returns the bound main scroll view when there is one; before binding it returns a cached
     * empty ScrollView, so the helper never gets null.
     */
    @Override
    public View getScrollableView() {
        if (mainScrollElement != null) {
            return mainScrollElement.toView();
        }
        if (scrollView == null) {
            scrollView = new ScrollView($.getContext());
        }
        return scrollView;
    }
}
