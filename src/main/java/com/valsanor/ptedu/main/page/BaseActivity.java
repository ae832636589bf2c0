/*
 * Base page for the app's screens that adds a loading overlay and an app-store rating flow on top
 * of PageActivity. setRateOnExit arms a back-key rating dialog, unless the rating store already
 * records a rating, in which case back exits directly. Opening the market stamps marketOpenTime
 * for logged-in users. onResume then measures the time spent away, and if it was at least ten
 * seconds, it claims the rating reward and notifies the RatingListener. Pages other than
 * MainTabActivity also count their resumes and may prompt for a rating on every third one.
 */
package com.valsanor.ptedu.main.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;

import com.valsanor.ptedu.main.view.CustomLoadingView;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.service.result.ApiResponse;
import com.valsanor.ptedu.service.result.callback.ResponseCallback;

import java.util.Calendar;
import java.util.Random;

import m.query.manager.MQProgressManager;

public abstract class BaseActivity extends PageActivity {

    public interface RatingListener {
        void onRated();
        void onRatingFailed();
    }

    /**
     * exitPending means back exits at once without any prompt, and rateOnExit means back shows the
     * rating dialog; setRateOnExit never leaves both true.
     */
    boolean exitPending = false;
    boolean rateOnExit = false;

    /**
     * Counts resumes that reach showRatingDialogRandomly; it is reset to zero when the user
     * postpones rating.
     */
    int pageCounter = 0;

    public void setRatingListener(RatingListener listener) {
        this.ratingListener = listener;
    }

    /**
     * Notified from onResume after a market visit, and cleared after a successful reward claim so
     * onRated fires only once.
     */
    RatingListener ratingListener;

    public void setRateOnExit(boolean rateOnExit) {
        this.rateOnExit = rateOnExit;

        // 已经评过分，则返回时不再弹出评分提示
        if (rateOnExit && AppServices.instance($).ratingStore().isRated()) {
            // Switches to a direct exit, so onKeyDown skips the dialog, while finish still applies
            // the rating-mode exit animation.
            exitPending = true;

            this.rateOnExit = false;
        }
    }

    @Override
    public void finish() {
        // Either rating mode changes the exit animation; plain pages finish with the default one.
        if (exitPending || rateOnExit) {
            setExitAnimation(5);
        }

        super.finish();
    }

    public void showLoading() {
        MQProgressManager.MQLoadingOption options = new MQProgressManager.MQLoadingOption();
        options.setCustomView(new CustomLoadingView($.getContext()));
        options.setBackgroundColor(Color.TRANSPARENT);
        // Cancelable, so the back key can dismiss the overlay.
        options.setCancelable(true);

        $.openLoading(options);
    }

    public void openMarketForRating() {
        // Only logged-in users get a timestamp, so only they reach the reward claim in onResume;
        // guests just open the market.
        if (AppServices.instance($).userApi().isLoggedIn()) {
            marketOpenTime = $.util().date().now();
        } else {
            clearRatingTime();
        }

        // Builds a store link for this app's own package and opens it in the market app.
        Uri uri = Uri.parse("market://details?id=" + $.packageName());
        Intent intent = (new Intent("android.intent.action.VIEW", uri)).addFlags(268435456);
        this.openIntent(intent);
    }

    /**
     * Set when the market is opened; non-null means the next onResume is a return from the store.
     */
    Calendar marketOpenTime;

    void clearRatingTime() {
        this.marketOpenTime = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (exitPending) {
                        // 已经评过分，不再提示
                        exitPage();

                        return true;
                    }

                    // Back is consumed in both rating modes; any other key, or a page with neither
                    // mode set, falls through to the default handling at the end.
                    if (rateOnExit) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        // Not cancelable, so the user must pick one of the three buttons.
                        dialog.setCancelable(false);
                        dialog.setTitle("确认退出：").setMessage("临走之前，麻烦去应用商店给我们一个评分好不好？");
                        dialog.setNeutralButton("去评分", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The rating is recorded before the store opens, so later
                                // setRateOnExit calls switch to a direct exit even if the user
                                // never actually rates.
                                AppServices.instance($).ratingStore().setRated(true);

                                openMarketForRating();

                                finish();
                            }
                        });
                        dialog.setPositiveButton("去意已决", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                        // Empty handler: the dialog closes and the page stays open.
                        dialog.setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        dialog.show();

                        return true;
                    }
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 从应用商店返回时，根据停留时间判断评分是否有效
    @Override
    protected void onResume() {
        super.onResume();

        if (this.marketOpenTime != null) {
            long now = $.util().date().now().getTimeInMillis();
            // Example: the market was opened at 100000 ms and the page resumed at 112500 ms,
            // giving delta 12500 and interval 12.5 s, which passes the check; a 9999 ms gap gives
            // 9.999 and fails.
            long delta = now - this.marketOpenTime.getTimeInMillis();

            double interval = (double) delta / 1000;

            // Cleared before the check, so the next resume does not judge the same visit again.
            clearRatingTime();

            // 至少在应用商店停留十秒钟
            if (interval >= 10) {
                AppServices.instance($).profileApi().claimRatingReward(new ResponseCallback() {
                    @Override
                    public void onResult(ApiResponse response) {
                        // Only a successful claim marks the app as rated and fires onRated; a
                        // failed claim just shows a thank-you alert.
                        if (response.isSuccess()) {
                            AppServices.instance($).ratingStore().setRated(true);

                            $.alert("恭喜您评分成功，谢谢您的宝贵建议，首评金币已奉上，请您查收！");

                            if (ratingListener != null) {
                                ratingListener.onRated();
                            }
                            ratingListener = null;
                        } else {
                            $.alert("评分成功，谢谢您的宝贵建议！");
                        }
                    }
                });
            } else {
                $.alert("评论失败，请您认真填写评分内容！");

                // The listener stays registered here, so it can still receive onRated on a later,
                // longer visit.
                if (ratingListener != null) {
                    ratingListener.onRatingFailed();
                }
            }

        } else {
            // With no pending market visit, an ordinary resume may trigger the random prompt;
            // MainTabActivity is excluded.
            if (!(this instanceof MainTabActivity)) {
                showRatingDialogRandomly();
            }
        }
    }

    public void showRatingDialogRandomly() {
        pageCounter++;

        // 每回到页面3次就按随机概率弹一次
        if (pageCounter % 3 == 0) {
            // 1 到 10 随机数
            int probability = new Random().nextInt(10) % 10 + 1;

            // Values 6 to 10 pass, so half of every third resume shows the prompt, and it never
            // shows once the store marks the app as rated.
            if (probability > 5 && !AppServices.instance($).ratingStore().isRated()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("应用评价：").setMessage("软件好用吗？去应用商店给一个评分吧！");
                dialog.setCancelable(false);
                dialog.setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openMarketForRating();

                        // Rated is recorded whatever the user then does in the store, which stops
                        // any further random prompts.
                        AppServices.instance($).ratingStore().setRated(true);
                    }
                });
                dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Postponing restarts the count, so the next chance comes three resumes
                        // later, and it also clears the rated flag.
                        pageCounter = 0;

                        AppServices.instance($).ratingStore().setRated(false);
                    }
                });

                dialog.show();
            }
        }
    }
}
