package com.valsanor.mtedu.base.service.interfaces;

import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.model.response.AppConfig;

/**
 * The app's configuration from the server, the distribution channel and runtime permissions.
 */
public interface CoinService {

    /**
     * Answers the AppConfig: from the server when forced or none is kept yet, else the kept one.
     */
    void load(boolean force, ResultCallback callback);

    void loadConfig(ResultCallback callback);

    /**
     * The AppConfig last loaded; null before the first load.
     */
    AppConfig getAppConfig();

    String getChannel();

    void requestPermissions(String[] permissions, ResultCallback callback);
}
