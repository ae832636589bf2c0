package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * Loads one record by id; the result arrives through the callback.
 */
public interface DetailApi {

    void loadDetail(String id, ResponseCallback callback);
}
