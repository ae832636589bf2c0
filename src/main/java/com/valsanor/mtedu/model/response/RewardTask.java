/*
 * Reward task entry parsed from JSON with text fields, coin amount, reward count and completion
 * data. finish can be changed locally through setFinish, the only setter, so a task can be marked
 * done without a new response.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class RewardTask extends BaseModel {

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
    @SerializedName("finish")
    boolean finish;

    @Expose
    @SerializedName("complete")
    int complete;

    @Expose
    @SerializedName("coin")
    int coin;

    @Expose
    @SerializedName("reward_number")
    int rewardNumber;

    public int getRewardNumber() {
        return rewardNumber;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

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

    public boolean isFinish() {
        return finish;
    }

    /**
     * Returns the JSON "complete" value, an integer count, not the finish flag.
     */
    public int getCompleteCount() {
        return complete;
    }

    public int getCoin() {
        return coin;
    }

    protected RewardTask() {
        super(null);
    }
}
