package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.model.data.ContentItem;
import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * Study record calls; results come back through ResponseCallback and are never returned directly.
 */
public interface StudyApi {

    void loadStudyPlan(String month, ResponseCallback callback);

    void recordStudy(int courseId, int chapterId, ResponseCallback callback);

    void uploadStudy(ContentItem item, ResponseCallback callback);
}
