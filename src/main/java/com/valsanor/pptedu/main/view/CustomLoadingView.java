/*
 * Transparent loading overlay: the constructor inflates view_custom_loading into itself, binds the
 * web element, clears the layout background and shows the loading.html asset in a responsive web
 * view.
 */
package com.valsanor.pptedu.main.view;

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
    MQElement webElement;

    public CustomLoadingView(Context context) {
        super(context);
        rootElement = new MQElement(this);
        rootElement.layoutInflateResId(R.layout.view_custom_loading, rootElement);
        rootElement.binder(this);
        rootElement.toView(RelativeLayout.class).setBackgroundColor(Color.TRANSPARENT);
        webElement.webResponsive();
        webElement.webLoadHtml(rootElement.assetsFile("loading.html"));
        // Both the background colour and the background drawable's alpha are cleared, so the web
        // view draws no backdrop behind the page.
        webElement.toView(WebView.class).setBackgroundColor(0x00000000);
        webElement.toView(WebView.class).getBackground().setAlpha(0);

    }


}
