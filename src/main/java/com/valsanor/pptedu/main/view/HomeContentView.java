/*
 * Linear-layout container that supplies view_home_content as its layout and adds no behaviour:
 * onInit is empty, so no fields are bound and no data is loaded.
 */
package com.valsanor.pptedu.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valsanor.mtedu.R;

import m.query.widget.base.MQLinearLayout;

public class HomeContentView extends MQLinearLayout {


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

    }

    @Override
    public int onLayout() {
        return R.layout.view_home_content;
    }
}
