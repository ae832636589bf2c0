/*
 * Single-method callback through which service calls hand back their ApiResult.
 */
package com.valsanor.mtedu.base.api.callback;

import com.valsanor.mtedu.base.api.ApiResult;

public interface ResultCallback {
    void onResult(ApiResult result);
}
