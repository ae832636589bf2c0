package com.valsanor.mtedu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.model.realm.CollectionModel;
import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;
import com.valsanor.mtedu.model.response.AuthInfo;
import com.valsanor.mtedu.model.response.CourseDetail;
import com.valsanor.mtedu.model.response.Post;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import m.query.main.MQManager;

/** The service layer against the server stand-in, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    Activity activity;
    ServiceFactory services;

    @BeforeClass
    public static void startServer() {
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

    static ApiResult await(Consumer<ResultCallback> call) {
        Answer answer = new Answer();
        call.accept(answer);
        TestServer.waitFor(() -> answer.result != null);
        return answer.result;
    }

    @Test
    public void failuresCarryAMessageToShow() {
        ApiResult missing = await(cb -> services.createUserService().loadDetail("999", false, cb));
        assertTrue(missing.isFailure());
        assertEquals("文章不存在", missing.getMessage());

        ApiResult down = await(cb -> new BaseApi(new MQManager(activity)).requestGet("http://127.0.0.1:1/", cb));
        assertTrue(down.isFailure());
        assertEquals("网络错误，请稍后重试", down.getMessage());
    }

    @Test
    public void guestGetsATokenThenRegisterAndLoginBindTheAccount() {
        UserAuthManager auth = services.createCollectionService();
        Answer first = new Answer(), second = new Answer();
        auth.getAuthInfo(first);
        auth.getAuthInfo(second);
        TestServer.waitFor(() -> first.result != null && second.result != null);
        String guestToken = first.result.getData(AuthInfo.class).getAccessToken();
        assertFalse(guestToken.isEmpty());
        assertEquals("one guest account per device", guestToken, second.result.getData(AuthInfo.class).getAccessToken());
        String guestUid = auth.getUserInfo().getUid();

        assertFalse(auth.isLogin());
        assertEquals("com.valsanor.mtedu.main.activity.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String name = "u" + System.nanoTime();
        assertFalse(await(cb -> auth.checkAccount(name, cb)).getData(Boolean.class));
        assertEquals("两次输入的密码不一致", await(cb -> auth.register(name, "pw", "px", "小明", cb)).getMessage());
        assertTrue(await(cb -> auth.register(name, "pw", "pw", "小明", cb)).isSuccess());
        assertTrue(await(cb -> auth.login(name, "pw", cb)).isSuccess());
        assertTrue(auth.isLoggedIn());
        assertEquals(guestUid, auth.getUserInfo().getUid());
        assertEquals("小明", auth.getUserInfo().getNickname());
        assertTrue(await(cb -> auth.checkAccount(name, cb)).getData(Boolean.class));

        auth.logout();
        assertFalse(auth.isLoggedIn());
        assertNotEquals(guestToken, await(auth::getAuthInfo).getData(AuthInfo.class).getAccessToken());
        assertNotEquals(guestUid, auth.getUserInfo().getUid());
    }

    @Test
    public void collectAndRemoveOnTheServerAndOnTheDeviceInReview() {
        Post post = (Post) await(cb -> services.createUserService().getCards("68", cb)).getData(List.class).get(0);
        CollectionManager collections = services.createStatService();
        CollectionModel.remove(post.getId()); // the device store outlives a test: others may have kept this tip

        await(cb -> services.createCoinService().load(true, cb));
        assertEquals("收藏成功", await(cb -> collections.add(post, cb)).getMessage());
        List<?> page = await(cb -> collections.getCollection(1, 10, cb)).getData(List.class);
        assertEquals(post.getId(), ((Post) page.get(0)).getId());
        assertNull(CollectionModel.get(post.getId()));
        assertTrue(await(cb -> collections.remove(post.getId(), cb)).isSuccess());
        assertTrue(await(cb -> collections.getCollection(1, 10, cb)).getData(List.class).isEmpty());

        TestServer.start().setConfig("is_review", "1");
        try {
            assertTrue(await(cb -> services.createCoinService().load(true, cb)).isSuccess());
            assertTrue(await(cb -> collections.add(post, cb)).isSuccess());
            assertNotNull(CollectionModel.get(post.getId()));
            assertTrue(post.isCollected());
            assertTrue(await(cb -> collections.remove(post.getId(), cb)).isSuccess());
            assertFalse(post.isCollected());
        } finally {
            TestServer.start().setConfig("is_review", "0");
        }
    }

    @Test
    public void playHistoryIsListedNewestFirstWithoutNeverPlayedLessons() {
        CourseDetail older = lesson("301"), newer = lesson("302"), opened = lesson("303");
        opened.getPlayHistory().saveItem(0); // the store outlives a test: 303 may have been played before
        opened.getPlayHistory().saveSession(0);
        play(older, 1, 2, 1000);
        play(newer, 2, 1, 2000);

        List<String> ids = new ArrayList<>();
        for (LessonPlayHistoryModel history : LessonPlayHistoryModel.get()) {
            if (Arrays.asList("301", "302", "303").contains(history.getId())) {
                ids.add(history.getId());
            }
        }
        assertEquals(Arrays.asList("302", "301"), ids);
        assertEquals(2, LessonPlayHistoryModel.get("301").getItem());
    }

    CourseDetail lesson(String id) {
        return await(cb -> services.createOrderService().getLessonDetail(id, true, cb)).getData(CourseDetail.class);
    }

    /** As the player does: the first call makes the row, later calls save into it. */
    static void play(CourseDetail lesson, int session, int item, long time) {
        lesson.getPlayHistory();
        LessonPlayHistoryModel history = lesson.getPlayHistory();
        history.saveSession(session);
        history.saveItem(item);
        history.savePlayTime(time);
    }
}
