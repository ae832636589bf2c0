/*
 * Read-only task entry with name, action, image, description and coin amount parsed from JSON. It
 * shares RewardTask's core fields but has no completion or reward count data, and its manager
 * starts null.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class TaskItem extends BaseModel {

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
    @SerializedName("description")
    String description;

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

    public String getDescription() {
        return description;
    }

    public int getCoin() {
        return coin;
    }

    protected TaskItem() {
        super(null);
    }
}
