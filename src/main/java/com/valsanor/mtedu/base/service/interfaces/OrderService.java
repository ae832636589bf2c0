package com.valsanor.mtedu.base.service.interfaces;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

public interface OrderService {

    /**
     * Answers the CourseDetail for this user (locked items have no video); isMust, set on the
     * first open, also counts a view.
     */
    void getLessonDetail(String id, boolean isMust, ResultCallback callback);
}
