/*
 * Content post shared by articles, videos, courses, resources and products, told apart by the
 * integer type. Nested models parse the "more", "author" and "extend" blocks. getMore and
 * getExtend attach this post's manager before returning them, so ResourceInfo.getPrice can reach
 * the user service. Lookups that need services, such as isCollected, require a manager on the post
 * first, and toCollectionModel copies the display fields into a local collection record.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.model.BaseModel;
import com.valsanor.mtedu.model.realm.CollectionModel;

import java.util.List;

import m.query.main.MQUtility;
import m.query.utils.StringUtils;

public class Post extends BaseModel {

    /**
     * Maps types 0 to 4 to a display label; any other value gets the same label as type 0.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 0:
                return "热门攻略";
            case 1:
                return "精彩视频";
            case 2:
                return "推荐课程";
            case 3:
                return "资源库";
            case 4:
                return "精选商品";
        }
        return "热门攻略";
    }

    /**
     * Thumbnail holder parsed from the "more" block and used as the image fallback.
     */
    public class PostThumbnail extends BaseModel {
        @Expose
        @SerializedName("thumbnail")
        String thumbnail;

        protected PostThumbnail() {
            super(null);
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }

    public class AuthorInfo extends BaseModel {
        @Expose
        @SerializedName("user_nickname")
        String nickname;

        @Expose
        @SerializedName("avatar")
        String avatar;

        protected AuthorInfo() {
            super(null);
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Extra data for resources and products: file link and size, costs for normal and VIP users
     * kept as strings, and product pricing text.
     */
    public static class ResourceInfo extends BaseModel {

        @Expose
        @SerializedName("fileurl")
        String fileUrl;

        @Expose
        @SerializedName("filesize")
        String fileSize;

        @Expose
        @SerializedName("consume_resource")
        String consumeResource;

        @Expose
        @SerializedName("vip_consume_resource")
        String vipConsumeResource;

        protected ResourceInfo() {
            super(null);
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        /**
         * Blank or non-numeric text gives 0, so "12" gives 12 while "abc" or "" gives 0.
         */
        public int getConsumeResource() {
            if (MQUtility.instance().str().isBlank(consumeResource)) {
                return 0;
            }
            try {
                return Integer.parseInt(consumeResource);
            } catch (Exception ignored) {

            }
            return 0;
        }

        /**
         * VIP users pay the VIP cost and others the normal cost; the manager must already be
         * attached, as getExtend does.
         */
        public int getPrice() {
            UserInfo userInfo = ServiceFactory.create(manager).createUserAuthManager().getUserInfo();
            if (userInfo.isVip()) {
                return getVipConsumeResource();
            }
            return getConsumeResource();
        }

        /**
         * Same parsing rules as getConsumeResource, applied to the VIP cost.
         */
        public int getVipConsumeResource() {
            if (MQUtility.instance().str().isBlank(vipConsumeResource)) {
                return 0;
            }
            try {
                return Integer.parseInt(vipConsumeResource);
            } catch (Exception ignored) {

            }
            return 0;
        }

        // 精选商品 (post_type 4): price, old price and coupon
        @Expose @SerializedName("price") String currentPrice;
        @Expose @SerializedName("old_price") String originalPrice;
        @Expose @SerializedName("coupon_amount") String couponAmount;
        @Expose @SerializedName("coupon_code") String couponCode;

        public String getCurrentPrice() { return currentPrice; }
        public String getOriginalPrice() { return originalPrice; }
        public String getCouponAmount() { return couponAmount; }
        public String getCouponCode() { return couponCode; }
    }

    @Expose
    @SerializedName("category_id")
    int categoryId;

    @Expose
    @SerializedName("id")
    String postId;

    @Expose
    @SerializedName("post_title")
    String title;

    @Expose
    @SerializedName("post_excerpt")
    String excerpt;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("post_type")
    int type;

    @Expose
    @SerializedName("update_time")
    String updateTime;

    @Expose
    @SerializedName("published_time")
    String publishedTime;

    @Expose
    @SerializedName("post_hits")
    int hits;

    @Expose
    @SerializedName("post_content")
    String content;

    /**
     * Server-side flag, consulted by isCollected only outside review mode; setCollected changes it
     * locally.
     */
    @Expose
    @SerializedName("collected")
    boolean collected;

    /**
     * Sent as an integer, and only 1 means VIP.
     */
    @Expose
    @SerializedName("is_vip")
    int vip;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isVip() {
        return vip == 1;
    }

    @Expose
    @SerializedName("author")
    AuthorInfo author;

    public AuthorInfo getAuthor() {
        return author;
    }

    @Expose
    @SerializedName("more")
    PostThumbnail more;

    /**
     * The manager is copied on every call, so the nested object can use services even when the
     * post got its manager late.
     */
    public PostThumbnail getMore() {
        if (more != null) {
            more.setManager(manager);
        }
        return more;
    }

    public int getHits() {
        return hits;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public String getId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Title shortened by the string utility's cut with a limit of 30.
     */
    public String getSummary() {
        return MQUtility.instance().str().cut(title, 30);
    }

    public String getExcerpt() {
        return excerpt;
    }

    public int getType() {
        return type;
    }

    /**
     * A blank image falls back to the thumbnail from "more" when that block exists.
     */
    public String getImage() {
        if (StringUtils.instance().isBlank(image) && getMore() != null) {
            return getMore().getThumbnail();
        }
        return image;
    }

    /**
     * Appends the "#round" marker to whatever getImage returns.
     */
    public String getRoundImage() {
        return getImage() + "#round";
    }

    /**
     * Related posts parsed as full Post objects; getRecommends attaches no manager to them.
     */
    @Expose
    @SerializedName("recommends")
    List<Post> recommends;

    @Expose
    @SerializedName("extend")
    ResourceInfo extend;

    /**
     * Type 2 is a recommended course, 3 a resource and 4 a selected product, matching getTypeName.
     */
    public boolean isRecommendCourse() {
        return getType() == 2;
    }

    public boolean isResource() {
        return getType() == 3;
    }

    public boolean isSelectedProduct() {
        return getType() == 4;
    }

    /**
     * With no config, or in review mode, the answer comes from the local collection store by post
     * id; otherwise the server's collected flag is used.
     */
    public boolean isCollected() {
        AppConfig appConfig = ServiceFactory.create(manager).createCoinService().getAppConfig();
        if (appConfig == null || appConfig.isReview()) {
            return CollectionModel.get(getId()) != null;
        } else {
            return collected;
        }
    }

    public ResourceInfo getExtend() {
        if (extend != null) {
            extend.setManager(manager);
        }
        return extend;
    }

    /**
     * Type 3 opens the file page and type 2 the lesson page; every other type, including 4, opens
     * the article page. Each URL is formatted with the post id.
     */
    public String getDetailUrl() {
        if (getType() == 3) {
            return MQUtility.instance().str().format(ApiUrls.fileDetailPage, getId());
        } else if (getType() == 2) {
            return MQUtility.instance().str().format(ApiUrls.lessonDetailPage, getId());
        } else {
            return MQUtility.instance().str().format(ApiUrls.artDetailPage, getId());
        }
    }

    public List<Post> getRecommends() {
        return recommends;
    }

    protected Post() {
        super(null);
    }

    /**
     * Builds a new record without storing it; saving it is left to the caller.
     */
    public CollectionModel toCollectionModel() {
        CollectionModel data = new CollectionModel();
        data.setId(getId());
        data.setDescript(getExcerpt());
        data.setHits(getHits());
        data.setPic(getImage());
        data.setTitle(getTitle());
        data.setType(getType());
        return data;
    }
}
