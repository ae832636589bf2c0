package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.service.interfaces.WalletService;

import m.query.main.MQManager;

public class WalletServiceImpl extends BaseService implements WalletService {

    public WalletServiceImpl(MQManager manager) {
        super(manager);
    }

    /**
     * Opens the device store, so later calls made without a manager reach it too.
     */
    @Override
    public void init() {
        prefs();
    }

    @Override
    public boolean isAppStoreRated() {
        return prefs().getBoolean("app_store_rated", false);
    }

    @Override
    public void setAppStoreRated(boolean rated) {
        prefs().edit().putBoolean("app_store_rated", rated).apply();
    }
}
