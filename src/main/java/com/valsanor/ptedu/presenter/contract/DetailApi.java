/*
 * Loads one record's detail by id; the result arrives through ResultCallback.
 */
package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

public interface DetailApi {

    void loadDetail(String id, ResultCallback callback);
}
