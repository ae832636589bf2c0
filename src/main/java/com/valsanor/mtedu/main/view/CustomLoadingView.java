/*
 * A transparent overlay that inflates its layout, binds its WebView field and loads an animated
 * page from the app's assets. Binding must come before any use of loadingWeb, because the binder
 * fills that field.
 */
package com.valsanor.mtedu.main.view;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valsanor.mtedu.R;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class CustomLoadingView extends RelativeLayout {
    MQElement rootElement;
    @MQBindElement(R.id.wvLoading)
    MQElement loadingWeb;

    public CustomLoadingView(Context context) {
        super(context);

        // 初始化
        this.rootElement = new MQElement(this);
        this.rootElement.layoutInflateResId(R.layout.view_custom_loading, this.rootElement);
        this.rootElement.binder(this);

        // 设置背景为透明（包括WebView）
        this.rootElement.toView(RelativeLayout.class).setBackgroundColor(Color.TRANSPARENT);

        // 加载动画页面
        this.loadingWeb.webResponsive();
        this.loadingWeb.webLoadHtml(this.rootElement.assetsFile("loading.html"));
        // The WebView background is set transparent and its drawable alpha to 0, so only the
        // page's own drawing shows over what lies behind.
        this.loadingWeb.toView(WebView.class).setBackgroundColor(Color.TRANSPARENT);
        this.loadingWeb.toView(WebView.class).getBackground().setAlpha(0);
    }

}
