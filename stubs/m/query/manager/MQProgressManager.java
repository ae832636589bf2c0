// Stand-in for MQuery's MQProgressManager: one modal loading dialog per activity (never stacked).
package m.query.manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

public class MQProgressManager {

    /** The option used by openLoading() without one (set through $.loadingOption). */
    public static MQLoadingOption defaultOption;

    static final Map<Activity, Dialog> open = new WeakHashMap<>();

    public static class MQLoadingOption {
        View customView;
        int backgroundColor;
        boolean cancelable;

        public void setCustomView(View customView) {
            this.customView = customView;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }
    }

    /** Shows the loading dialog on the activity unless one is already showing there. */
    public static void open(Activity activity, MQLoadingOption option) {
        Dialog dialog = open.get(activity);
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (option == null) {
            option = defaultOption;
        }
        View content = option != null && option.customView != null ? option.customView : new ProgressBar(activity);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(option != null && option.cancelable);
        if (option != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(option.backgroundColor));
        }
        dialog.show();
        open.put(activity, dialog);
    }

    public static void close(Activity activity) {
        Dialog dialog = open.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
