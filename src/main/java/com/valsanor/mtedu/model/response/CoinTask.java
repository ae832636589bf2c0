/*
 * Read-only coin task entry parsed from JSON, exposing name, action, image and the coin amount.
 * Absent keys leave Java defaults, such as null strings and 0 coin.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class CoinTask extends BaseModel {

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("action")
    String action;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("coin")
    int coin;

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public String getImage() {
        return image;
    }

    public int getCoin() {
        return coin;
    }

    protected CoinTask() {
        super(null);
    }
}
