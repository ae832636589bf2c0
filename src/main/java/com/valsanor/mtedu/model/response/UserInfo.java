/*
 * Profile of the signed-in user from the "userinfo" JSON block, with coins, score and VIP state;
 * ResourceInfo.getPrice reads isVip to choose the VIP cost.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class UserInfo extends BaseModel {

    @Expose
    @SerializedName("uid")
    String uid;

    @Expose
    @SerializedName("user_nickname")
    String nickname;

    @Expose
    @SerializedName("avatar")
    String avatar;

    @Expose
    @SerializedName("coin")
    int coin;

    @Expose
    @SerializedName("score")
    int score;

    @Expose
    @SerializedName("vip_datetime")
    String vipDatetime;

    /**
     * A JSON boolean here, unlike Post, where VIP is sent as the integer 1.
     */
    @Expose
    @SerializedName("vip")
    boolean vip;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCoin() {
        return coin;
    }

    public int getScore() {
        return score;
    }

    public String getVipDatetime() {
        return vipDatetime;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Prefixes the uid with "A_", so uid "42" gives "A_42".
     */
    public String getLabel() {
        return "A_" + this.getUid();
    }

    protected UserInfo() {
        super(null);
    }
}
