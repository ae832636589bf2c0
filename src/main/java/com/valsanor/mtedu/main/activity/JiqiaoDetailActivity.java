/*
 * Shows one tip article in a web view. The article comes either as a serialized Post in the intent
 * or, when none is passed, from a load by id through the user service. onInit sets up the nav bar,
 * resolves the model, then wires the share and collect buttons, which both read the shared model
 * field and do nothing while it is null. dataIn renders whatever model holds, so it runs once the
 * model is known, either at once or from the load callback.
 */
package com.valsanor.mtedu.main.activity;

import android.content.Intent;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.config.AppSettings;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.Post;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;

/**
 * 技巧详情
 */
public class JiqiaoDetailActivity extends BaseMainActivity {

    /**
     * Created in onInit before the collect button's handler, which uses it, is attached.
     */
    CollectionManager collectionManager;

    @MQBindElement(R.id.iv_share)
    ProElement iv_share;

    @MQBindElement(R.id.iv_collection)
    ProElement iv_collection;

    @MQBindElement(R.id.wv_article_detail)
    ProElement wvArticleDetail;

    /**
     * Null until getModel finds an intent value or the detail load succeeds.
     */
    Post model;

    /**
     * Builds the page by putting the post body in place of the {CONTENT} marker in the assets
     * detail.html template. It then loads the page with a JS interface named by
     * AppSettings.appName and picks the filled or empty collect icon from isCollected. A null
     * model leaves the screen unchanged.
     */
    private void dataIn() {
        if (model != null) {
            showNavBar(model.getTitle());
            String html = $.assetsFile("detail.html")
                    .replace("{CONTENT}", model.getContent());
            wvArticleDetail.webResponsive();
            wvArticleDetail.webJSInterface(ServiceFactory.create($).createListService(), AppSettings.appName);
            wvArticleDetail.webLoadHtml(html);
            if (model.isCollected()) {
                iv_collection.image(R.mipmap.icon_jiqiao_collection_yes);
            }else {
                iv_collection.image(R.mipmap.icon_jiqiao_collection);
            }
        }
    }

    public static void open(BaseActivity currActivity, String id) {
        Intent it = new Intent(currActivity, JiqiaoDetailActivity.class);
        it.putExtra("id", id);
        currActivity.startActivityAnimate(it);
    }

    /**
     * Passes the whole Post in the intent, so the new screen skips the network load; animate type
     * 5 is set on the manager before starting.
     */
    public static void open(MQManager $, Post model) {
        Intent it = new Intent($.getActivity(), JiqiaoDetailActivity.class);
        it.putExtra("model", model);
        $.activityAnimateType(5);
        $.getActivity(BaseMainActivity.class).startActivityAnimate(it);
    }

    public String getId() {
        return getIntent().getStringExtra("id");
    }

    /**
     * Returns null when the extra is missing or null, which sends onInit down the load-by-id path.
     */
    public Post getModel() {
        if (getIntent().hasExtra("model") && getIntent().getSerializableExtra("model") != null)
            return ((Post) getIntent().getSerializableExtra("model"));
        return null;
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_jiqiao_detail;
    }

    @Override
    protected void onInit() {
        collectionManager = ServiceFactory.create($).createCollectionManager();
        showNavBar("技巧");
        showNavBarLeftButton(R.mipmap.nav_icon_close, new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                finish();
            }
        });
        model = getModel();
        if (model != null)
            dataIn();
        else {
            openLoading();
            ServiceFactory.create($).createUserService()
                    .loadDetail(getId(), true, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult result) {
                            $.closeLoading();
                            if (result.isSuccess()) {
                                $.closeLoading();
                                model = result.getData(Post.class);
                                dataIn();
                            } else {
                                // On failure the server message is toasted and the activity
                                // finishes instead of staying on an empty page.
                                $.toast(result.getMessage());
                                finish();
                            }
                        }
                    });
        }

        iv_share.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                if (model != null) {
                    ServiceFactory.create($)
                            .createNetService().share(model, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult result) {
                        }
                    });
                }
            }
        });

        iv_collection.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                // Copies model into a final local so the callback marks and updates the same post
                // it sent. The event is logged before the null check, so the tap is recorded even
                // when nothing is loaded.
                final Post curr = model;
                ServiceFactory.create($).createFileService().logEvent("301", "点击攻略页面收藏");
                if (curr == null) {
                    return;
                }
                collectionManager.add(curr, new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        if (result.isSuccess()) {
                            curr.setCollected(true);
                            $.toast("技巧收藏成功");
                            iv_collection.image(R.mipmap.icon_jiqiao_collection_yes);
                        }
                    }
                });
            }
        });
    }
}
