package com.valsanor.mtedu.base.core.interfaces;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

/**
 * Content: posts, their lists, categories and banners. Lists answer a List of the model.
 */
public interface UserService {

    /**
     * Answers the Post; countView on the first open also counts a view.
     */
    void loadDetail(String id, boolean countView, ResultCallback callback);

    /**
     * The home list: a page of Post in the categories (comma-separated).
     */
    void getTopics(String cates, int page, int pageSize, ResultCallback callback);

    /**
     * A batch of tip cards (Post with their content).
     */
    void getCards(String cates, ResultCallback callback);

    /**
     * A page of Post of one post_type (-1 for all) in the categories.
     */
    void getResources(String cates, int type, int page, int pageSize, ResultCallback callback);

    void recordPlay(String id);

    void recordDownload(String id);

    /**
     * The Category list under the parent category.
     */
    void getCategories(String pid, ResultCallback callback);

    /**
     * The Banner list of a slide group.
     */
    void getBanners(String groupId, ResultCallback callback);
}
