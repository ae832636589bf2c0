/*
 * Gives service classes one way to call the backend and report outcomes through a ResultCallback.
 * request first asks a UserAuthManager, built through ServiceFactory on the same MQManager, for
 * the current AuthInfo. It then puts the access token into the URL, sends the call through the
 * manager, parses the body into an ApiResponse and delivers it wrapped in an ApiResult. The
 * manager must be set, normally by the one-argument constructor, before any request is made.
 */
package com.valsanor.mtedu.base;

import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.model.response.ApiResponse;
import com.valsanor.mtedu.model.response.AuthInfo;

import java.util.HashMap;

import m.query.main.MQManager;
import m.query.manager.MQHttpRequestManager;

public class BaseApi {

    public MQManager manager;

    public BaseApi() {}
    /**
     * Sets manager before calling onInit, so an override of onInit can already use it; the
     * no-argument constructor leaves manager null and never runs onInit.
     */
    public BaseApi(MQManager manager) {
        this.manager = manager;
        this.onInit();
    }

    protected void onInit() {
    }

    public void respondSuccess(ResultCallback callback) {
        respond(callback, ApiResult.success());
    }

    /**
     * Every respond helper ends here; a null callback makes the result vanish without error.
     */
    public void respond(ResultCallback callback, ApiResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void respondWithObject(ResultCallback callback, Object obj) {
        respond(callback, ApiResult.successWithData(obj));
    }

    public void respondWithText(ResultCallback callback, String text) {
        respond(callback, ApiResult.successWithMessage(text));
    }

    public void respondFail(ResultCallback callback) {
        respond(callback, ApiResult.failure());
    }

    public void respondFailWith(ResultCallback callback, String message) {
        respond(callback, ApiResult.failureWithMessage(message));
    }

    public void respondError(ResultCallback callback, String message) {
        respond(callback, ApiResult.errorWithMessage(message));
    }

    public void requestGet(final String url, final ResultCallback callback) {
        request(url, MQHttpRequestManager.MQHttpRequestMethod.GET, null, null, false, callback);
    }

    public void requestGetWithFlag(final String url, boolean useCache, final ResultCallback callback) {
        request(url, MQHttpRequestManager.MQHttpRequestMethod.GET, null, null, useCache, callback);
    }

    public void requestPost(final String url, final HashMap<String, String> params, final ResultCallback callback) {
        request(url, MQHttpRequestManager.MQHttpRequestMethod.POST, null, params, false, callback);
    }

    public void request(final String url, final MQHttpRequestManager.MQHttpRequestMethod method, final HashMap<String, String> headers, final HashMap<String, String> params, final boolean useCache, final ResultCallback callback) {


        // Each request, even for a URL without {TOKEN}, waits on this auth lookup; if it fails, no
        // HTTP call is made and the auth message is passed on as a failure.
        ServiceFactory.create(manager).createUserAuthManager().getAuthInfo(new ResultCallback() {
            @Override
            public void onResult(ApiResult res) {
                if(res.isSuccess()){
                    AuthInfo info = res.getData(AuthInfo.class);
                    String token = info.getAccessToken();

                    // Insert the current access token into the URL template
                    String fullUrl = url.replace("{TOKEN}", token);

                    MQHttpRequestManager.MQHttpRequestListener listener = new MQHttpRequestManager.MQHttpRequestListener() {
                        @Override
                        public void onFailure(MQHttpRequestManager.MQHttpResult res) {
                            // A transport-level failure is reported as a plain failure with no
                            // message.
                            respondFail(callback);
                        }

                        @Override
                        public void onSuccess(MQHttpRequestManager.MQHttpResult res) {

                            ApiResponse response = ApiResponse.parseResponse(manager, res.getResult());

                            // Caching happens only when useCache is set and the parsed response
                            // reports success; the raw body is stored under the URL template
                            // rather than the token-filled URL, and nothing in request reads it
                            // back.
                            if(useCache && response.isSuccess()){
                                manager.prop(url, res.getResult());
                            }

                            // The ApiResponse is delivered as a success even when its own status
                            // is a failure, so callers must check response.isSuccess themselves.
                            respondWithObject(callback, response);
                        }
                    };

                    // The helpers pass null headers; GET sends no params, while POST and PUT send
                    // the params map.
                    if (method == MQHttpRequestManager.MQHttpRequestMethod.GET) {
                        manager.get(fullUrl, headers, listener);
                    }

                    if (method == MQHttpRequestManager.MQHttpRequestMethod.POST) {
                        manager.post(fullUrl, headers, params, listener);
                    }

                    if (method == MQHttpRequestManager.MQHttpRequestMethod.PUT) {
                        manager.put(fullUrl, headers, params, listener);
                    }
                } else {
                    respondFailWith(callback, res.getMessage());
                }
            }
        });
    }
}
