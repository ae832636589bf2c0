/*
 * Order plus the full resource post it refers to, parsed from the "post" key.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetail extends Order {

    @Expose
    @SerializedName("post")
    ResourcePost post;

    public ResourcePost getPost() {
        return post;
    }
}
