/*
 * Session holding the parsed user and auth blocks plus a token; the getters and setters for the
 * nested objects copy the session's manager onto them.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

import m.query.main.MQUtility;

public class UserSession extends BaseModel {

    String token;

    @Expose
    @SerializedName("userinfo")
    UserInfo userInfo;

    @Expose
    @SerializedName("authinfo")
    AuthInfo authInfo;

    protected UserSession() {
        super(null);
    }

    /**
     * A null token is replaced once by an empty string and stored, so callers never get null.
     */
    public String getToken() {
        if (token == null) {
            token = "";
        }
        return token;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        if (authInfo != null) {
            authInfo.setManager(manager);
        }
        this.authInfo = authInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            userInfo.setManager(manager);
        }
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        if (userInfo != null) {
            userInfo.setManager(manager);
        }
        return userInfo;
    }

    public AuthInfo getAuthInfo() {
        if (authInfo != null) {
            authInfo.setManager(manager);
        }
        return authInfo;
    }

    /**
     * Missing auth info counts as expired. With expires 1000 and expiresIn 7200, adding 300 gives
     * 8500, so now 8499 is valid and 8500 is expired.
     */
    public boolean isAuthExpired() {
        if (authInfo == null) {
            return true;
        }
        long now = MQUtility.instance().date().time();
        // 300 seconds of grace past expires + expiresIn
        return !(authInfo.getExpires() + authInfo.getExpiresIn() + 300 > now);
    }
}
