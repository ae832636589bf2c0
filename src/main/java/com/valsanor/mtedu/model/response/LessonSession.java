/*
 * One named session of a course, holding its video items as parsed. getItems hands back the list
 * itself, and that list may be null when the key is absent.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

import java.util.List;

public class LessonSession extends BaseModel {

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("items")
    List<VideoItem> items;

    public String getName() {
        return name;
    }

    public List<VideoItem> getItems() {
        return items;
    }

    protected LessonSession() {
        super(null);
    }
}
