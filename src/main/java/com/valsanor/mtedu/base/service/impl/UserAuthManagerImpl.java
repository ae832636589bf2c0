/*
 * Session life cycle for the services. A guest account is registered on first need, keyed to the
 * install time, and its token is refreshed when it expires; register converts that guest into a
 * named account, and login replaces it. Each reply that carries a session is written to the store
 * with a logged_in flag, and models are then read back from the store, not from the reply.
 * keepSession is also used by other services to store the balances their replies carry.
 */
package com.valsanor.mtedu.base.service.impl;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.request.LoginRequest;
import com.valsanor.mtedu.model.response.ApiResponse;
import com.valsanor.mtedu.model.response.AuthInfo;
import com.valsanor.mtedu.model.response.UserInfo;
import com.valsanor.mtedu.model.response.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.query.main.MQManager;
import m.query.main.MQUtility;
import m.query.manager.MQHttpRequestManager;

/**
 * Keeps the session (the server's userinfo + authinfo reply) on the device. Its own requests go
 * straight through the manager, since BaseApi.request asks getAuthInfo first.
 */
public class UserAuthManagerImpl extends BaseService implements UserAuthManager {

    /**
     * Requests that arrive while the guest account is being registered wait for it, so a device
     * gets one guest account; the wait belongs to the application it started in.
     */
    static List<ResultCallback> waitingForGuest;
    /**
     * Compared by identity with appContext: a list left by an earlier application is ignored, and
     * a fresh registration starts.
     */
    static Object waitingApp;

    public UserAuthManagerImpl(MQManager manager) {
        super(manager);
    }

    /**
     * Null when nothing is stored, as before the first registration or after logout.
     */
    UserSession getSession() {
        String json = prefs().getString("session", null);
        if (json == null) {
            return null;
        }
        UserSession session = MQUtility.instance().json().parse(UserSession.class, json);
        // Parsed models carry no manager, so the current one is attached.
        session.setManager(manager);
        return session;
    }

    void saveSession(String json, boolean loggedIn) {
        // Session and flag go in one edit, so the stored session and the stored flag change
        // together.
        prefs().edit().putString("session", json).putBoolean("logged_in", loggedIn).apply();
    }

    @Override
    public void getAuthInfo(final ResultCallback callback) {
        UserSession session = getSession();
        if (session == null || session.getAuthInfo() == null) {
            registerGuest(callback);
        } else if (session.isAuthExpired()) {
            // The refresh is a GET with the current access token, and it keeps the present
            // logged-in state, so a refreshed guest stays a guest.
            String url = format(ApiUrls.refreshToken, session.getAuthInfo().getAccessToken());
            requestSession(url, null, isLoggedIn(), new ResultCallback() {
                @Override
                public void onResult(ApiResult result) {
                    if (result.isSuccess()) {
                        // Answers the AuthInfo of the session just stored, as the other branches
                        // do.
                        respondWithObject(callback, result.getData(UserSession.class).getAuthInfo());
                    } else {
                        // The server no longer knows the token: start over as a guest.
                        logout();
                        // Any failed refresh lands here, a network failure included; logout
                        // empties the store first, so if the guest registration also fails, no
                        // expired session is left behind.
                        registerGuest(callback);
                    }
                }
            });
        } else {
            // A token that has not expired answers with no request.
            respondWithObject(callback, session.getAuthInfo());
        }
    }

    void registerGuest(ResultCallback callback) {
        // Called to set the static appContext compared below.
        prefs();
        if (waitingForGuest != null && waitingApp == appContext) {
            // A registration is already under way, so this caller waits for its reply instead of
            // sending a second one.
            waitingForGuest.add(callback);
            return;
        }
        waitingForGuest = new ArrayList<>();
        waitingForGuest.add(callback);
        waitingApp = appContext;
        // The url gets the install time in seconds; the empty params map makes requestSession
        // POST, and the guest is saved as not logged in.
        String url = format(ApiUrls.userRegister, installTime());
        requestSession(url, new HashMap<String, String>(), false, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                List<ResultCallback> waiting = waitingForGuest;
                // Cleared before answering, so a callback that asks again starts a new
                // registration instead of joining the list being iterated.
                waitingForGuest = null;
                for (ResultCallback each : waiting) {
                    if (result.isSuccess()) {
                        // Every waiter gets the same outcome: the new AuthInfo or the same failing
                        // result.
                        respondWithObject(each, result.getData(UserSession.class).getAuthInfo());
                    } else {
                        respond(each, result);
                    }
                }
            }
        });
    }

    String installTime() {
        try {
            // firstInstallTime is in milliseconds; dividing by 1000 gives whole seconds, e.g. 5999
            // ms becomes 5.
            return String.valueOf(appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).firstInstallTime / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback when the package lookup fails: the library's current time takes the place
            // of the install time.
            return String.valueOf(MQUtility.instance().date().time());
        }
    }

    /**
     * GET (params null) or POST a call that answers a session; keeps it and answers the
     * UserSession, or the server's message.
     */
    void requestSession(String url, HashMap<String, String> params, final boolean loggedIn, final ResultCallback callback) {
        MQHttpRequestManager.MQHttpRequestListener listener = new MQHttpRequestManager.MQHttpRequestListener() {
            @Override
            public void onFailure(MQHttpRequestManager.MQHttpResult res) {
                respondFail(callback);
            }

            @Override
            public void onSuccess(MQHttpRequestManager.MQHttpResult res) {
                // The manager's listener gets the raw body, so it is parsed here rather than by
                // BaseApi.
                ApiResponse response = ApiResponse.parseResponse(manager, res.getResult());
                if (response.isSuccess()) {
                    // The data field is the session JSON, stored with the loggedIn flag the caller
                    // chose.
                    saveSession(response.getData(), loggedIn);
                    // Answered from the store, so the session carries the manager like any other
                    // read.
                    respond(callback, ApiResult.successWithData(getSession()));
                } else {
                    respondFailWith(callback, response.getMessage());
                }
            }
        };
        // Null params choose GET; any map, even an empty one, chooses POST.
        if (params == null) {
            manager.get(url, null, listener);
        } else {
            manager.post(url, null, params, listener);
        }
    }

    /**
     * For calls whose reply data is the session with new balances: keeps it, then answers the
     * UserSession (withSession) or the server's message.
     */
    ResultCallback keepSession(final boolean withSession, final ResultCallback callback) {
        return new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // A failed result, or one without data, is passed on unchanged.
                ApiResponse response = result.isSuccess() ? result.getData(ApiResponse.class) : null;
                if (response == null) {
                    respond(callback, result);
                } else if (!response.isSuccess()) {
                    respondFailWith(callback, response.getMessage());
                } else {
                    // isLoggedIn is read before the save, so the flag keeps its present value: a
                    // guest earning coins stays a guest.
                    saveSession(response.getData(), isLoggedIn());
                    respond(callback, withSession ? ApiResult.successWithData(getSession())
                            : ApiResult.successWithMessage(response.getMessage()));
                }
            }
        };
    }

    @Override
    public void checkAccount(String account, ResultCallback callback) {
        // Boolean.valueOf on the data: only a case-insensitive true answers true, so 1 or yes
        // answers false.
        requestGet(format(ApiUrls.userExist, encode(account), "3"), unwrap(Boolean.class, callback));
    }

    /**
     * Sent with the guest's token, so the server turns the guest account into this one.
     */
    @Override
    public void register(final String account, final String password, final String repassword, final String nickname, final ResultCallback callback) {
        // Makes sure a guest token exists first; this may register a guest or refresh a token
        // before the form goes out.
        getAuthInfo(new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.isFailure()) {
                    respond(callback, result);
                    return;
                }
                LoginRequest request = new LoginRequest(manager);
                request.setUsername(account);
                request.setPassword(password);
                request.setNickname(nickname);
                // Copied into a new map, so adding repassword and token leaves the map from
                // toParams unchanged.
                HashMap<String, String> params = new HashMap<>(request.toParams());
                params.put("repassword", repassword);
                params.put("token", result.getData(AuthInfo.class).getAccessToken());
                // Uses the same register url as the guest, now posted with the form, and the
                // session is saved as logged in.
                requestSession(format(ApiUrls.userRegister, installTime()), params, true, callback);
            }
        });
    }

    @Override
    public void login(String account, String password, ResultCallback callback) {
        // The manifest channel goes into the auth url along with the fixed 3 argument.
        String channel = ServiceFactory.create(manager).createCoinService().getChannel();
        HashMap<String, String> params = params("username", account);
        params.put("password", password);
        // On success the new session replaces the guest's in the store and sets logged_in.
        requestSession(format(ApiUrls.userAuth, "3", channel), params, true, callback);
    }

    /** A value filled into a url's query, so that #, & and the like stay in it. */
    String encode(String value) {
        try {
            // UTF-8 is always supported, so the catch only satisfies the checked exception; e.g.
            // a&b becomes a%26b, and a space becomes +.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void logout() {
        // Both keys go, so isLoggedIn turns false and the next getAuthInfo registers a new guest.
        prefs().edit().remove("session").remove("logged_in").apply();
    }

    @Override
    public boolean isLogin() {
        // Side effect: when not logged in, the login screen is opened and false is returned at
        // once, without waiting for the login.
        if (isLoggedIn()) {
            return true;
        }
        // By name: the login page is a screen of the app, not of this layer.
        Intent intent = new Intent();
        intent.setClassName(manager.getContext(), "com.valsanor.mtedu.main.activity.LoginActivity");
        manager.startActivity(intent);
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        // Needs both the flag and a stored session: a guest session alone has the flag false, and
        // a flag with no session does not count.
        return prefs().getBoolean("logged_in", false) && getSession() != null;
    }

    @Override
    public UserInfo getUserInfo() {
        UserSession session = getSession();
        // Answers a guest's user info too; only a missing session gives null.
        return session == null ? null : session.getUserInfo();
    }

    @Override
    public void refreshUserInfo(ResultCallback callback) {
        // keepSession(true) stores the reply's session and answers the new UserSession.
        requestGet(format(ApiUrls.getUserInfo, "{TOKEN}", "0"), keepSession(true, callback));
    }
}
