package com.valsanor.mtedu.base.service.interfaces;

/**
 * Whether the user has rated the app in the store, kept on the device.
 */
public interface WalletService {
    void init();

    boolean isAppStoreRated();

    void setAppStoreRated(boolean rated);
}
