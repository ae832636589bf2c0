package com.valsanor.ptedu.main.page;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.common.web.JsBridge;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.presenter.response.ApiResponse;
import com.valsanor.ptedu.presenter.response.callback.ResponseCallback;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.model.entity.Article;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class TaoDetailActivity extends BaseActivity {

    Article taoDetail;

    @MQBindElement(R.id.rl_taobao_loading)
    ElementView loadingLayout;

    @MQBindElement(R.id.iv_image)
    ElementView imageView;

    @MQBindElement(R.id.tv_click)
    ElementView clickText;

    @MQBindElement(R.id.tv_titile)
    ElementView titleText;

    @MQBindElement(R.id.tv_price)
    ElementView priceText;

    @MQBindElement(R.id.rl_buy)
    ElementView buyLayout;

    @MQBindElement(R.id.wv_tao_detail)
    ElementView detailWebView;


    @MQBindElement(R.id.tv_old_price)
    ElementView oldPriceText;

    @MQBindElement(R.id.tv_quan)
    ElementView couponText;

    public static void start(PageActivity pageActivity, String resourceId) {
        Intent intent = new Intent(pageActivity, TaoDetailActivity.class);
        intent.putExtra("KEY_ID", resourceId);
        pageActivity.startPage(intent);
    }


    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }


    void bindViews() {

        // 绑定图片
        imageView.loadImageFadeIn(taoDetail.getImage());
        // 标题
        titleText.text(taoDetail.getTitle());
        // 点击量
        clickText.text("浏览量 " + taoDetail.getCount() + "次");
        // 价格
        priceText.text(taoDetail.getPrice().getCurrentPrice() + "");



        String detailTemplate = $.assetsFile("detail.html");
        String detailContent = detailTemplate.replace("{CONTENT}", taoDetail.getContent());

        detailWebView.webResponsive();
        detailWebView.webJSInterface(AppServices.get($).webInterface(), JsBridge.NAME);
        detailWebView.webLoadHtml(detailContent);


        oldPriceText.toTextView().setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceText.text("¥" + taoDetail.getPrice().getOriginalPrice());
        oldPriceText.visible($.VISIBLE);
        // 优惠券
        couponText.text(taoDetail.getPrice().getCouponAmount() + "元");

        buyLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {

                // 粘帖到剪切板
                $.clipboardText(taoDetail.getPrice().getCouponCode());

                PackageManager pm = getPackageManager();


                if (isPackageInstalled("com.taobao.taobao")) {
                    loadingLayout.visible($.VISIBLE);

                    Intent launchIntent = pm.getLaunchIntentForPackage("com.taobao.taobao");
                    startActivity(launchIntent);
                } else {
                    $.toast("抱歉，您没有安装淘宝客户端，无法享受优惠");
                }
            }
        });


    }

    void loadDetail() {
        $.openLoading();
        final String resourceId = getResourceId();
        AppServices.get($).articles().loadArticle(resourceId, true, new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {

                if (response.isSuccess()) {
                    AppServices.get($).articles().markViewed(resourceId);

                    $.closeLoading();

                    taoDetail = response.getData(Article.class);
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
        loadingLayout.visible($.GONE);

        loadingLayout.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {

            }
        });

        setNavTitleWithBack("商品详情", true);

        loadDetail();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_tao_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingLayout.visible($.GONE);
    }
}
