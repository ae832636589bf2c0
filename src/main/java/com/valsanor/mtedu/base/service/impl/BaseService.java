package com.valsanor.mtedu.base.service.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsanor.mtedu.base.BaseApi;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.model.BaseModel;
import com.valsanor.mtedu.model.response.ApiResponse;

import java.util.HashMap;

import m.query.main.MQManager;
import m.query.main.MQUtility;

/**
 * Common ground of the services: the device store and the unwrapping of the server's
 * {code, data, message} reply into what the screens read.
 */
public class BaseService extends BaseApi {

    /**
     * Models passed between screens lose their manager; the store is then reached through the
     * application seen last.
     */
    static Context appContext;

    public BaseService(MQManager manager) {
        super(manager);
    }

    protected SharedPreferences prefs() {
        if (manager != null) {
            appContext = manager.getContext().getApplicationContext();
        }
        return appContext.getSharedPreferences("mtedu", Context.MODE_PRIVATE);
    }

    protected String format(String url, Object... args) {
        return MQUtility.instance().str().format(url, args);
    }

    protected HashMap<String, String> params(String name, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(name, value);
        return params;
    }

    /**
     * Answers the payload as cls (Boolean and String are read from the raw data; null answers the
     * server's message only), or the server's message on failure.
     */
    protected ResultCallback unwrap(final Class<?> cls, final ResultCallback callback) {
        return new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                ApiResponse response = result.isSuccess() ? result.getData(ApiResponse.class) : null;
                if (response == null) {
                    respond(callback, result);
                } else if (!response.isSuccess()) {
                    respondFailWith(callback, response.getMessage());
                } else if (cls == null) {
                    respondWithText(callback, response.getMessage());
                } else if (cls == Boolean.class) {
                    respondWithObject(callback, Boolean.valueOf(response.getData()));
                } else if (cls == String.class) {
                    respondWithObject(callback, response.getData());
                } else {
                    respondWithObject(callback, response.getDataAs(cls.asSubclass(BaseModel.class)));
                }
            }
        };
    }

    /**
     * Answers the payload as a List of cls, or the server's message on failure.
     */
    protected ResultCallback unwrapList(final Class<? extends BaseModel> cls, final ResultCallback callback) {
        return new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                ApiResponse response = result.isSuccess() ? result.getData(ApiResponse.class) : null;
                if (response == null) {
                    respond(callback, result);
                } else {
                    response.dispatchResult(BaseService.this, cls, callback);
                }
            }
        };
    }
}
