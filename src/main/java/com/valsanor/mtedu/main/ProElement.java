package com.valsanor.mtedu.main;

import android.view.View;

import m.query.main.MQElement;

/**
 * The app's element class: the MQuery element API for the views bound by @MQBindElement.
 */
public class ProElement extends MQElement {

    public ProElement(View view) {
        super(view);
    }
}
