/*
 * Sends forum requests and reports each outcome to a ResponseCallback through callSuccess or
 * callError from BasePresenter. Two transport paths are used. request takes a parameter map, and
 * its ApiResponse is checked for success before the JsonResult inside it is checked. query.get
 * returns a raw body, which is parsed into JsonResult. Listing calls hand the parsed result to
 * JsonResult.deliver along with the expected data class, while the sendAction-based calls report
 * only the server message. likePost checks verification first and sends nothing for an unverified
 * user.
 */
package com.valsanor.ptedu.presenter.forum;

import com.valsanor.ptedu.model.data.ItemList;
import com.valsanor.ptedu.model.data.JsonResult;
import com.valsanor.ptedu.model.data.PostList;
import com.valsanor.ptedu.model.data.SubjectList;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.presenter.BasePresenter;
import com.valsanor.ptedu.presenter.callback.ApiResponse;
import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;
import com.valsanor.ptedu.presenter.contract.ForumApi;

import java.util.HashMap;

import m.query.main.MQManager;
import m.query.manager.MQHttpRequestManager;

public class ForumPresenter extends BasePresenter implements ForumApi {

    public ForumPresenter(MQManager query) {
        super(query);
    }


    /**
     * Checks success at two levels: a transport failure reports rsp's message, and a delivered
     * JsonResult whose success flag is false reports the server's own message. On success only the
     * message string is passed on, not any data; loadFavorites and loadPosts rely on this.
     */
    void sendAction(String url, String action, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);

        request(url, params, new ResponseCallback() {
            @Override
            public void onResult(ApiResponse rsp) {
                if (rsp.isSuccess()) {
                    JsonResult result = rsp.getData(JsonResult.class);
                    if (result.isSuccess()) {
                        callSuccess(callback, result.getMessage());
                        return;
                    }

                    callError(callback, result.getMessage());
                    return;
                }

                callError(callback, rsp.getMessage());
            }
        });
    }

    @Override
    public void loadFavorites(String action, final ResponseCallback callback) {
        // Only the server message reaches the callback, since sendAction passes on no data from
        // the response.
        sendAction(com.valsanor.ptedu.config.api.ApiUrls.URL_FAVORITES, action, callback);
    }

    @Override
    public void loadSubjects(final ResponseCallback callback) {
        // An HTTP failure reports no message text. On success, deliver is given SubjectList.class
        // as the shape to decode the data into.
        query.get(com.valsanor.ptedu.config.api.ApiUrls.URL_SUBJECTS, new MQHttpRequestManager.MQHttpRequestListener() {
            @Override
            public void onFailure(MQHttpRequestManager.MQHttpResult result) {
                callError(callback);
            }

            @Override
            public void onSuccess(MQHttpRequestManager.MQHttpResult result) {
                JsonResult.parse(query, result.getResult()).deliver(ForumPresenter.this, SubjectList.class, callback);
            }
        });
    }

    @Override
    public void loadPosts(String action, ResponseCallback callback) {
        sendAction(com.valsanor.ptedu.config.api.ApiUrls.URL_POSTS, action, callback);
    }

    @Override
    public void loadHistory(final ResponseCallback callback) {
        // Follows the same flow as loadSubjects, but decodes into ItemList instead.
        query.get(com.valsanor.ptedu.config.api.ApiUrls.URL_HISTORY, new MQHttpRequestManager.MQHttpRequestListener() {
            @Override
            public void onFailure(MQHttpRequestManager.MQHttpResult result) {
                callError(callback);
            }

            @Override
            public void onSuccess(MQHttpRequestManager.MQHttpResult result) {
                JsonResult.parse(query, result.getResult()).deliver(ForumPresenter.this, ItemList.class, callback);
            }
        });
    }

    @Override
    public void likePost(String postId, final ResponseCallback callback) {
        // If the user is not verified no request is sent and the callback gets an error at once.
        if (!AppServices.get(query).user().isVerified()) {
            callError(callback);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);

        // Unlike sendAction, a transport failure here reports no message and success passes no
        // value; only a server-side rejection carries its message.
        request(com.valsanor.ptedu.config.api.ApiUrls.URL_LIKE_POST, params, new ResponseCallback() {
            @Override
            public void onResult(ApiResponse rsp) {
                if (rsp.isSuccess()) {
                    JsonResult result = rsp.getData(JsonResult.class);
                    if (result.isSuccess()) {
                        callSuccess(callback);
                        return;
                    } else {
                        callError(callback, result.getMessage());
                        return;
                    }
                }

                callError(callback);
            }
        });
    }

    @Override
    public void loadTopics(final ResponseCallback callback) {
        query.get(com.valsanor.ptedu.config.api.ApiUrls.URL_TOPICS, new MQHttpRequestManager.MQHttpRequestListener() {
            @Override
            public void onFailure(MQHttpRequestManager.MQHttpResult result) {
                callError(callback);
            }

            @Override
            public void onSuccess(MQHttpRequestManager.MQHttpResult result) {
                JsonResult.parse(query, result.getResult()).deliver(ForumPresenter.this, ItemList.class, callback);
            }
        });
    }

    @Override
    public void loadArticles(String action, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);

        // Uses the same two-level check as sendAction, but success passes the decoded PostList
        // rather than the message.
        request(com.valsanor.ptedu.config.api.ApiUrls.URL_ARTICLES, params, new ResponseCallback() {
            @Override
            public void onResult(ApiResponse rsp) {
                if (rsp.isSuccess()) {
                    JsonResult result = rsp.getData(JsonResult.class);
                    if (result.isSuccess()) {
                        callSuccess(callback, result.getData(PostList.class));
                        return;
                    }
                    callError(callback, result.getMessage());
                    return;
                }

                callError(callback, rsp.getMessage());
            }
        });
    }

    @Override
    public void loadComments(String postId, ResponseCallback callback) {
        // URL_COMMENTS is a format pattern, and postId is substituted into it, so the id travels
        // in the URL itself rather than in a parameter map.
        String url = query.util().str().format(com.valsanor.ptedu.config.api.ApiUrls.URL_COMMENTS, postId);

        query.get(url, new MQHttpRequestManager.MQHttpRequestListener() {
            @Override
            public void onFailure(MQHttpRequestManager.MQHttpResult result) {
                callError(callback);
            }

            @Override
            public void onSuccess(MQHttpRequestManager.MQHttpResult result) {
                // The success flag is checked directly here instead of going through deliver, so a
                // rejected response reports its message and a successful one passes a PostList.
                JsonResult data = JsonResult.parse(query, result.getResult());
                if (data.isSuccess()) {
                    callSuccess(callback, data.getData(PostList.class));
                    return;
                }
                callError(callback, data.getMessage());
            }
        });
    }
}
