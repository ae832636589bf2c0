package com.valsanor.mtedu.base.service.manager;

import m.query.main.MQManager;

/**
 * Plain stand-in for the ad service the app wraps here: no ad SDK is present, so nothing ever
 * loads and show() shows nothing.
 */
public class AdManager {

    public AdManager(MQManager manager) {
    }

    public void init() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
