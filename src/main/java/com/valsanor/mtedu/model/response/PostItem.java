/*
 * Wrapper around a post taken from the "post" key; toPostList unwraps a list of them.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PostItem extends BaseModel {

    @Expose
    @SerializedName("post")
    Post post;

    /**
     * Null input gives null and an empty list gives an empty list. Each item's post is added in
     * order, even when it is null.
     */
    public static List<Post> toPostList(List<PostItem> items) {
        if (items == null) {
            return null;
        }
        List<Post> data = new ArrayList<>();
        for (PostItem item : items) {
            data.add(item.getPost());
        }
        return data;
    }

    public Post getPost() {
        return post;
    }

    protected PostItem() {
        super(null);
    }
}
