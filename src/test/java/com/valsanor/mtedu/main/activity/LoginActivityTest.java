/*
 * Walks LoginActivity through its two steps against the TestServer. next types an account and
 * presses the next button, and auth presses the auth button. Both reset the toast record first,
 * then wait until a toast, a visible next panel or the activity finishing shows that the step is
 * done. Tests cover a new account that registers with a nickname and password, an existing account
 * with a wrong password and then the right one, and refused input.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * JUnit makes a new test instance for each method, so every test gets a freshly set-up
     * activity.
     */
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void next(String account) {
        ShadowToast.reset();
        type(R.id.et_user_account, account);
        activity.findViewById(R.id.tv_next_button).performClick();
        // The wait ends on either outcome, so each caller asserts which one happened.
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_next).getVisibility() == View.VISIBLE
                || ShadowToast.getTextOfLatestToast() != null);
    }

    void auth(String toast) {
        ShadowToast.reset();
        activity.findViewById(R.id.tv_auth).performClick();
        // Callers pass an empty string on the success path, where no real toast is expected to
        // match, so the wait ends when the activity finishes.
        TestServer.waitFor(() -> activity.isFinishing() || toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewAccountRegistersAndIsLoggedIn() {
        // System.nanoTime keeps the account unknown to the server, so it takes the registration
        // path.
        String account = "new" + System.nanoTime();
        next(account);
        assertEquals("首次绑定账号需要设置昵称和密码，请确认后继续。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nickname).getVisibility());

        type(R.id.et_user_nickname, "小美");
        type(R.id.et_user_password, "pw1");
        type(R.id.et_user_repassword, "pw1");
        auth("");
        assertTrue(activity.isFinishing());
        assertTrue(CoinUser.services().createUserAuthManager().isLoggedIn());
        assertEquals("小美", CoinUser.services().createUserAuthManager().getUserInfo().getNickname());
    }

    @Test
    public void anExistingAccountAsksForThePasswordAndToastsAWrongOne() {
        String account = CoinUser.bind();
        // CoinUser.bind leaves a registered account, and logout clears the session so the login
        // starts logged out.
        CoinUser.services().createUserAuthManager().logout();
        next(account);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nickname).getVisibility());

        type(R.id.et_user_password, "wrong");
        auth("用户名或密码错误");
        assertFalse(activity.isFinishing());
        type(R.id.et_user_password, CoinUser.PASSWORD);
        auth("");
        assertTrue(CoinUser.services().createUserAuthManager().isLoggedIn());
        for (String line : TestServer.start().requestLines) {
            // requestLines records the request lines the server received; none may contain the
            // word password or the URL-encoded value checked here.
            assertFalse(line, line.contains("password") || line.contains("mu%23lan"));
        }
    }

    @Test
    public void failuresToastTheServersMessage() {
        // An empty account is refused at the first step with the toast asking for a user name.
        next("");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        next("new" + System.nanoTime());
        type(R.id.et_user_nickname, "小美");
        type(R.id.et_user_password, "pw1");
        type(R.id.et_user_repassword, "pw2");
        // Mismatched passwords only toast; the activity stays open.
        auth("两次输入的密码不一致");
        assertFalse(activity.isFinishing());
    }
}
