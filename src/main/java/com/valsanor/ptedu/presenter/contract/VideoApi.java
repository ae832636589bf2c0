package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * Video course calls. Results and errors come back through ResponseCallback.
 */
public interface VideoApi {

    void loadCourse(String courseId, int page, ResponseCallback callback);

    void loadVideos(String courseId, int page, int type, ResponseCallback callback);

    void loadPlayUrl(String chapterId, ResponseCallback callback);

    void cancelRequest(String tag);

    void setCollected(String courseId, boolean collected, ResponseCallback callback);

    /**
     * Takes chapterId as an int, while loadPlayUrl and saveProgress take it as a String.
     */
    void loadChapter(int chapterId, ResponseCallback callback);

    void saveProgress(String chapterId, int second, int duration, int studyRef, ResponseCallback callback);
}
