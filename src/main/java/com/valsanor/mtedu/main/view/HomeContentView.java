/*
 * Home page container that binds its banner child and lets the host refresh it. reload finds the
 * HomeBannerView behind the bound element and calls its loadBanners. It therefore needs onInit's
 * binding to have run first.
 */
package com.valsanor.mtedu.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.annotation.MQBindElement;
import m.query.widget.base.MQLinearLayout;

public class HomeContentView extends MQLinearLayout {

    @MQBindElement(R.id.banner)
    ProElement banner;

    public HomeContentView(Context context) {
        super(context);
    }

    public HomeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit() {
        $.binder(this);
    }

    /**
     * 刷新Banner
     */
    public void reload() {
        banner.toView(HomeBannerView.class).loadBanners();
    }

    @Override
    public int onLayout() {
        return R.layout.view_home_content;
    }


}
