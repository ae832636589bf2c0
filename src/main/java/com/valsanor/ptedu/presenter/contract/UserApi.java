package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.model.data.AppConfig;
import com.valsanor.ptedu.model.data.UserProfile;
import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * Mixes two styles: the load* calls answer through ResponseCallback, while getUserInfo, getConfig,
 * isVip and isVerified return values directly.
 */
public interface UserApi {

    void loadBanners(ResponseCallback callback);

    void loadNotices(ResponseCallback callback);

    void loadSearch(String keyword, ResponseCallback callback);

    void loadUserList(String type, String date, ResponseCallback callback);

    void loadUserPage(String type, String page, String date, String month, ResponseCallback callback);

    UserProfile getUserInfo();

    AppConfig getConfig();

    boolean isVip();

    boolean isVerified();

    void clearCache();
}
