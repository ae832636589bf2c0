/*
 * Wraps the common server envelope of code, data and message. parseResponse builds it from raw
 * JSON, and callers then read data as one model or as a list, or hand the outcome to a BaseApi
 * callback. Every object it produces from data gets this response's manager attached.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.base.BaseApi;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.model.BaseModel;

import java.util.List;

import m.query.main.MQManager;
import m.query.main.MQUtility;

import org.json.JSONObject;

public class ApiResponse extends BaseModel {

    @Expose
    @SerializedName("code")
    int code;

    @Expose
    @SerializedName("data")
    String data;

    @Expose
    @SerializedName("message")
    String message;

    public ApiResponse(MQManager manager) {
        super(manager);
    }

    /**
     * Fields are read in the order code, data, message. A failure stops at that point and the
     * partly filled object is still returned, so a missing "code" leaves code at 0 and isSuccess
     * false.
     */
    public static ApiResponse parseResponse(MQManager manager, String json) {
        JSONObject jsonObject = manager.util().json().parse(json);
        ApiResponse response = new ApiResponse(manager);
        try {
            response.setCode(jsonObject.getInt("code"));
            response.setData(jsonObject.optString("data", null));
            response.setMessage(jsonObject.getString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Blank data gives null instead of an object.
     */
    public <T extends BaseModel> T getDataAs(Class<T> clazz) {
        if (MQUtility.instance().str().isNotBlank(getData())) {
            T obj = manager.util().json().parse(clazz, getData());
            obj.setManager(manager);
            return obj;
        }
        return null;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * On success the data is parsed as a list of cls, so it must hold a JSON array; otherwise the
     * server message goes to the fail callback.
     */
    public void dispatchResult(BaseApi api, Class cls, ResultCallback resultCallback) {
        if (isSuccess()) {
            api.respondWithObject(resultCallback, getDataList(cls));
        } else {
            api.respondFailWith(resultCallback, getMessage());
        }
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Only code 1 counts as success.
     */
    public boolean isSuccess() {
        return code == 1;
    }

    public String getData() {
        return data;
    }

    public <T extends BaseModel> List<T> getDataList(Class<T> cls) {
        List<T> list = manager.util().json().parseList(cls, getData());
        for (BaseModel item : list) {
            item.setManager(manager);
        }
        return list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
