package com.valsanor.mtedu.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.model.response.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import m.query.main.MQManager;

/** For the account and coin screens' tests: a bound (logged-in) user who earned coins with tasks. */
public class CoinUser {

    public static ApiResult[] answer = new ApiResult[1];

    /** The bound user's password: # and & must reach the server encoded. */
    public static final String PASSWORD = "mu#lan&88";

    public static ServiceFactory services() {
        return ServiceFactory.create(new MQManager(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    public static ApiResult await(java.util.function.Consumer<com.valsanor.mtedu.base.api.callback.ResultCallback> call) {
        answer[0] = null;
        call.accept(result -> answer[0] = result);
        TestServer.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Registers a new account (this device's guest becomes it) and does the given tasks; answers its name. */
    public static String bind(String... tasks) {
        String name = "u" + System.nanoTime();
        ServiceFactory services = services();
        await(cb -> services.createUserAuthManager().register(name, PASSWORD, PASSWORD, "小" + name, cb));
        for (String task : tasks) {
            await(cb -> services.createTaskService().doTask(task, cb));
        }
        return name;
    }

    /** The current user's coins on the server. */
    public static int coins() {
        return await(cb -> services().createUserAuthManager().refreshUserInfo(cb)).getData(UserSession.class).getUserInfo().getCoin();
    }

    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Makes an app answer this intent (e.g. an alipays: or mqqwpa: link). */
    public static void installAppFor(Intent intent, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** The row views of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(position);
    }
}
