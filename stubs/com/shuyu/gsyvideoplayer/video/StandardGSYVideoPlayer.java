// Stand-in for GSYVideoPlayer (4.x-8.1.x), a plain stand-in for the video player: a FrameLayout with the title,
// back and fullscreen controls and the thumb; "playing" is a main-thread ticker moving the position on by a second
// each second through a 10-minute video and reporting it to the progress listener.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int DURATION = 10 * 60 * 1000;
    private static final int TICK = 1000;

    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK, DURATION);
            report();
            if (position < DURATION) {
                handler.postDelayed(this, TICK);
            } else {
                playing = false;
                thumbContainer.setVisibility(VISIBLE);
            }
        }
    };
    private GSYVideoProgressListener progressListener;
    private String url;
    private long seekOnStart;
    private int position;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int bar = (int) (40 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(bar, bar, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP);
        titleParams.leftMargin = bar;
        addView(titleTextView, titleParams);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(bar, bar, Gravity.BOTTOM | Gravity.END));
    }

    /** Sets up the video to play next, stopping the one playing; the title shows above it. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        stop();
        this.url = url;
        position = 0;
        titleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Shown until playing starts. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** No video size to turn the screen by: nothing to set. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /** No audio focus to lose: nothing to set. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** Fullscreen is never animated here: nothing to set. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** No seek or volume gestures here: nothing to set. */
    public void setIsTouchWiget(boolean touchWiget) {
    }

    /** Position (ms) the next startPlayLogic starts from. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        stop();
        position = (int) Math.min(seekOnStart, DURATION);
        seekOnStart = 0;
        playing = true;
        thumbContainer.setVisibility(GONE);
        handler.postDelayed(tick, TICK);
    }

    /** Fullscreen on and off: the window drops the status bar while on. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (context instanceof Activity && statusBar) {
            Activity activity = (Activity) context;
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        return this;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** Goes on playing after onVideoPause. */
    public void onVideoResume(boolean seek) {
        if (playing) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK);
        }
    }

    public void onVideoPause() {
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
    }

    /** The video set up last. */
    public String getUrl() {
        return url;
    }

    /** Play position in ms. */
    public int getCurrentPositionWhenPlaying() {
        return position;
    }

    private void stop() {
        handler.removeCallbacks(tick);
        playing = false;
        thumbContainer.setVisibility(VISIBLE);
    }

    private void report() {
        if (progressListener != null) {
            progressListener.onProgress((int) (position * 100L / DURATION), 100, position, DURATION);
        }
    }
}
