/*
 * Reports whether a user is logged in and ends the login.
 */
package com.valsanor.ptedu.presenter.contract;

public interface Session {

    boolean isLoggedIn();

    void logout();
}
