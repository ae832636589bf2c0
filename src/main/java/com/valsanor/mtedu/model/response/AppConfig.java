/*
 * Server app configuration whose flag fields arrive as strings. The boolean readers treat only the
 * exact text "1" as true and a missing flag as false, and getServiceQq substitutes a fixed string
 * when the value is blank.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.model.BaseModel;

import m.query.main.MQManager;
import m.query.main.MQUtility;

public class AppConfig extends BaseModel {

    @Expose
    @SerializedName("is_support_app_store_review")
    String supportAppStoreReviewFlag;

    @Expose
    @SerializedName("is_review")
    String reviewFlag;

    @Expose
    @SerializedName("is_show_ad")
    String showAdFlag;

    @Expose
    @SerializedName("service_qq")
    String serviceQq;

    public AppConfig(MQManager manager) {
        super(manager);
    }

    /**
     * "0", "true" and null all give false here.
     */
    public boolean isSupportAppStoreReview() {
        if (supportAppStoreReviewFlag == null) {
            return false;
        }
        return supportAppStoreReviewFlag.equals("1");
    }

    public boolean isReview() {
        if (reviewFlag == null) {
            return false;
        }
        return reviewFlag.equals("1");
    }

    public boolean isShowAd() {
        if (showAdFlag == null) {
            return false;
        }
        return showAdFlag.equals("1");
    }

    public String getServiceQq() {
        // A blank value falls back to the fixed default.
        if (MQUtility.instance().str().isBlank(serviceQq)) {
            return "123456789";
        }
        return serviceQq;
    }
}
