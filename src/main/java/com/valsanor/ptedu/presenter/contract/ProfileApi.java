/*
 * Loads a profile by user id, plus argument-free loads of courses, posts and favorites; every
 * result comes through ResultCallback.
 */
package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

public interface ProfileApi {

    void loadProfile(String userId, ResultCallback callback);

    void loadMyCourses(ResultCallback callback);

    void loadMyPosts(ResultCallback callback);

    void loadMyFavorites(ResultCallback callback);
}
