package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

/**
 * Forum endpoints implemented by ForumPresenter. Every result or error arrives through the
 * ResultCallback, not as a return value.
 */
public interface ForumApi {

    void loadFavorites(String action, ResultCallback callback);

    void loadSubjects(ResultCallback callback);

    void loadPosts(String action, ResultCallback callback);

    void loadHistory(ResultCallback callback);

    void likePost(String postId, ResultCallback callback);

    void loadTopics(ResultCallback callback);

    void loadArticles(String action, ResultCallback callback);

    void loadComments(String postId, ResultCallback callback);
}
