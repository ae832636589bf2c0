/*
 * Checks two rules of the service layer against the local lesson server: a request to an
 * unreachable address fails with the network-failure message, and a device's guest account is
 * shared by requests issued together, kept through registration and replaced after logout. Each
 * test builds a fresh Activity and ServiceFactory over it.
 */
package com.valsanor.mtedu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.main.activity.CoinUser;
import com.valsanor.mtedu.model.response.AuthInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import m.query.main.MQManager;

/** Rules of the service layer that no screen's test reaches: the network failure message, one guest per device. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    Activity activity;
    ServiceFactory services;

    @BeforeClass
    public static void startServer() {
        // Must run before any ServiceFactory is created, because TestServer sets the base-url
        // property only on its first start.
        TestServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        services = ServiceFactory.create(new MQManager(activity));
    }

    static class Answer implements ResultCallback {
        ApiResult result;

        @Override
        public void onResult(ApiResult result) {
            this.result = result;
        }
    }

    @Test
    public void anUnreachableServerAnswersTheNetworkMessage() {
        // Nothing is expected to listen on port 1 of the loopback address, so the request fails at
        // connect and the callback gets a failure result.
        ApiResult down = CoinUser.await(cb -> new BaseApi(new MQManager(activity)).requestGet("http://127.0.0.1:1/", cb));
        assertTrue(down.isFailure());
        assertEquals("网络错误，请稍后重试", down.getMessage());
    }

    @Test
    public void aDeviceRegistersOneGuestWhomBindingKeepsAndLogoutReplaces() {
        UserAuthManager auth = services.createUserAuthManager();
        Answer first = new Answer(), second = new Answer();
        // Both requests are issued before waiting, so the second starts while the first may still
        // be in flight; equal tokens show that such requests do not register two guests.
        auth.getAuthInfo(first);
        auth.getAuthInfo(second);
        TestServer.waitFor(() -> first.result != null && second.result != null);
        String guestToken = first.result.getData(AuthInfo.class).getAccessToken();
        assertEquals("one guest account per device", guestToken, second.result.getData(AuthInfo.class).getAccessToken());
        String guestUid = auth.getUserInfo().getUid();

        String name = "u" + System.nanoTime();
        // Registration binds the current guest, so the uid read before it must equal the one read
        // after.
        assertTrue(CoinUser.await(cb -> auth.register(name, "pw", "pw", "小明", cb)).isSuccess());
        assertEquals(guestUid, auth.getUserInfo().getUid());

        auth.logout();
        // After logout a new guest is fetched, so both its token and its uid differ from the first
        // guest's.
        assertNotEquals(guestToken, CoinUser.await(auth::getAuthInfo).getData(AuthInfo.class).getAccessToken());
        assertNotEquals(guestUid, auth.getUserInfo().getUid());
    }
}
