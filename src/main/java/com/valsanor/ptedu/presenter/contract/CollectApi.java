/*
 * Sets a record's collected state by id and answers through ResultCallback.
 */
package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

public interface CollectApi {

    void updateCollect(String id, boolean collected, ResultCallback callback);
}
