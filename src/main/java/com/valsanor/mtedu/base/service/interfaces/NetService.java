/*
 * Three share entry points, for a Post, a Bitmap or the app itself; each reports its outcome
 * through the given ResultCallback.
 */
package com.valsanor.mtedu.base.service.interfaces;

import android.graphics.Bitmap;

import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.model.response.Post;

/**
 * Sharing through the system share sheet.
 */
public interface NetService {
    void share(Post post, ResultCallback callback);

    void share(Bitmap bitmap, ResultCallback callback);

    void shareApp(ResultCallback callback);
}
