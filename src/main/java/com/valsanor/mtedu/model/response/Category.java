/*
 * Read-only category with id and name from JSON; the JSON "id" lands in categoryId and is read
 * back through getId.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

public class Category extends BaseModel {

    @Expose
    @SerializedName("id")
    int categoryId;

    @Expose
    @SerializedName("name")
    String name;

    public int getId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    protected Category() {
        super(null);
    }
}
