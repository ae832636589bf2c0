package com.valsanor.mtedu.base.service.interfaces;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

public interface PlayService {

    /**
     * Answers the ResourcePost for this user (no file url until bought).
     */
    void loadDetail(String id, ResultCallback callback);
}
