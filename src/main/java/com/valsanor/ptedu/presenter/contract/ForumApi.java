package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * Forum endpoints implemented by ForumPresenter. Every result or error arrives through the
 * ResponseCallback, not as a return value.
 */
public interface ForumApi {

    void loadFavorites(String action, ResponseCallback callback);

    void loadSubjects(ResponseCallback callback);

    void loadPosts(String action, ResponseCallback callback);

    void loadHistory(ResponseCallback callback);

    void likePost(String postId, ResponseCallback callback);

    void loadTopics(ResponseCallback callback);

    void loadArticles(String action, ResponseCallback callback);

    void loadComments(String postId, ResponseCallback callback);
}
