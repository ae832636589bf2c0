// Stand-in for MQuery's MQManager (the "$" facade): activity, dialogs, binding, HTTP, events and device helpers.
package m.query.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import m.query.main.optimize.MQRecyclerViewAdapter;
import m.query.manager.MQBinderManager;
import m.query.manager.MQEventManager;
import m.query.manager.MQHttpRequestManager;
import m.query.manager.MQProgressManager;
import m.query.manager.MQRefreshManager;
import m.query.module.alert.MQAlert;

public class MQManager {

    public static final int VISIBLE = View.VISIBLE;
    public static final int GONE = View.GONE;

    static final int REQUEST_PICK_PHOTO = 0x4d51;
    static final Map<Activity, MQOnPickImageListener> pickListeners = new WeakHashMap<>();
    static final Map<Activity, Integer> animateTypes = new WeakHashMap<>();

    protected Context context;
    protected Activity activity;

    public interface MQOnPickImageListener {
        void onResult(Uri uri);
    }

    public MQManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    MQManager(Context context) {
        this.context = context;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public static MQManager instence(Activity activity) {
        return new MQManager(activity);
    }

    // ---- context and navigation

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public <T> T getActivity(Class<T> cls) {
        return cls.cast(activity);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void startActivity(Class<?> cls, int animateType) {
        activityAnimateType(animateType);
        startActivity(cls);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
        Integer type = animateTypes.remove(activity);
        animate(type == null ? 0 : type);
    }

    /** Transition used by the next start from this activity (0 = the system default). */
    public void activityAnimateType(int type) {
        animateTypes.put(activity, type);
    }

    /** Plays a fade for any non-zero animate type. */
    private void animate(int type) {
        if (type != 0) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void finishActivity(int requestCode) {
        activity.finishActivity(requestCode);
    }

    public FragmentManager supportFragmentManager() {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    // ---- resources and device

    public String packageName() {
        return context.getPackageName();
    }

    public String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String stringResId(int resId) {
        return context.getString(resId);
    }

    /** The whole asset file as UTF-8 text; null when it cannot be read. */
    public String assetsFile(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(MQUtility.readAll(in), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public int statusHeight() {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public Size displaySize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Size(dm.widthPixels, dm.heightPixels);
    }

    public String dirCache() {
        return context.getCacheDir().getAbsolutePath();
    }

    public String albumDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public void clipboardText(String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public void saveBitmapToAlbum(Bitmap bitmap, String fileName) {
        util().image().save(bitmap, albumDir(), fileName);
    }

    public void pickPhoto(MQOnPickImageListener listener) {
        pickListeners.put(activity, listener);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /** Called by MQActivity with every activity result: completes a pending pickPhoto. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_PHOTO) {
            return;
        }
        MQOnPickImageListener listener = pickListeners.remove(activity);
        if (listener != null) {
            listener.onResult(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        }
    }

    // ---- dialogs and feedback

    public void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void alert(String message) {
        alert(message, null);
    }

    public void alert(String message, final MQAlert.MQOnClickListener ok) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton("确定", (d, w) -> click(ok)).show();
    }

    public void confirm(String message, MQAlert.MQOnClickListener ok, MQAlert.MQOnClickListener cancel) {
        confirm(null, message, "确定", "取消", ok, cancel);
    }

    public void confirm(String title, String message, String okText, String cancelText,
                        final MQAlert.MQOnClickListener ok, final MQAlert.MQOnClickListener cancel) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText, (d, w) -> click(ok))
                .setNegativeButton(cancelText, (d, w) -> click(cancel)).show();
    }

    static void click(MQAlert.MQOnClickListener listener) {
        if (listener != null) {
            listener.onClick();
        }
    }

    public void openLoading() {
        MQProgressManager.open(activity, null);
    }

    public void openLoading(MQProgressManager.MQLoadingOption option) {
        MQProgressManager.open(activity, option);
    }

    public void loadingOption(MQProgressManager.MQLoadingOption option) {
        MQProgressManager.defaultOption = option;
    }

    public void closeLoading() {
        MQProgressManager.close(activity);
    }

    // ---- elements, binding, services

    public MQElement element(View view) {
        return new MQElement(view);
    }

    /** Where binder(target) looks the ids up: the activity's window here, the element's view in MQElement. */
    protected Object binderFrom() {
        return activity;
    }

    public void binder(Object target) {
        MQBinderManager.bind(this, binderFrom(), target);
    }

    public void binder(View root, Object target) {
        MQBinderManager.bind(this, root, target);
    }

    public <A extends MQRecyclerViewAdapter> MQRefreshManager<A> createRefreshManager(
            Class<A> adapterClass, MQElement recyclerElement, int pageSize, MQRefreshManager.MQRefreshListener listener) {
        return new MQRefreshManager<>(this, adapterClass, recyclerElement, pageSize, listener);
    }

    public <A extends MQRecyclerViewAdapter> MQRefreshManager<A> createRefreshManager(
            Class<A> adapterClass, MQElement recyclerElement, MQRefreshManager.MQRefreshListener listener) {
        return createRefreshManager(adapterClass, recyclerElement, 10, listener);
    }

    public MQUtility util() {
        return MQUtility.instance();
    }

    public RequestManager imageRequestManager() {
        return Glide.with(activity != null ? activity : context);
    }

    public void setEvent(String name, MQEventManager.MQEventListener listener) {
        MQEventManager.set(name, listener);
    }

    public void fireEvent(String name) {
        MQEventManager.fire(name);
    }

    // ---- HTTP (run off the main thread, answered on it)

    public void get(String url, HashMap<String, String> headers, MQHttpRequestManager.MQHttpRequestListener listener) {
        MQHttpRequestManager.request(MQHttpRequestManager.MQHttpRequestMethod.GET, url, headers, null, listener);
    }

    public void post(String url, HashMap<String, String> headers, HashMap<String, String> params,
                     MQHttpRequestManager.MQHttpRequestListener listener) {
        MQHttpRequestManager.request(MQHttpRequestManager.MQHttpRequestMethod.POST, url, headers, params, listener);
    }

    public void put(String url, HashMap<String, String> headers, HashMap<String, String> params,
                    MQHttpRequestManager.MQHttpRequestListener listener) {
        MQHttpRequestManager.request(MQHttpRequestManager.MQHttpRequestMethod.PUT, url, headers, params, listener);
    }

    /** Persists a string property (SharedPreferences "mquery"). */
    public void prop(String key, String value) {
        context.getSharedPreferences("mquery", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
