/*
 * Shows one product fetched by the id in the launching intent and, on the buy tap, copies a coupon
 * code and launches another installed app. open() stores the id under "KEY_ID", and onInit hides
 * the loading overlay, sets the nav bar and calls loadDetail. On success loadDetail records a
 * play, stores the Post in taoDetail and calls bindViews, which fills the views and the web view.
 * bindViews must not run before taoDetail is set, because every value it shows is read through it.
 */
package com.valsanor.mtedu.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.config.AppSettings;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.Post;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class TaoDetailActivity extends BaseMainActivity {

    /**
     * Null until loadDetail's callback succeeds; bindViews and the buy click handler both read
     * through it.
     */
    Post taoDetail;

    @MQBindElement(R.id.rl_taobao_loading)
    ProElement loadingLayout;

    @MQBindElement(R.id.iv_image)
    ProElement imageView;

    @MQBindElement(R.id.tv_click)
    ProElement clickText;

    @MQBindElement(R.id.tv_titile)
    ProElement titleText;

    @MQBindElement(R.id.tv_price)
    ProElement priceText;

    @MQBindElement(R.id.rl_buy)
    ProElement buyLayout;

    @MQBindElement(R.id.wv_tao_detail)
    ProElement detailWebView;


    @MQBindElement(R.id.tv_old_price)
    ProElement oldPriceText;

    @MQBindElement(R.id.tv_quan)
    ProElement couponText;

    /**
     * The id travels under "KEY_ID", the same key getResourceId reads back.
     */
    public static void open(BaseActivity pageActivity, String resourceId) {
        Intent intent = new Intent(pageActivity, TaoDetailActivity.class);
        intent.putExtra("KEY_ID", resourceId);
        pageActivity.startActivityAnimate(intent);
    }


    /**
     * PackageManager throws NameNotFoundException for a package it cannot find, which is turned
     * into false; any returned info means the package is installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    void bindViews() {

        // 绑定图片
        imageView.loadImageFadeIn(taoDetail.getImage());
        // 标题
        titleText.text(taoDetail.getTitle());
        // 点击量
        clickText.text("浏览量 " + taoDetail.getHits() + "次");
        // 价格
        priceText.text(taoDetail.getExtend().getCurrentPrice() + "");



        // The asset is an HTML template whose "{CONTENT}" placeholder receives the post's content;
        // String.replace substitutes every occurrence.
        String detailTemplate = $.assetsFile("detail.html");
        String detailContent = detailTemplate.replace("{CONTENT}", taoDetail.getContent());

        detailWebView.webResponsive();
        // Registers the list service object for the page's JavaScript under AppSettings.appName as
        // the interface name.
        detailWebView.webJSInterface(ServiceFactory.create($).createListService(), AppSettings.appName);
        detailWebView.webLoadHtml(detailContent);


        oldPriceText.toTextView().setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceText.text("¥" + taoDetail.getExtend().getOriginalPrice());
        oldPriceText.visible($.VISIBLE);
        // 优惠券
        couponText.text(taoDetail.getExtend().getCouponAmount() + "元");

        // The coupon code is put on the clipboard before the launch, so it is there when the other
        // app opens; without that package only a toast is shown.
        buyLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {

                // 粘帖到剪切板
                $.clipboardText(taoDetail.getExtend().getCouponCode());

                PackageManager pm = getPackageManager();


                if (isPackageInstalled("com.taobao.taobao")) {
                    // The overlay shows while the other app starts and is hidden again by onResume
                    // when the user comes back.
                    loadingLayout.visible($.VISIBLE);

                    Intent launchIntent = pm.getLaunchIntentForPackage("com.taobao.taobao");
                    startActivity(launchIntent);
                } else {
                    $.toast("抱歉，您没有安装淘宝客户端，无法享受优惠");
                }
            }
        });


    }

    /**
     * The loading dialog is closed only on success; on failure the activity finishes after
     * toasting the server's message.
     */
    void loadDetail() {
        $.openLoading();
        final String resourceId = getResourceId();
        ServiceFactory.create($).createUserService().loadDetail(resourceId, false, new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {

                if (response.isSuccess()) {
                    // The id is captured as final so the callback can record the play for the same
                    // resource it loaded.
                    ServiceFactory.create($).createUserService().recordPlay(resourceId);

                    $.closeLoading();

                    taoDetail = response.getData(Post.class);
                    taoDetail.setManager($);
                    bindViews();
                } else {
                    $.toast(response.getMessage());
                    finish();
                }
            }
        });
    }

    public String getResourceId() {
        return getIntent().getStringExtra("KEY_ID");
    }


    @Override
    protected void onInit() {
        // The empty click listener makes the overlay clickable, so while it is visible it takes
        // taps that would otherwise reach the views beneath it.
        loadingLayout.visible($.GONE);

        loadingLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {

            }
        });

        showNavBar("商品详情", true);

        loadDetail();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_tao_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the overlay shown by the buy tap once this screen is back in front.
        loadingLayout.visible($.GONE);
    }
}
