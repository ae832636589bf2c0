/*
 * Article detail page for the id carried in its intent. onInit loads the Post behind a loading
 * overlay, then dataIn fills the header and renders the content into the web view through an
 * assets template; a failed load toasts the message and closes the page. The collect and share
 * buttons do nothing until the Post has loaded. Collecting goes through CollectionManager, whose
 * callback changes the model's flag only on success and then redraws the button.
 */
package com.valsanor.mtedu.main.activity;

import android.content.Intent;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.config.AppSettings;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.Post;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

/**
 * 攻略详情
 */
public class ArticleDetailActivity extends BaseMainActivity {

    @MQBindElement(R.id.wv_article_detail)
    ProElement wvArticleDetail;
    @MQBindElement(R.id.tv_update_time)
    ProElement tvUpdateTime;
    @MQBindElement(R.id.tv_title)
    ProElement tvTitle;
    @MQBindElement(R.id.iv_author_avatar)
    ProElement ivAuthorAvatar;
    @MQBindElement(R.id.tv_author_nickname)
    ProElement tvAuthorNickname;
    @MQBindElement(R.id.ll_collect)
    ProElement llCollect;
    @MQBindElement(R.id.tv_collection)
    ProElement tvCollection;
    @MQBindElement(R.id.iv_collection)
    ProElement ivCollection;
    @MQBindElement(R.id.tv_read_count)
    ProElement tvReadCount;
    @MQBindElement(R.id.ll_share)
    ProElement llShare;

    CollectionManager collectionManager;

    Post model;

    /**
     * The id travels as the "id" extra and is read back by getId; the start goes through
     * startActivityAnimate so the shared page transition applies.
     */
    public static void open(BaseActivity activity, String id) {
        Intent it = new Intent(activity, ArticleDetailActivity.class);
        it.putExtra("id", id);
        activity.startActivityAnimate(it);
    }

    public String getId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void onInit() {
        collectionManager = ServiceFactory.create($).createCollectionManager();
        showNavBar("攻略", true);

        // 打开时计一次阅读
        openLoading();
        ServiceFactory.create($).createUserService().loadDetail(getId(), true, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                closeLoading();
                // On failure model stays null, which keeps both click handlers below inert while
                // the page closes.
                if (result.isSuccess()) {
                    model = result.getData(Post.class);
                    dataIn();
                } else {
                    $.toast(result.getMessage());
                    finish();
                }
            }
        });

        llCollect.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                if (model == null) {
                    return;
                }
                // The current flag picks the action: a collected post is removed by id, otherwise
                // the whole Post is added.
                if (model.isCollected()) {
                    collectionManager.remove(model.getId(), collectCallback(false));
                } else {
                    collectionManager.add(model, collectCallback(true));
                }
            }
        });

        llShare.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                if (model != null) {
                    // The share result is ignored; the empty callback is there only because share
                    // takes one.
                    ServiceFactory.create($).createNetService().share(model, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult result) {
                        }
                    });
                }
            }
        });
    }

    void dataIn() {
        tvTitle.text(model.getTitle());
        if (model.getAuthor() != null) {
            ivAuthorAvatar.loadImageFadeIn(model.getAuthor().getAvatar());
            tvAuthorNickname.text(model.getAuthor().getNickname());
        }
        tvUpdateTime.text(model.getUpdateTime());
        tvReadCount.text(model.getHits() + " 人阅读");
        // The article HTML replaces the {CONTENT} placeholder in the assets file detail.html, so
        // the content is shown inside that template's markup.
        String html = $.assetsFile("detail.html").replace("{CONTENT}", model.getContent());
        wvArticleDetail.webResponsive();
        // The list service is exposed to page scripts under the app name as the JavaScript
        // interface name.
        wvArticleDetail.webJSInterface(ServiceFactory.create($).createListService(), AppSettings.appName);
        wvArticleDetail.webLoadHtml(html);
        // Drawn last so the collect button matches the flag of the Post just loaded.
        updateCollect();
    }

    ResultCallback collectCallback(final boolean collected) {
        return new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // On failure the flag stays as it was; the button is redrawn and the returned
                // message is toasted either way.
                if (result.isSuccess()) {
                    model.setCollected(collected);
                }
                updateCollect();
                $.toast(result.getMessage());
            }
        };
    }

    /**
     * Expects model to be non-null; both callers run only after a Post has loaded.
     */
    void updateCollect() {
        if (model.isCollected()) {
            ivCollection.image(R.mipmap.icon_jiqiao_collection_yes);
            tvCollection.text("已收藏");
        } else {
            ivCollection.image(R.mipmap.icon_jiqiao_collection);
            tvCollection.text("收藏");
        }
    }
}
