package com.valsanor.mtedu.main;

import android.view.View;

import com.valsanor.mtedu.main.view.GoldInfoView;

import m.query.main.MQElement;

/**
 * The app's element class: the MQuery element API for the views bound by @MQBindElement.
 */
public class ProElement extends MQElement {

    public ProElement(View view) {
        super(view);
    }

    public GoldInfoView toGoldInfoView() {
        return toView(GoldInfoView.class);
    }
}
