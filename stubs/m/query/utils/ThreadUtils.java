// Stand-in for MQuery's ThreadUtils: background work answered on the main thread, and delayed main-thread calls.
package m.query.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ThreadUtils INSTANCE = new ThreadUtils();

    /** Daemon worker threads shared by MQuery's background work. */
    public static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mquery-worker");
        t.setDaemon(true);
        return t;
    });

    public interface MQThreadListener {
        Object run();

        void onFinish(Object data);
    }

    public interface MQThreadDelayedListener {
        void onFinish();
    }

    public static ThreadUtils instance() {
        return INSTANCE;
    }

    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** listener.run() on a worker thread, then listener.onFinish(result) on the main thread. */
    public void run(final MQThreadListener listener) {
        POOL.execute(() -> {
            final Object data = listener.run();
            onMain(() -> listener.onFinish(data));
        });
    }

    public void delayed(long millis, final MQThreadDelayedListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(listener::onFinish, millis);
    }
}
