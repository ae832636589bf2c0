/*
 * Covers paged course and video listings, play URLs, chapter detail, collect toggling and progress
 * saving; cancelRequest is the one call without a callback, and it takes a tag rather than an id.
 */
package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

/**
 * Video course calls. Results and errors come back through ResultCallback.
 */
public interface VideoApi {

    void loadCourse(String courseId, int page, ResultCallback callback);

    void loadVideos(String courseId, int page, int type, ResultCallback callback);

    void loadPlayUrl(String chapterId, ResultCallback callback);

    void cancelRequest(String tag);

    void setCollected(String courseId, boolean collected, ResultCallback callback);

    void loadChapter(int chapterId, ResultCallback callback);

    void saveProgress(String chapterId, int second, int duration, int studyRef, ResultCallback callback);
}
