/*
 * Read-only order record with id, related post id, title and price. Price is parsed into a double
 * while the ids stay strings as sent, and OrderDetail extends it with the full post.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class Order extends BaseModel {

    @Expose
    @SerializedName("orderid")
    String orderId;

    @Expose
    @SerializedName("post_id")
    String postId;

    @Expose
    @SerializedName("price")
    double price;

    @Expose
    @SerializedName("title")
    String title;

    public String getOrderId() {
        return orderId;
    }

    public String getPostId() {
        return postId;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    protected Order() {
        super(null);
    }
}
