/*
 * Content requests against the server: each method fills an ApiUrls template with its arguments,
 * sends a GET through BaseApi and has BaseService unwrap the reply into a Post, Category or Banner
 * model, or a list of them. Detail urls also carry the app version and the manifest channel read
 * by the coin service. Counting a view goes out as its own request, with no callback, before the
 * detail itself is fetched.
 */
package com.valsanor.mtedu.base.core.impl;

import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.core.interfaces.UserService;
import com.valsanor.mtedu.base.service.impl.BaseService;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.response.Banner;
import com.valsanor.mtedu.model.response.Category;
import com.valsanor.mtedu.model.response.Post;

import m.query.main.MQManager;

public class UserServiceImpl extends BaseService implements UserService {

    public UserServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public void loadDetail(String id, boolean countView, ResultCallback callback) {
        if (countView) {
            // Sent before the detail request and not awaited, so its outcome has no effect on the
            // detail request.
            recordPlay(id);
        }
        String url = format(ApiUrls.articleDetailWithToken, id, manager.appVersion(),
                ServiceFactory.create(manager).createCoinService().getChannel());
        // unwrap turns the data into one Post; a server failure answers the server's message
        // instead.
        requestGet(url, unwrap(Post.class, callback));
    }

    @Override
    public void getTopics(String cates, int page, int pageSize, ResultCallback callback) {
        requestGet(format(ApiUrls.homeList, page, pageSize, cates), unwrapList(Post.class, callback));
    }

    @Override
    public void getCards(String cates, ResultCallback callback) {
        requestGet(format(ApiUrls.articleTips, cates), unwrapList(Post.class, callback));
    }

    @Override
    public void getResources(String cates, int type, int page, int pageSize, ResultCallback callback) {
        requestGet(format(ApiUrls.articleList, type, page, pageSize, cates), unwrapList(Post.class, callback));
    }

    /**
     * A lesson played: one more learner on its counter.
     */
    @Override
    public void recordPlay(String id) {
        // Passes no callback, so the caller hears nothing back about the count.
        requestGet(format(ApiUrls.addArticleHit, id), null);
    }

    /**
     * A resource downloaded: one more download on its counter.
     */
    @Override
    public void recordDownload(String id) {
        // Uses the same addArticleHit url with the post id as recordPlay, also with no callback.
        requestGet(format(ApiUrls.addArticleHit, id), null);
    }

    @Override
    public void getCategories(String pid, ResultCallback callback) {
        requestGet(format(ApiUrls.categoryList, pid), unwrapList(Category.class, callback));
    }

    @Override
    public void getBanners(String groupId, ResultCallback callback) {
        requestGet(format(ApiUrls.slideItems, groupId), unwrapList(Banner.class, callback));
    }
}
