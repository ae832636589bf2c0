/*
 * Read-only banner entry with title, image and url filled from JSON. Its manager stays null unless
 * a caller attaches one, since the constructor passes null.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class Banner extends BaseModel {

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("url")
    String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    protected Banner() {
        super(null);
    }
}
