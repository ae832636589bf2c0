/*
 * Token data from the login response; UserSession adds expires and expiresIn plus a grace margin
 * to decide whether it has run out.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class AuthInfo extends BaseModel {

    @Expose
    @SerializedName("access_token")
    String accessToken;

    @Expose
    @SerializedName("expires_in")
    int expiresIn;

    @Expose
    @SerializedName("expires")
    int expires;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public int getExpires() {
        return expires;
    }

    /**
     * Protected and passes a null manager; a holder such as UserSession attaches one later.
     */
    protected AuthInfo() {
        super(null);
    }
}
