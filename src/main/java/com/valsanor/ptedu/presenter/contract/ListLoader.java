/*
 * Loads the next batch of a list and delivers it through ResultCallback.
 */
package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

public interface ListLoader {

    void loadMore(ResultCallback callback);
}
