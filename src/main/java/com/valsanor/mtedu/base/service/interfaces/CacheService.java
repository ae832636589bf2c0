package com.valsanor.mtedu.base.service.interfaces;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

public interface CacheService {

    /**
     * Claims the coins for rating the app in the store (the server's app-store-review task).
     */
    void rewardAppStoreRating(ResultCallback callback);
}
