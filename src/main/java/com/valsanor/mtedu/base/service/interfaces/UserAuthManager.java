package com.valsanor.mtedu.base.service.interfaces;

import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.model.response.UserInfo;

/**
 * The account on this device: a guest account until the user binds or logs in.
 */
public interface UserAuthManager {

    /**
     * Answers the AuthInfo every request carries; registers a guest account on first use and
     * refreshes an expired token.
     */
    void getAuthInfo(ResultCallback callback);

    /**
     * Answers a Boolean: whether the account name exists.
     */
    void checkAccount(String account, ResultCallback callback);

    /**
     * Binds the current guest account to the account name, password and nickname.
     */
    void register(String account, String password, String repassword, String nickname, ResultCallback callback);

    void login(String account, String password, ResultCallback callback);

    /**
     * Back to a guest session.
     */
    void logout();

    /**
     * Requires a logged-in user: when there is none, opens the login page and returns false.
     */
    boolean isLogin();

    /**
     * Whether a user is logged in, without opening anything.
     */
    boolean isLoggedIn();

    /**
     * The current user as last loaded; null before the first session.
     */
    UserInfo getUserInfo();

    /**
     * Reloads the current user from the server; answers the UserSession.
     */
    void refreshUserInfo(ResultCallback callback);
}
