/*
 * App configuration and device facts. The config fetched from the server is kept as JSON in the
 * shared store under app_config and served from there until a forced reload. getChannel reads the
 * manifest's CHANNEL meta-data, which other services put into their urls. Permission requests are
 * handed to the system on the current activity.
 */
package com.valsanor.mtedu.base.service.impl;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.CoinService;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.response.ApiResponse;
import com.valsanor.mtedu.model.response.AppConfig;

import m.query.main.MQManager;
import m.query.main.MQUtility;

public class CoinServiceImpl extends BaseService implements CoinService {

    public CoinServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public void load(boolean force, final ResultCallback callback) {
        AppConfig kept = getAppConfig();
        // A stored config answers at once with no request; force skips it, so load(true, cb)
        // always goes to the server.
        if (!force && kept != null) {
            respondWithObject(callback, kept);
            return;
        }
        String url = format(ApiUrls.appConfig, manager.appVersion(), getChannel());
        requestGetWithFlag(url, true, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                ApiResponse response = result.isSuccess() ? result.getData(ApiResponse.class) : null;
                if (response != null && response.isSuccess()) {
                    // Stored before unwrapping, and only on a successful reply, so a failed reload
                    // leaves the last good config in place.
                    prefs().edit().putString("app_config", response.getData()).apply();
                }
                // The same result is unwrapped again to answer an AppConfig or the server's
                // message.
                unwrap(AppConfig.class, callback).onResult(result);
            }
        });
    }

    @Override
    public void loadConfig(ResultCallback callback) {
        load(false, callback);
    }

    @Override
    public AppConfig getAppConfig() {
        String json = prefs().getString("app_config", null);
        if (json == null) {
            return null;
        }
        AppConfig config = MQUtility.instance().json().parse(AppConfig.class, json);
        // Parsed models carry no manager, so the current one is attached.
        config.setManager(manager);
        return config;
    }

    /**
     * The CHANNEL meta-data of the manifest.
     */
    @Override
    public String getChannel() {
        // Called for its side effect: it sets the static appContext that the next line reads.
        prefs();
        try {
            return appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Asks the system on the current activity; the answer goes to that activity.
     */
    @Override
    public void requestPermissions(String[] permissions, ResultCallback callback) {
        ActivityCompat.requestPermissions(manager.getActivity(), permissions, 1);
        // Answered right away, so success means only that the request was made, not that anything
        // was granted.
        respondSuccess(callback);
    }
}
