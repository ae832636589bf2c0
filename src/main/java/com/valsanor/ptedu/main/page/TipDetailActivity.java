/*
 * Shows one tip article in a web view and lets the user share it or add it to their collection.
 * The article either arrives as a serialized "model" extra set by start, or is fetched by the "id"
 * extra when no model is present; both paths end in showArticle. The article field is shared
 * state: the share and collect handlers read it and do nothing while it is still null, for example
 * while the fetch is pending.
 */
package com.valsanor.ptedu.main.page;

import android.content.Intent;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.core.bridge.JsBridge;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.service.result.ApiResponse;
import com.valsanor.ptedu.service.result.listener.ResponseCallback;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.model.data.Article;
import com.valsanor.ptedu.presenter.contract.StudyApi;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;

public class TipDetailActivity extends BaseActivity {
    StudyApi favoriteService;
    Article article;

    @MQBindElement(R.id.wv_article_detail)
    ElementView webView;
    @MQBindElement(R.id.iv_share)
    ElementView shareButton;
    @MQBindElement(R.id.iv_collection)
    ElementView collectionButton;

    /**
     * Passes the whole article as a Serializable extra, so the page can render without a network
     * request.
     */
    public static void start(MQManager query, Article model) {
        Intent intent = new Intent(query.getActivity(), TipDetailActivity.class);
        intent.putExtra("model", model);
        query.activityAnimateType(5);
        query.getActivity(BaseActivity.class).launch(intent);
    }

    /**
     * Fills the {CONTENT} placeholder in the detail.html asset with the article body, registers
     * the JS bridge before loading the HTML, and sets the collect icon from the article's
     * collected flag.
     */
    private void showArticle() {
        if(article!=null) {
            setTitle(article.getTitle());
            // 加载内容
            String template = $.assetsFile("detail.html");
            template = template.replace("{CONTENT}", article.getContent());
            webView.webResponsive();
            webView.webJSInterface(AppServices.of($).getJsBridge(), JsBridge.INTERFACE);
            webView.webLoadHtml(template);

            collectionButton.image(article.isCollected()?
                    R.mipmap.icon_jiqiao_collection_yes:R.mipmap.icon_jiqiao_collection);
        }
    }

    public String getArticleId(){
        return getIntent().getStringExtra("id");
    }

    /**
     * Returns null when the "model" extra is absent or null, which sends onInit down the
     * fetch-by-id path.
     */
    public Article getArticle(){
        if(getIntent().hasExtra("model") && getIntent().getSerializableExtra("model")!=null){
            return (Article) getIntent().getSerializableExtra("model");
        }
        return null;
    }

    @Override
    protected void onInit() {
        favoriteService = AppServices.of($).getStudyApi();
        setTitle("技巧");
        setLeftButton(R.mipmap.nav_icon_close, new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                finish();
            }
        });

        article = getArticle();
        if(article != null){
            showArticle();
        }else{
            // On failure the message is shown and the page closes, since there is nothing to
            // display.
            showLoading();
            // 加载技巧详情
            AppServices.of($).getArticleApi().loadArticle(getArticleId(), true, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    $.closeLoading();
                    if(response.isSuccess()){
                        $.closeLoading();
                        article = response.getData(Article.class);
                        showArticle();
                    }else{
                        $.toast(response.getMessage());
                        finish();
                    }
                }});
        }

        shareButton.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                if(article == null){ return; }
                AppServices.of($).getShareApi().share(article, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {

                    }
                });
            }
        });


        collectionButton.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement e) {
                // Copied to a local so the callback updates the same article object that was
                // clicked, even if the field is reassigned later.
                Article article = TipDetailActivity.this.article;
                // The click is tracked before the null check, so it is logged even when no article
                // has loaded yet.
                AppServices.of($).getTracker().track("301","点击攻略页面收藏");
                if(article == null){ return; }

                favoriteService.favorite(article,
                        new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                // Only success changes state: the article is marked collected and
                                // the icon is switched. A failure leaves everything as it was and
                                // shows no message.
                                if(response.isSuccess()){
                                    article.setCollected(true);
                                    $.toast("技巧收藏成功");
                                    collectionButton.image(R.mipmap.icon_jiqiao_collection_yes);
                                }
                            }
                        });
            }
        });

    }

    @Override
    protected int onLayout() {
        return R.layout.activity_jiqiao_detail;
    }
}
