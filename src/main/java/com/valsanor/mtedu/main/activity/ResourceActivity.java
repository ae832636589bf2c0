/*
 * Shows one downloadable resource. It loads the resource's detail by the ID passed in the launch
 * intent, fills the views, and handles download, purchase, collection and sharing. onResume calls
 * loadData, whose success callback stores the result in model and calls inView. inView renders the
 * fields and then calls initEvent to attach the click handlers, so the handlers only run on a
 * loaded model. Buying goes through a confirm dialog and the wallet purchase, then reloads with
 * autoDownload set so that download runs on the refreshed model.
 */
package com.valsanor.mtedu.main.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.config.AppSettings;
import com.valsanor.mtedu.util.QqShareHelper;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.manager.AdManager;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.AppConfig;
import com.valsanor.mtedu.model.response.ResourcePost;
import com.valsanor.mtedu.model.response.UserInfo;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.module.alert.MQAlert;

public class ResourceActivity extends BaseMainActivity {

    /**
     * Latest detail from loadData: null until the first successful load, and replaced on each
     * reload.
     */
    ResourcePost model;
    CollectionManager collectionManager;

    FileDownloadListener fileDownloadListener;
    AdManager gdManager;

    @MQBindElement(R.id.rl_download)
    ProElement rlDownload;

    @MQBindElement(R.id.tv_collection)
    ProElement tvCollection;

    @MQBindElement(R.id.iv_collection)
    ProElement ivCollection;

    @MQBindElement(R.id.tv_download)
    ProElement tvDownload;

    @MQBindElement(R.id.iv_pic)
    ProElement ivPic;

    @MQBindElement(R.id.tv_title)
    ProElement tvTitle;

    @MQBindElement(R.id.tv_user_nickname)
    ProElement tvUserNickname;

    @MQBindElement(R.id.tv_download_count)
    ProElement tvDownloadCount;

    @MQBindElement(R.id.tv_consume)
    ProElement tvConsume;

    @MQBindElement(R.id.tv_kt_vip)
    ProElement tvKtVip;

    @MQBindElement(R.id.ll_collect)
    ProElement llCollect;

    @MQBindElement(R.id.wv_resource_detail)
    ProElement wvResourceDetail;

    @MQBindElement(R.id.ll_share)
    ProElement llShare;

    /**
     * Intent extra key shared by open and getId.
     */
    private static final String KEY_ID = "KEY_ID";

    /**
     * Starts this screen for a resource ID. Launching it any other way leaves the extra unset, and
     * getId then returns null.
     */
    public static void open(BaseActivity $, String id) {
        Intent intent = new Intent($, ResourceActivity.class);
        intent.putExtra(KEY_ID, id);
        $.startActivityAnimate(intent);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_resource;
    }

    @Override
    protected void onInit() {
        gdManager = ServiceFactory.create($).createAdManager();
        collectionManager = ServiceFactory.create($).createCollectionManager();

        showNavBar($.stringResId(R.string.resource_detail_title), true);

        // Paired with the onPageEnd call in onDestroy, which uses the same code and label.
        ServiceFactory.create($).createFileService().onPageStart("200", "进入秘籍页面");
        gdManager.init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so prices, VIP state and the collected flag are fetched again
        // when the user returns from another screen such as CoinChangeActivity.
        loadData(false);

    }



    /**
     * Attaches the VIP label's handler. It is called only from the inView branches that invite the
     * user to become a VIP, and the handler does nothing for a user who is not logged in.
     */
    void bindVipEvent() {
        tvKtVip.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {

                if (ServiceFactory.create($).createUserAuthManager().isLogin()) {
                    CoinChangeActivity.open(ResourceActivity.this);
                }

            }
        });
    }

    /**
     * Shows the loading indicator and fetches the detail for getId. On success it stores and
     * renders the detail, and autoDownload true (used after a purchase) then runs download on the
     * new model. On failure the server message is toasted and the activity finishes, so a failed
     * load never leaves an empty detail screen.
     */
    void loadData(final boolean autoDownload) {

        $.openLoading();

        ServiceFactory.create($).createPlayService().loadDetail(getId(), new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {
                if (response.isSuccess()) {
                    $.closeLoading();
                    model = response.getData(ResourcePost.class);
                    model.setManager($);
                    inView();

                    if (autoDownload) {
                        download();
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
     * Sets the star icon and label from model.isCollected. It runs after each add or remove reply,
     * so the UI follows the server's answer rather than the tap.
     */
    void updateCollect() {
        if (model.isCollected()) {
            ivCollection.image(R.mipmap.icon_star_collect_full);
            tvCollection.text("已收藏");
        } else {
            tvCollection.text("收藏");
            ivCollection.image(R.mipmap.icon_star_collect);
        }
    }

    void inView() {

        // Returns early once the activity is finishing, because this runs from the load callback
        // and may be reached after finish has been called.
        if (isFinishing()) {
            return;
        }

        ivPic.loadImageFadeIn(model.getRoundImage());
        tvTitle.text(model.getTitle());
        updateCollect();

        if (model.getAuthor() != null) {
            tvUserNickname.text(model.getAuthor().getNickname());
        }

        AppConfig config = ServiceFactory.create($).createCoinService().getAppConfig();

        // For example, 12 hits shows 12 followed by the download-count suffix.
        tvDownloadCount.text(model.getHits() + "人下载");

        // A blank file URL gets the regular resource-coin price. Otherwise the label shows the
        // purchased text, or the free-download text when the app config is in review mode.
        if (model.isFileUrlBlank()) {
            tvConsume.text(model.getExtend().getConsumeResource() + "资源币");
            rlDownload.visible(View.VISIBLE);
            tvDownload.text("下载资源");

        } else {
            if (config == null || !config.isReview()) {
                tvConsume.text("已购买");
            } else {
                tvConsume.text("免费下载");
            }

            tvDownload.text("下载资源");
            rlDownload.visible(View.VISIBLE);
        }

        // A missing config counts as not in review mode, both here and in the download handler.
        if (config == null || !config.isReview()) {

            // A VIP price of 0 makes the label offer free download with VIP. Otherwise the label
            // depends on whether the logged-in user is a VIP.
            if (model.getVipConsumeResource() == 0) {
                tvKtVip.text("开通VIP后免费下载 >");
                bindVipEvent();
            } else {
                UserInfo userInfo = ServiceFactory.create($).createUserAuthManager().getUserInfo();

                if (userInfo != null && userInfo.isVip()) {

                    if (model.isFileUrlBlank()) {
                        // Shows the VIP price followed by the regular price, struck through and
                        // small. With a VIP price of 5 and a regular price of 10, this reads 5
                        // coins then a struck-out 10 coins.
                        tvConsume.text(Html.fromHtml(model.getExtend().getVipConsumeResource() + "资源币 <strike><small>" + model.getExtend().getConsumeResource() + "资源币</small></strike>"));
                    } else {
                        tvConsume.text("已购买");
                    }

                    tvKtVip.text("已开通VIP 享受特惠价");
                } else {
                    tvKtVip.text("开通VIP后仅需" + model.getVipConsumeResource() + "资源币 >");
                    bindVipEvent();
                }
            }
        } else {

            // Reached only with a non-null config in review mode, so no VIP offer is shown and the
            // VIP label gets no click handler.
            if (config.isReview()) {
                tvKtVip.text("下载后即可使用资源");
            }
        }

        // Handlers are attached after rendering, and again on every reload, because inView runs
        // after each successful load.
        initEvent();

        // The asset template's {CONTENT} placeholder is replaced with the resource's content
        // before the web view loads it. The list service is exposed to the page's scripts under
        // AppSettings.appName.
        String html = $.assetsFile("detail.html");

        html = html.replace("{CONTENT}", model.getContent());

        wvResourceDetail.webResponsive();
        wvResourceDetail.webJSInterface(ServiceFactory.create($).createListService(), AppSettings.appName);
        wvResourceDetail.webLoadHtml(html);


    }



    /**
     * Read from the launch intent on every call rather than cached.
     */
    public String getId() {
        return getIntent().getStringExtra(KEY_ID);
    }

    void initEvent() {

        // In review mode this goes straight to download with no login check. Otherwise a user who
        // is not logged in gets no response, a blank file URL leads to the purchase confirmation,
        // and any other case falls through to download.
        rlDownload.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {

                ServiceFactory.create($).createFileService().logEvent("203", "点击秘籍页面下载");

                AppConfig config = ServiceFactory.create($).createCoinService().getAppConfig();

                if (config != null && config.isReview()) {
                    // Return value is not used here.
                    config.isShowAd();
                } else {

                    if (!ServiceFactory.create($).createUserAuthManager().isLogin()) {
                        return;
                    }

                    if (model.isFileUrlBlank()) {

                        // Return value is not used here.
                        ServiceFactory.create($).createUserAuthManager().getUserInfo().isVip();

                        String message = "首次下载需要消耗" + model.getPrice() + "个资源币，确定要下载吗？";

                        // On confirm, the loading indicator stays open through the purchase. After
                        // success, loadData(true) reloads, closes the indicator and downloads from
                        // the new model. On failure the indicator is closed here and the server
                        // message is shown.
                        $.confirm(message, new MQAlert.MQOnClickListener() {
                            @Override
                            public void onClick() {
                                $.openLoading();
                                ServiceFactory.create($).createWalletManager().purchase(model.getId(), new ResultCallback() {
                                    @Override
                                    public void onResult(ApiResult response) {

                                        if (response.isSuccess()) {
                                            ServiceFactory.create($).createFileService().logEvent("204", "成功消耗资源币下载秘籍");

                                            loadData(true);
                                        } else {
                                            $.closeLoading();
                                            $.toast(response.getMessage());
                                        }
                                    }
                                });
                            }
                        }, null);

                        // Stops here so that download cannot run before the purchase has finished
                        // and the model has been reloaded.
                        return;
                    }

                    if (model.getConsumeResource() == 0) {
                        if (config != null) {
                            // Return value is not used here.
                            config.isShowAd();
                        }
                    }
                }

                download();
            }
        });

        llCollect.visible(View.VISIBLE);

        // Chooses add or remove from the current collected flag. The flag changes only when the
        // server reports success, and the toast shows the server message either way.
        tvCollection.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                updateCollect();
                if (!model.isCollected()) {
                    ServiceFactory.create(ResourceActivity.this.$).createFileService().logEvent("201", "点击秘籍页面收藏");
                    ResourceActivity.this.$.openLoading();
                    collectionManager.add(model, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult response) {

                            if (response.isSuccess()) {
                                model.setCollected(true);
                            }

                            updateCollect();

                            $.closeLoading();

                            $.toast(response.getMessage());
                        }
                    });
                } else {
                    ServiceFactory.create(ResourceActivity.this.$).createFileService().logEvent("205", "点击秘籍页面移除收藏");
                    ResourceActivity.this.$.openLoading();
                    collectionManager.remove(model.getId(), new ResultCallback() {
                        @Override
                        public void onResult(ApiResult response) {

                            if (response.isSuccess()) {
                                model.setCollected(false);
                            }

                            updateCollect();

                            $.closeLoading();

                            $.toast(response.getMessage());
                        }
                    });
                }
            }
        });

        // Shares the current model through the network service and toasts the returned message
        // whatever the outcome.
        llShare.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                ServiceFactory.create($).createFileService().logEvent("202", "点击秘籍页面分享");
                ServiceFactory.create(ResourceActivity.this.$).createNetService().share(model, new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        ResourceActivity.this.$.toast(result.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Copies the model's download URL to the clipboard, records the download for getId, then
     * offers to send the URL through QqShareHelper. A false return from sendText shows a toast,
     * and the second button's handler is empty.
     */
    public void download() {

        String url = model.getDownloadUrl();

        $.clipboardText(url);

        ServiceFactory.create($).createUserService().recordDownload(getId());

        $.confirm("提示：", "下载地址已经复制，您现在要发送到QQ吗？", "发送到QQ", "一会儿再说", new MQAlert.MQOnClickListener() {
            @Override
            public void onClick() {
                if (!QqShareHelper.sendText($.getContext(), url)) {
                    $.toast("发送失败，请确认是否安装QQ应用。");
                }
            }
        }, new MQAlert.MQOnClickListener() {
            @Override
            public void onClick() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page session begun in onInit.
        ServiceFactory.create($).createFileService().onPageEnd("200", "进入秘籍页面");
    }
}
