package com.valsanor.mtedu.base.api;

/**
 * Outcome of a service call: success or failure, an optional payload and a message. A failure
 * always carries a message the screens can show.
 */
public class ApiResult {

    public static final String NETWORK_ERROR = "网络错误，请稍后重试";

    boolean success;
    Object data;
    String message;

    ApiResult(boolean success, Object data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static ApiResult success() {
        return new ApiResult(true, null, null);
    }

    public static ApiResult successWithData(Object data) {
        return new ApiResult(true, data, null);
    }

    public static ApiResult successWithMessage(String message) {
        return new ApiResult(true, null, message);
    }

    public static ApiResult failure() {
        return new ApiResult(false, null, NETWORK_ERROR);
    }

    /**
     * A blank message falls back to the network error text.
     */
    public static ApiResult failureWithMessage(String message) {
        if (message == null || message.trim().isEmpty()) {
            return failure();
        }
        return new ApiResult(false, null, message);
    }

    /**
     * Nothing tells errors from failures apart, so an error is a failure with its message.
     */
    public static ApiResult errorWithMessage(String message) {
        return failureWithMessage(message);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * True for failures and errors alike.
     */
    public boolean isFailure() {
        return !success;
    }

    public <T> T getData(Class<T> cls) {
        return cls.cast(data);
    }

    public String getMessage() {
        return message;
    }
}
