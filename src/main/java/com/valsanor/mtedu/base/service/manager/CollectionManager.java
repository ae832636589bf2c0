/*
 * Adds, removes and pages the user's collected posts. add and remove first ask isLocal, which
 * reads the AppConfig kept by the coin service; when local they write CollectionModel and answer a
 * fixed text at once, otherwise they post the post id to the server and pass its unwrapped reply
 * on. getCollection always goes to the server, whatever isLocal would say.
 */
package com.valsanor.mtedu.base.service.manager;

import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.impl.BaseService;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.realm.CollectionModel;
import com.valsanor.mtedu.model.response.AppConfig;
import com.valsanor.mtedu.model.response.Post;
import com.valsanor.mtedu.model.response.PostItem;

import java.util.List;

import m.query.main.MQManager;

/**
 * The user's collection: on the server, or on the device (CollectionModel) while there is no
 * config or the app is in review, which is where Post.isCollected() looks then.
 */
public class CollectionManager extends BaseService {

    public CollectionManager(MQManager manager) {
        super(manager);
    }

    /**
     * Re-read on every call, so once a config loads or review ends, later calls switch to the
     * server without making a new manager.
     */
    boolean isLocal() {
        AppConfig config = ServiceFactory.create(manager).createCoinService().getAppConfig();
        return config == null || config.isReview();
    }

    public void add(Post post, ResultCallback callback) {
        if (isLocal()) {
            // The whole Post is needed here because the device copy stores
            // post.toCollectionModel(); the server path sends only the id.
            CollectionModel.add(post.toCollectionModel());
            respondWithText(callback, "收藏成功");
            return;
        }
        requestPost(ApiUrls.addCollection, params("post_id", post.getId()), unwrap(null, callback));
    }

    public void remove(String postId, ResultCallback callback) {
        if (isLocal()) {
            CollectionModel.remove(postId);
            respondWithText(callback, "已取消收藏");
            return;
        }
        requestPost(ApiUrls.removeCollection, params("post_id", postId), unwrap(null, callback));
    }

    /**
     * Answers one page (1-based) of the user's collection on the server, as a List of Post.
     */
    public void getCollection(int page, int pageSize, final ResultCallback callback) {
        requestGet(format(ApiUrls.getCollection, page, pageSize), unwrapList(PostItem.class, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // Failures are passed on untouched; on success the PostItem list is converted to
                // Posts and each is handed this manager before the list is answered.
                if (result.isFailure()) {
                    respond(callback, result);
                    return;
                }
                List<Post> posts = PostItem.toPostList(result.getData(List.class));
                for (Post post : posts) {
                    post.setManager(manager);
                }
                respondWithObject(callback, posts);
            }
        }));
    }
}
