package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * loadMore takes no page argument; results arrive through the callback.
 */
public interface ListLoader {

    void loadMore(ResponseCallback callback);
}
