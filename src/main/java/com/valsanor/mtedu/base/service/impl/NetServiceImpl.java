/*
 * Sharing through the system chooser: a post or the app's share page goes out as plain text, and a
 * picture as a JPEG stream through a FileProvider uri. Each successful path ends in openChooser,
 * which starts the chooser and answers at once, so the callback never learns whether or where
 * anything was shared. A failed picture save is the only case that answers a failure.
 */
package com.valsanor.mtedu.base.service.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.NetService;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.response.Post;
import com.valsanor.mtedu.model.response.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

import m.query.main.MQManager;

public class NetServiceImpl extends BaseService implements NetService {

    public NetServiceImpl(MQManager manager) {
        super(manager);
    }

    /**
     * Shares the title and the post's web page.
     */
    @Override
    public void share(Post post, ResultCallback callback) {
        // The text is the title, a space and the detail url; shareText also sets the title as the
        // subject.
        shareText(post.getTitle(), post.getTitle() + " " + post.getDetailUrl(), callback);
    }

    /**
     * Saves the picture to the cache and shares it as a stream.
     */
    @Override
    public void share(Bitmap bitmap, ResultCallback callback) {
        Context context = manager.getContext();
        // One fixed file, overwritten by each picture share.
        File file = new File(context.getCacheDir(), "share/share.jpg");
        // Creates the share folder on first use; FileOutputStream cannot create the file without
        // it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            respondFailWith(callback, "图片保存失败");
            // Returns before the chooser, so a picture that failed to save is never offered.
            return;
        }
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // cache file, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the uri without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openChooser(intent, callback);
    }

    /**
     * Shares the app's share page, carrying the current user's id (none after a logout).
     */
    @Override
    public void shareApp(ResultCallback callback) {
        UserInfo info = ServiceFactory.create(manager).createUserAuthManager().getUserInfo();
        // With no stored session, the share url gets an empty uid.
        String uid = info == null ? "" : info.getUid();
        shareText("分享应用", format(ApiUrls.sharePage, uid), callback);
    }

    void shareText(String title, String text, ResultCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        openChooser(intent, callback);
    }

    void openChooser(Intent intent, ResultCallback callback) {
        manager.startActivity(Intent.createChooser(intent, "分享到"));
        // The success text is answered as soon as the chooser starts.
        respondWithText(callback, "请选择要分享到的应用");
    }
}
