/*
 * One playable video of a lesson session with a name and url. selected has no JSON annotations and
 * is changed only through setSelected, and isVideoMissing treats a blank url as missing.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

import m.query.main.MQUtility;

public class VideoItem extends BaseModel {

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("video_url")
    String videoUrl;

    boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVideoMissing() {
        return MQUtility.instance().str().isBlank(getVideoUrl());
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    protected VideoItem() {
        super(null);
    }
}
