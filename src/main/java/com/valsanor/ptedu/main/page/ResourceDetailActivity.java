/*
 * Shows one downloadable resource, looked up by the id in the launching intent, with price, VIP,
 * collect, download and share actions. onResume calls loadDetail(false) on every return to the
 * foreground, so the detail is fetched and rebound each time, and bindDetail ends by calling
 * bindActions to wire the click handlers. A successful purchase reloads with shareAfterLoad set,
 * so the refreshed detail is bound before the download link goes to shareToQq. shareToQq copies
 * the download URL and offers to send it. onInit fetches the session and study services and opens
 * page statistic "200", which onDestroy closes.
 */
package com.valsanor.ptedu.main.page;

import android.content.Intent;
import android.text.Html;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.common.share.QqShare;
import com.valsanor.ptedu.common.web.JsBridge;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.presenter.response.ApiResponse;
import com.valsanor.ptedu.presenter.response.callback.ResponseCallback;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.model.entity.ResourceDetail;
import com.valsanor.ptedu.model.entity.UserInfo;
import com.valsanor.ptedu.model.entity.UserProfile;
import com.valsanor.ptedu.presenter.contract.Session;
import com.valsanor.ptedu.presenter.contract.StudyApi;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.module.alert.MQAlert;

public class ResourceDetailActivity extends BaseActivity {

    /**
     * Null until the first load succeeds; every click handler reads through it.
     */
    ResourceDetail resourceDetail;
    /**
     * Used by the collect handler to add a collection; set in onInit.
     */
    StudyApi collectService;
    /**
     * Set in onInit from the app services' session.
     */
    Session detailService;

    @MQBindElement(R.id.rl_download)
    ElementView downloadLayout;

    @MQBindElement(R.id.tv_collection)
    ElementView collectionText;

    @MQBindElement(R.id.iv_collection)
    ElementView collectionIcon;

    @MQBindElement(R.id.tv_download)
    ElementView downloadText;


    @MQBindElement(R.id.iv_pic)
    ElementView picImage;

    @MQBindElement(R.id.tv_title)
    ElementView titleText;

    @MQBindElement(R.id.tv_user_nickname)
    ElementView nicknameText;

    @MQBindElement(R.id.tv_download_count)
    ElementView downloadCountText;

    @MQBindElement(R.id.tv_consume)
    ElementView consumeText;

    @MQBindElement(R.id.tv_kt_vip)
    ElementView vipText;

    @MQBindElement(R.id.ll_collect)
    ElementView collectLayout;

    @MQBindElement(R.id.wv_resource_detail)
    ElementView detailWebView;

    @MQBindElement(R.id.ll_share)
    ElementView shareLayout;

    /**
     * The id is stored under "KEY_ID", which getResourceId reads back.
     */
    public static void start(PageActivity pageActivity, String resourceId) {
        Intent intent = new Intent(pageActivity, ResourceDetailActivity.class);
        intent.putExtra("KEY_ID", resourceId);
        pageActivity.startPage(intent);
    }


    /**
     * Reflects only the local collected flag; callers change that flag after a server reply and
     * then call this.
     */
    void updateCollectState() {
        if (resourceDetail.isCollected()) {
            collectionIcon.image(R.mipmap.icon_star_collect_full);
            collectionText.text("已收藏");
        } else {
            collectionText.text("收藏");
            collectionIcon.image(R.mipmap.icon_star_collect);
        }
    }

    void bindDetail() {

        // The network reply can arrive after the page has started finishing, for example after the
        // user pressed back; binding is skipped then.
        if (isFinishing()) {
            return;
        }

        picImage.loadImageFadeIn(resourceDetail.getImageUrl());
        titleText.text(resourceDetail.getTitle());

        updateCollectState();

        // When there is no author the nickname view keeps its layout text.
        if (resourceDetail.getAuthor() != null) {
            nicknameText.text(resourceDetail.getAuthor().getNickname());
        }

        // Cached user info, which may be null; every use below checks for that.
        UserInfo userInfo = AppServices.get($).appManager().getUserInfo();

        downloadCountText.text(resourceDetail.getCount() + "人下载");
        // Both branches show the download button with the same label; only the cost text differs.
        // A resource that still needs buying shows its original price in coins; otherwise
        // free-download users see a free label and everyone else a bought label.
        if (resourceDetail.isNeedBuy()) {

            consumeText.text(resourceDetail.getPrice().getOriginalPrice() + "资源币");
            downloadLayout.visible($.VISIBLE);
            downloadText.text("下载资源");

        } else {

            if (userInfo != null && userInfo.isFreeDownload()) {
                consumeText.text("免费下载");
            } else {
                consumeText.text("已购买");
            }

            downloadText.text("下载资源");
            downloadLayout.visible($.VISIBLE);
        }


        // VIP text has three cases: free-download users get a plain hint; a VIP price of 0 offers
        // VIP with a tappable link; otherwise the result depends on the profile's VIP flag.
        // Example: VIP price 5 and a non-VIP profile shows the 5 and binds the link.
        if (userInfo != null && userInfo.isFreeDownload()) {
            vipText.text("下载后即可使用资源");
        } else if (resourceDetail.getVipPrice() == 0) {
            vipText.text("开通VIP后免费下载 >");
            bindVipButton();
        } else {

            UserProfile profile = AppServices.get($).user().getProfile();

            if (profile != null && profile.isVip()) {

                if (resourceDetail.isNeedBuy()) {
                    // Html.fromHtml turns the strike and small tags into styling, so a VIP sees
                    // the current price next to a smaller struck-through original price.
                    consumeText.text(Html.fromHtml(resourceDetail.getPrice().getCurrentPrice() + "资源币 <strike><small>" + resourceDetail.getPrice().getOriginalPrice() + "资源币</small></strike>"));
                } else {
                    consumeText.text("已购买");
                }
                vipText.text("已开通VIP 享受特惠价");

            } else {
                // 未开通vip
                vipText.text("开通VIP后仅需" + resourceDetail.getVipPrice() + "资源币 >");
                bindVipButton();
            }
        }

        // Handlers are wired only after the data is bound, because each of them reads
        // resourceDetail.
        bindActions();

        String detailTemplate = $.assetsFile("detail.html");
        String detailContent = detailTemplate.replace("{CONTENT}", resourceDetail.getContent());
        detailWebView.webResponsive();
        // The web page's JavaScript reaches the app's web interface object under JsBridge.NAME.
        detailWebView.webJSInterface(AppServices.get($).webInterface(), JsBridge.NAME);
        detailWebView.webLoadHtml(detailContent);
    }

    /**
     * shareAfterLoad is true only on the purchase success path; in both branches the loading
     * dialog is closed before anything else.
     */
    void loadDetail(final boolean shareAfterLoad) {
        $.openLoading();
        AppServices.get($).resources().loadResource(getResourceId(), new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {

                if (response.isSuccess()) {
                    $.closeLoading();
                    resourceDetail = response.getData(ResourceDetail.class);
                    resourceDetail.setManager($);

                    bindDetail();

                    if (shareAfterLoad) {
                        shareToQq();
                    }
                } else {
                    $.closeLoading();
                    $.toast(response.getMessage());
                    finish();
                }
            }
        });
    }

    /**
     * The VIP link opens ExchangeLauncher only when checkLogin returns true.
     */
    void bindVipButton() {
        vipText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {

                if (AppServices.get($).user().checkLogin()) {
                    ExchangeLauncher.open(ResourceDetailActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppServices.get($).stats().onPageEnd("200", "进入秘籍页面");
    }

    @Override
    protected void onInit() {

        detailService = AppServices.get($).session();
        collectService = AppServices.get($).studyApi();

        // Page statistic "200" opened here is closed with the same id in onDestroy.
        setNavTitleWithBack($.stringResId(R.string.resource_detail_title), true);
        AppServices.get($).stats().onPageStart("200", "进入秘籍页面");
        detailService.logout();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_resource;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including the first, so returning from pages opened here, such
        // as ExchangeLauncher, refreshes prices and the collected state.
        loadDetail(false);
    }

    void bindActions() {


        // Free-download users skip the login check and go straight to the link; everyone else must
        // pass checkLogin. A logged-in user who still has to buy is asked to confirm the coin
        // cost; otherwise the link is offered directly.
        downloadLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {

                AppServices.get($).stats().onEvent("203", "点击秘籍页面下载");
                UserInfo userInfo = AppServices.get($).appManager().getUserInfo();

                if (userInfo != null && userInfo.isFreeDownload()) {
                    userInfo.isPermissionRequired();
                    shareToQq();
                } else if (AppServices.get($).user().checkLogin()) {
                    if (resourceDetail.isNeedBuy()) {
                        // 首次下载要收费
                        AppServices.get($).user().getProfile().isVip();
                        // The confirm text shows getBuyCoins; the null second listener gives the
                        // cancel button no action.
                        $.confirm("首次下载需要消耗" + resourceDetail.getBuyCoins() + "个资源币，确定要下载吗？", new MQAlert.MQOnClickListener() {
                            @Override
                            public void onClick() {
                                $.openLoading();
                                // On success the loading dialog stays open and is closed by
                                // loadDetail's callback; here it is closed only on failure.
                                AppServices.get($).coins().buyResource(resourceDetail.getId(), new ResponseCallback() {
                                    @Override
                                    public void onResult(ApiResponse apiResponse) {
                                        if (apiResponse.isSuccess()) {
                                            AppServices.get($).stats().onEvent("204", "成功消耗资源币下载秘籍");
                                            loadDetail(true);
                                        } else {
                                            $.closeLoading();
                                            $.toast(apiResponse.getMessage());
                                        }
                                    }
                                });
                            }
                        }, null);
                    } else {
                        if (resourceDetail.getDownloadCoins() == 0 && userInfo != null) {
                            userInfo.isPermissionRequired();
                        }
                        shareToQq();
                    }
                }
            }
        });

        collectLayout.visible($.VISIBLE);
        // The tap is taken on the text view, not the layout made visible above it. It resyncs the
        // icon first, then chooses add or remove from the current flag.
        collectionText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {
                updateCollectState();

                if (!resourceDetail.isCollected()) {
                    AppServices.get($).stats().onEvent("201", "点击秘籍页面收藏");
                    $.openLoading();
                    // Adding goes through the study service, while removing below goes through
                    // collectApi.updateCollect with false.
                    collectService.uploadStudy(resourceDetail , new ResponseCallback() {

                        @Override
                        public void onResult(ApiResponse apiResponse) {
                            if (apiResponse.isSuccess()) {
                                // The flag changes only when the server reports success; the view
                                // is refreshed and the server's message is toasted either way.
                                resourceDetail.setCollected(true);
                            }
                            updateCollectState();
                            $.closeLoading();
                            $.toast(apiResponse.getMessage());
                        }
                    });
                } else {
                    AppServices.get($).stats().onEvent("205", "点击秘籍页面移除收藏");
                    $.openLoading();
                    AppServices.get($).collectApi().updateCollect(resourceDetail.getId(), false, new ResponseCallback() {
                        @Override
                        public void onResult(ApiResponse apiResponse) {
                            if (apiResponse.isSuccess()) {
                                resourceDetail.setCollected(false);
                            }
                            updateCollectState();
                            $.closeLoading();
                            $.toast(apiResponse.getMessage());
                        }
                    });
                }
            }
        });


        shareLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {
                AppServices.get($).stats().onEvent("202", "点击秘籍页面分享");
                // Whatever the share call reports, its message is shown as a toast.
                AppServices.get($).share().shareResource(resourceDetail, new ResponseCallback() {

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        $.toast(apiResponse.getMessage());
                    }
                });
            }
        });
    }


    public String getResourceId() {
        return getIntent().getStringExtra("KEY_ID");
    }

    /**
     * The URL goes on the clipboard before the dialog, so it stays copied even when the user picks
     * the second button, whose listener does nothing.
     */
    public void shareToQq() {
        final String url = resourceDetail.getDownloadUrl();

        /**
         * 复制地址
         */

        $.clipboardText(url);

        // Marks the resource as viewed using the intent id, not the loaded detail's id.
        AppServices.get($).articles().markViewed(getResourceId());
        $.confirm("提示：", "下载地址已经复制，您现在要发送到QQ吗？", "发送到QQ", "一会儿再说", new MQAlert.MQOnClickListener() {
            @Override
            public void onClick() {

                // A false return from QqShare.sendText leads to a toast asking the user to check
                // that the app is installed.
                if (!QqShare.sendText($.getContext(), url)) {
                    $.toast("发送失败，请确认是否安装QQ应用。");
                }
            }
        }, new MQAlert.MQOnClickListener() {
            @Override
            public void onClick() {
            }
        });


    }
}
