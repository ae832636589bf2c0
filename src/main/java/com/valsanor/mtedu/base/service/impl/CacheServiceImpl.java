/*
 * Rewards a store rating by running the appstore_review task through TaskServiceImpl, whose reply
 * stores the user's new balance and answers the server's message.
 */
package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.CacheService;

import m.query.main.MQManager;

public class CacheServiceImpl extends BaseService implements CacheService {

    public CacheServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public void rewardAppStoreRating(ResultCallback callback) {
        new TaskServiceImpl(manager).doTask("appstore_review", callback);
    }
}
