package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * Profile calls. Only loadProfile takes a user id; the others take none.
 */
public interface ProfileApi {

    void loadProfile(String userId, ResponseCallback callback);

    void loadMyCourses(ResponseCallback callback);

    void loadMyPosts(ResponseCallback callback);

    void loadMyFavorites(ResponseCallback callback);
}
