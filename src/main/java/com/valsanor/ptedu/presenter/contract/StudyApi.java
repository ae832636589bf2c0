package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.model.response.Post;
import com.valsanor.mtedu.base.api.callback.ResultCallback;

/**
 * Study record calls; results come back through ResultCallback and are never returned directly.
 */
public interface StudyApi {

    void loadStudyPlan(String month, ResultCallback callback);

    void recordStudy(int courseId, int chapterId, ResultCallback callback);

    void uploadStudy(Post item, ResultCallback callback);
}
