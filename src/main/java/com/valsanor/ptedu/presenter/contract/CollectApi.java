package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * Sets an item's collected state; collected carries the target state.
 */
public interface CollectApi {

    void updateCollect(String id, boolean collected, ResponseCallback callback);
}
