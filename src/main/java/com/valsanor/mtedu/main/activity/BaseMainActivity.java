/*
 * Base for the main activities: it adds back-key exit modes, a loading overlay, a link to
 * customer-service QQ chat and an app store rating flow. goAppStoreRating stamps the time (for
 * logged-in users) and opens the market page, and onResume compares that stamp with the time of
 * return to decide whether the rating counts. If it counts, onResume asks the server for a reward
 * and calls onAppStoreRatingListener; if not, it reports failure. When no stamp is pending,
 * onResume on any page but MainTabActivity may show a random rating prompt, driven by count.
 * setPressBackReviewFinishApp swaps the exit-review dialog for two-press exit once the store
 * rating is recorded.
 */
package com.valsanor.mtedu.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;

import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.view.CustomLoadingView;
import com.valsanor.mtedu.model.response.AppConfig;

import java.util.Calendar;
import java.util.Random;

import m.query.manager.MQProgressManager;
import m.query.module.alert.MQAlert;

/**
 * 所有主功能类共同继承类
 */
public abstract class BaseMainActivity extends BaseActivity {

    /**
     * Seconds that must pass between leaving for the store and the next onResume for the rating to
     * count; for example, returning after 12.5 s passes and returning after 8 s fails.
     */
    static final int APP_STORE_RATING_WAIT_TIME = 10;

    /**
     * 是否点击两次退出程序
     */
    boolean isPressBackTwiceFinishApp = false;

    /**
     * 是否点击退出时询问用户是否去商店评分
     */
    boolean isPressBackReviewFinishApp = false;

    /**
     * 应用商店评分监听器
     */
    OnAppStoreRatingListener onAppStoreRatingListener;

    /**
     * 跳转应用商店评分的时间
     */
    Calendar appRatingCalendar;

    /**
     * 自动进入应用商店评分 计数器
     */
    int count = 0;

    /**
     * 应用商店评分结果监听器
     */
    public interface OnAppStoreRatingListener {

        /**
         * 评分失败
         */
        void onFail();

        /**
         * 评分成功
         */
        void onSuccess();
    }

    /**
     * 清空应用商店评分时间
     */
    void clearAppStoreRating() {
        // With no stamp, the next onResume skips the rating check and takes the random-prompt
        // branch instead.
        appRatingCalendar = null;
    }

    /**
     * 关闭loading
     */
    public void closeLoading() {
        $.closeLoading();
    }

    /**
     * 联系客服：打开与配置中客服QQ的会话
     */
    public void contactServiceQq() {
        // The config is fetched on each call; on failure only the server message is shown,
        // otherwise the service QQ number is put into the chat URI.
        ServiceFactory.create($).createCoinService().loadConfig(new ResultCallback() {
            @Override
            public void onResult(ApiResult apiResult) {
                if (apiResult.isFailure()) {
                    $.toast(apiResult.getMessage());
                    return;
                }
                String qq = apiResult.getData(AppConfig.class).getServiceQq();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
                // A null resolve means no installed app handles the chat scheme, so a toast
                // replaces startActivity, which would otherwise throw ActivityNotFoundException.
                if (i.resolveActivity(getPackageManager()) == null) {
                    $.toast("打开QQ失败，请确认是否安装QQ应用。");
                    return;
                }
                startActivityAnimate(i);
            }
        });
    }

    /**
     * count rises on each call and only every third call (3, 6, 9…) draws 1–10; a draw of 6–10,
     * half the cases, shows the dialog if the user has not yet rated. "去评价" opens the store and
     * marks the user as rated. "以后再说" resets count to 0, so three more calls are needed before the
     * next draw.
     */
    public void confirmGoAppStoreRating() {
        count++;
        if (count % 3 == 0) {
            int percent = new Random().nextInt(10) + 1;
            if (percent > 5) {
                if (!ServiceFactory.create($).createWalletService().isAppStoreRated()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("应用评价：").setMessage("软件好用吗？去应用商店给一个评分吧！");
                    builder.setCancelable(false);
                    builder.setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goAppStoreRating();
                            ServiceFactory.create($).createWalletService().setAppStoreRated(true);
                        }
                    });
                    builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            count = 0;
                            ServiceFactory.create($).createWalletService().setAppStoreRated(false);
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    @Override
    public void finish() {
        // Animation type 5 is used only when one of the two exit modes is switched on.
        if (isPressBackTwiceFinishApp || isPressBackReviewFinishApp) {
            setAnimateType(5);
        }
        super.finish();
    }

    /**
     * 跳转到应用中心给一个好评
     */
    public void goAppStoreRating() {
        // Only a logged-in user gets a stamp, so only they get the reward check in onResume; a
        // guest's stale stamp is cleared here.
        if (ServiceFactory.create($).createUserAuthManager().isLoggedIn()) {
            appRatingCalendar = $.util().date().now();
        } else {
            clearAppStoreRating();
        }
        //Android市场URL格式为market://details?id=PACKAGE_NAME。
        Uri uri = Uri.parse("market://details?id=" + $.packageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the market app in its own task rather than on top of this activity's
        // stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityAnimate(i);
    }

    public boolean isPressBackTwiceFinishApp() {
        return isPressBackTwiceFinishApp;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is handled. Two-press mode is checked before review mode, and both
        // consume the event by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isPressBackTwiceFinishApp) {
                confirmFinish();
                return true;
            }
            if (isPressBackReviewFinishApp) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("确认退出：").setMessage("临走之前，麻烦去应用商店给我们一个评分好不好？");
                // "去评分" marks the user as rated before opening the store and then closes this
                // activity. "去意已决" only closes it, and "再逛逛" just dismisses the dialog.
                builder.setNeutralButton("去评分", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ServiceFactory.create($).createWalletService().setAppStoreRated(true);
                        goAppStoreRating();
                        finish();
                    }
                });
                builder.setPositiveButton("去意已决", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 进行评分检测
        if (appRatingCalendar != null) {
            Calendar now = $.util().date().now();
            long oldTime = appRatingCalendar.getTimeInMillis();
            long nowTime = now.getTimeInMillis();
            // The millisecond gap is turned into seconds, e.g. 15000 ms becomes 15.0, and compared
            // with APP_STORE_RATING_WAIT_TIME.
            long subTime = nowTime - oldTime;
            double t = subTime / 1000d;
            // The stamp is cleared before the request, so a second resume does not run the check
            // again.
            clearAppStoreRating();
            if (t >= APP_STORE_RATING_WAIT_TIME) {
                // On success the user is marked as rated and onSuccess runs once, after which the
                // listener is dropped; if the reward request fails, the user is still thanked but
                // not marked as rated.
                ServiceFactory.create($).createCacheService().rewardAppStoreRating(new ResultCallback() {
                    @Override
                    public void onResult(ApiResult apiResult) {
                        if (apiResult.isSuccess()) {
                            ServiceFactory.create($).createWalletService().setAppStoreRated(true);
                            $.alert("恭喜您评分成功，谢谢您的宝贵建议，首评金币已奉上，请您查收！");
                            if (onAppStoreRatingListener != null) {
                                onAppStoreRatingListener.onSuccess();
                            }
                            onAppStoreRatingListener = null;
                        } else {
                            $.alert("评分成功，谢谢您的宝贵建议！");
                        }
                    }
                });
            } else {
                // The listener is kept after onFail, so a later attempt that passes can still
                // reach onSuccess.
                $.alert("评论失败，请您认真填写评分内容！");
                if (onAppStoreRatingListener != null) {
                    onAppStoreRatingListener.onFail();
                }
            }
        } else if (!(this instanceof MainTabActivity)) {
            // An ordinary resume (no store visit pending) of any page but the tab home may show the
            // random rating prompt.
            confirmGoAppStoreRating();
        }
    }

    public void openLoading() {
        // Shows the overlay with a custom view on a transparent background; the user can cancel
        // it.
        MQProgressManager.MQLoadingOption loadingOption = new MQProgressManager.MQLoadingOption();
        loadingOption.setCustomView(new CustomLoadingView($.getContext()));
        loadingOption.setBackgroundColor(Color.TRANSPARENT);
        // 允许取消
        loadingOption.setCancelable(true);
        $.openLoading(loadingOption);
    }

    /**
     * 弹出应用商店评分
     */
    public void popAppStoreRating() {
        // The positive choice goes to the store, and the negative one clears any pending stamp so
        // onResume does not judge a rating.
        $.confirm("温馨提示：", "觉得我们的APP怎么样？给我们一个棒棒的评分吧！首次评分成功后将会送出大量金币哦！", "现在就去APP商店评分", "以后再说吧", new MQAlert.MQOnClickListener() {
            @Override
            public void onClick() {
                goAppStoreRating();
            }
        }, new MQAlert.MQOnClickListener() {
            @Override
            public void onClick() {
                clearAppStoreRating();
            }
        });
    }


    /**
     * 设置应用商店评分监听器
     */
    public void setOnAppStoreRatingListener(OnAppStoreRatingListener listener) {
        this.onAppStoreRatingListener = listener;
    }

    /**
     * 设置按返回键退出时是否询问用户去商店评分
     *
     * @param pressBackReviewFinishApp 是否确认让用户去商店给个评分
     */
    public void setPressBackReviewFinishApp(boolean pressBackReviewFinishApp) {
        // If the user has already rated, review mode is turned into two-press mode, so the exit
        // dialog does not ask again.
        this.isPressBackReviewFinishApp = pressBackReviewFinishApp;
        if (isPressBackReviewFinishApp) {
            if (ServiceFactory.create($).createWalletService().isAppStoreRated()) {
                isPressBackTwiceFinishApp = true;
                this.isPressBackReviewFinishApp = false;
            }
        }
    }

    /**
     * 设置是否双击返回键退出程序
     */
    public void setPressBackTwiceFinishApp(boolean pressBackTwiceFinishApp) {
        this.isPressBackTwiceFinishApp = pressBackTwiceFinishApp;
    }
}
