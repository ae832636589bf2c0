package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.model.response.AppConfig;
import com.valsanor.mtedu.model.response.UserInfo;
import com.valsanor.mtedu.base.api.callback.ResultCallback;

/**
 * Mixes two styles: the load* calls answer through ResultCallback, while getUserInfo, getConfig,
 * isVip and isVerified return values directly.
 */
public interface UserApi {

    void loadBanners(ResultCallback callback);

    void loadNotices(ResultCallback callback);

    void loadSearch(String keyword, ResultCallback callback);

    void loadUserList(String type, String date, ResultCallback callback);

    void loadUserPage(String type, String page, String date, String month, ResultCallback callback);

    UserInfo getUserInfo();

    AppConfig getConfig();

    boolean isVip();

    boolean isVerified();

    void clearCache();
}
