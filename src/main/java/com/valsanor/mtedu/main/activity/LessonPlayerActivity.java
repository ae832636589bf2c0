/*
 * Lesson screen that plays course videos, sells access to paid lessons and shows ads. open()
 * starts it with a lesson id. onInit sets up the status bar, the player, the ad manager and two
 * tabs. Each onResume normally calls loadData, which fetches the lesson, prepares the player, the
 * ads and the purchase footer, installs a listener that saves progress, then calls initFragments.
 * initFragments only acts once both tab fragments and lessonModel exist, so it is called both from
 * the tab listener and after the fetch. play(session, item) decides whether an ad comes first;
 * play(session, item, position) selects and starts a video by 1-based indices and records it in
 * the play history.
 */
package com.valsanor.mtedu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.util.QqShareHelper;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.manager.AdManager;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.LessonSessionAdapter;
import com.valsanor.mtedu.main.fragment.LessonDetailFragment;
import com.valsanor.mtedu.main.fragment.LessonOutlineFragment;
import com.valsanor.mtedu.model.response.AppConfig;
import com.valsanor.mtedu.model.response.CourseDetail;
import com.valsanor.mtedu.model.response.LessonSession;
import com.valsanor.mtedu.model.response.UserInfo;
import com.valsanor.mtedu.model.response.VideoItem;
import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;

import java.util.ArrayList;
import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.module.alert.MQAlert;
import m.query.widget.tab.MQTabBarLayout;

public class LessonPlayerActivity extends BaseMainActivity {

    /**
     * Intent extra key; open() writes the lesson id under it and getId() reads it back.
     */
    private static final String KEY_LESSON_ID = "KEY_LESSON_ID";

    /**
     * Replaced on each successful fetch in loadData. play, openAd, showDownloadFile and
     * initVideoPlayer dereference it directly, so they rely on a fetch having completed.
     */
    CourseDetail lessonModel;

    LessonDetailFragment lessonDetailFragment;
    LessonOutlineFragment lessonOutlineFragment;
    /**
     * Last whole-second position reported by the player. The history is written only when a newer
     * position exceeds it.
     */
    int prePosition = 0;
    /**
     * Makes only the first loadData call pass isMust = true to getLessonDetail; every later reload
     * passes false.
     */
    boolean isInit = false;
    /**
     * When false, the next onResume skips its reload and sets this back to true, so
     * setResumeReload(false) suppresses exactly one reload.
     */
    boolean isResumeReload = true;
    
    /**
     * Its isLoaded state decides in loadData whether openAd runs or the ad box may be hidden.
     */
    AdManager gdManager;


    @MQBindElement(R.id.rl_ad_container_box)
    ProElement rlAdContainerBox;

    @MQBindElement(R.id.ll_vip)
    ProElement llVip;

    @MQBindElement(R.id.ll_download_file)
    ProElement llDownloadFile;

    @MQBindElement(R.id.player_main)
    ProElement playerMain;

    @MQBindElement(R.id.tv_resource)
    ProElement tvResource;

    @MQBindElement(R.id.rl_lesson_footer)
    ProElement rlLessonFooter;

    @MQBindElement(R.id.ll_resource)
    ProElement llResource;

    @MQBindElement(R.id.scrollableLayout)
    ProElement scrollableLayout;

    @MQBindElement(R.id.tab_bar_main)
    ProElement tabBarMain;

    /**
     * Taken from playerMain in onInit; the lifecycle methods drive it through getCurrentPlayer().
     */
    StandardGSYVideoPlayer videoPlayer;
    
    public static void open(BaseActivity activity, String id) {
        Intent intent = new Intent(activity, LessonPlayerActivity.class);
        intent.putExtra(KEY_LESSON_ID, id);
        activity.startActivityAnimate(intent);
    }

    /**
     * Returns null when the activity was started without the extra, because getStringExtra returns
     * null for a missing key.
     */
    String getId() {
        return getIntent().getStringExtra(KEY_LESSON_ID);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_lesson_player;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .barColor(R.color.colorBlackCun)
                .statusBarDarkFont(false)
                .init();

        // Top padding equal to the status bar height, so the content starts below the bar.
        scrollableLayout.toView().setPadding(0, $.statusHeight(), 0, 0);
        videoPlayer = playerMain.toView(StandardGSYVideoPlayer.class);

        //收集统计信息 进入视频页面
        ServiceFactory.create($).createFileService().onPageStart("100", "进入视频页面");

        gdManager = ServiceFactory.create($).createAdManager();

        // Tab order matters: onSetItems casts item 0 to the detail fragment and item 1 to the
        // outline fragment.
        ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
        tabItems.add(new MQTabBarLayout.MQTabBarItem("简介", 0, 0, new LessonDetailFragment()));
        tabItems.add(new MQTabBarLayout.MQTabBarItem("目录", 0, 0, new LessonOutlineFragment()));
        tabBarMain.toView(MQTabBarLayout.class).setItems(tabItems);
    }

    void initFragments() {
        if (lessonDetailFragment == null || lessonOutlineFragment == null || lessonModel == null) {
            return;
        }

        lessonDetailFragment.setLesson(lessonModel);
        lessonOutlineFragment.setLesson(lessonModel);

        //播放历史模块
        final LessonPlayHistoryModel history = lessonModel.getPlayHistory();
        // Resumes only when the history holds a positive session and item, the same 1-based
        // numbers play() stores. Saved seconds become milliseconds for the seek, e.g. 75 gives
        // 75000.
        if (history != null && history.getSession() > 0 && history.getItem() > 0) {
            //播放
            play(history.getSession(), history.getItem(), (int) history.getCurrTime() * 1000);
        }
    }

    /**
     * Runs on every onResume by default and after a successful unlock. When loading is true, a
     * loading dialog covers the fetch.
     */
    void loadData(final boolean loading) {
        // The listener is registered again on every call. Besides capturing the fragments, it
        // points the header scroll at the detail tab.
        tabBarMain.toView(MQTabBarLayout.class).setTabBarLayoutListener(new MQTabBarLayout.MQTabBarLayoutListener() {
            @Override
            public void onSetItems(List<MQTabBarLayout.MQTabBarItem> items) {
                lessonDetailFragment = (LessonDetailFragment) items.get(0).getFragment();
                lessonOutlineFragment = (LessonOutlineFragment) items.get(1).getFragment();
                scrollableLayout.toView(HeaderViewPager.class).setCurrentScrollableContainer(lessonDetailFragment);

                initFragments();
            }

            @Override
            public void onSetItemsFinish(CommonTabLayout ctl_main) {
            }

            @Override
            public boolean onSelectItem(int index, MQTabBarLayout.MQTabBarItem item) {
                return true;
            }

            @Override
            public void onSelectedItem(int index, MQTabBarLayout.MQTabBarItem item) {
                // Switches the scroll container to the selected tab's fragment, so the collapsing
                // header follows the list that is visible.
                scrollableLayout.toView(HeaderViewPager.class).setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) item.getFragment());
            }
        });

        if (loading) {
            $.openLoading();
        }

        boolean isMust = false;
        if (!isInit) {
            isMust = true;
            isInit = true;
        }

        ServiceFactory.create($).createOrderService().getLessonDetail(getId(), isMust, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // Closes the dialog only if this call opened it.
                if (loading) {
                    $.closeLoading();
                }

                if (result.isSuccess()) {
                    lessonModel = result.getData(CourseDetail.class);

                    // The player is set up before the fragments, so a resume through play() in
                    // initFragments finds it ready.
                    initVideoPlayer();

                    // An ad manager that has not loaded triggers openAd. Otherwise the ad box is
                    // hidden for free lessons, unless the app config exists and reports review
                    // mode.
                    if (!gdManager.isLoaded()) {
                        openAd();
                    } else {
                        //不需要购买且未处于评审时隐藏广吿区域
                        if (!lessonModel.isNeedBuy()) {
                            AppConfig appConfig = ServiceFactory.create($).createCoinService().getAppConfig();
                            if (appConfig == null || !appConfig.isReview()) {
                                rlAdContainerBox.visible(View.GONE);
                            }
                        }
                    }


                    // Paid lesson: shows the price, wires the VIP and unlock buttons, and shows
                    // the footer with the unlock button.
                    if (lessonModel.isNeedBuy()) {
                        tvResource.text(lessonModel.getConsumeResource() + " 资源币解锁课程");
                        llVip.click(new MQElement.MQOnClickListener() {
                            @Override
                            public void onClick(MQElement element) {
                                //收集统计信息 点击视频页面VIP充值
                                ServiceFactory.create($).createFileService().logEvent("102", "点击视频页面VIP充值");

                                CoinChangeActivity.open(LessonPlayerActivity.this);
                            }
                        });

                        llResource.click(new MQElement.MQOnClickListener() {
                            @Override
                            public void onClick(MQElement element) {
                                //收集统计信息 点击视频页面解锁
                                ServiceFactory.create($).createFileService().logEvent("103", "点击视频页面解锁");

                                // lessonModel is read when the button is clicked, so after an
                                // unlock reload has replaced it with a free lesson the click does
                                // nothing.
                                if (!lessonModel.isNeedBuy()) {
                                    return;
                                }

                                $.confirm("确定要消耗" + lessonModel.getConsumeResource() + "资源币解锁课程吗？", new MQAlert.MQOnClickListener() {
                                    @Override
                                    public void onClick() {
                                        $.openLoading();
                                        // On success the screen reloads without its own dialog,
                                        // because the dialog opened above is still showing. It is
                                        // closed below for both outcomes, after the server message
                                        // is toasted.
                                        ServiceFactory.create($).createWalletManager().unlockLesson(lessonModel.getId(), new ResultCallback() {
                                            @Override
                                            public void onResult(ApiResult result) {

                                                if (result.isSuccess()) {
                                                    //收集统计信息 成功消耗资源币解锁课程
                                                    ServiceFactory.create($).createFileService().logEvent("108", "成功消耗资源币解锁课程");

                                                    loadData(false);
                                                }

                                                $.toast(result.getMessage());
                                                $.closeLoading();
                                            }
                                        });
                                    }
                                }, new MQAlert.MQOnClickListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                            }
                        });

                        showDownloadFile();

                        rlLessonFooter.visible(View.VISIBLE);
                        llResource.visible(View.VISIBLE);
                    } else {
                        // Assumes getExtend() is non-null for free lessons.
                        if ($.util().str().isNotBlank(lessonModel.getExtend().getFileUrl())) {
                            rlLessonFooter.visible(View.VISIBLE);
                            showDownloadFile();
                            llResource.visible(View.GONE);
                        } else {
                            rlLessonFooter.visible(View.GONE);
                        }
                    }

                    //保存播放历史
                    videoPlayer.getCurrentPlayer().setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                            // Milliseconds are truncated to seconds. For example, 12400 and 12900
                            // both give 12, so the second report saves nothing.
                            int position = currentPosition / 1000;
                            if (position > prePosition) {
                                LessonPlayHistoryModel history = lessonModel.getPlayHistory();
                                if (history != null) {
                                    history.saveCurrTime(position);
                                }
                            }

                            // Updated on every report, including backward seeks. After seeking
                            // from 30 back to 10, the next tick at 11 saves again.
                            prePosition = position;
                        }
                    });

                    initFragments();
                } else {
                    // A failed fetch shows the message and closes the screen.
                    $.toast(result.getMessage());
                    finish();
                }
            }
        });
    }

    /**
     * Expects getExtend() to be non-null. A blank URL hides the download row; otherwise a click
     * copies the URL and offers to send it to QQ.
     */
    void showDownloadFile() {
        final String file = lessonModel.getExtend().getFileUrl();

        //无文件
        if ($.util().str().isBlank(file)) {
            llDownloadFile.visible(View.GONE);
            return;
        }

        //资源文件
        llDownloadFile.visible(View.VISIBLE);
        llDownloadFile.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                // The URL is copied before the dialog, so it stays on the clipboard even if the
                // user declines.
                $.clipboardText(file);
                $.confirm("提示：", "下载地址已经复制，您现在要发送到QQ吗？", "发送到QQ", "一会儿再说", new MQAlert.MQOnClickListener() {
                    @Override
                    public void onClick() {
                        // sendText returning false produces the toast asking the user to install
                        // QQ.
                        if (!QqShareHelper.sendText($.getContext(), file)) {
                            $.toast("发送失败，请确认是否安装QQ应用。");
                        }
                    }
                }, new MQAlert.MQOnClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
            }
        });

    }

    /**
     * Skipped once the activity is finishing. Sets the lesson image as the thumbnail and makes
     * back finish the screen.
     */
    void initVideoPlayer() {
        if (isFinishing()) {
            return;
        }

        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        $.element(imageView).loadImageFadeIn(lessonModel.getImage());

        videoPlayer.setThumbImageView(imageView);

        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(LessonPlayerActivity.this, true, true);
            }
        });


        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);

        // Loads the first item of the first session only when both lists are non-empty; otherwise
        // the player keeps no source. setUp here does not start playback, because startPlayLogic
        // is only called in play().
        if (lessonModel.getSessions() != null && lessonModel.getSessions().size() > 0) {
            if (lessonModel.getSessions().get(0).getItems() != null && lessonModel.getSessions().get(0).getItems().size() > 0) {
                videoPlayer.setUp(lessonModel.getSessions().get(0).getItems().get(0).getVideoUrl(), true, null, null, lessonModel.getTitle());
                videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The player resumes before any reload, so playback continues while the data refreshes.
        videoPlayer.getCurrentPlayer().onVideoResume(false);

        if (isResumeReload) {
            loadData(true);
        } else {
            isResumeReload = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player; onPageEnd closes the page-"100" event opened in onInit.
        videoPlayer.getCurrentPlayer().release();

        //收集统计信息 退出视频页面
        ServiceFactory.create($).createFileService().onPageEnd("100", "进入视频页面");
    }

    /**
     * Chooses whether an ad is shown before play. For paid lessons with ads enabled, VIP users
     * play without the ad, and others get the ad and then play from the start.
     */
    public void play(int sessionId, int itemId) {
        AppConfig appConfig = ServiceFactory.create($).createCoinService().getAppConfig();
        if (lessonModel.isNeedBuy() && appConfig != null && appConfig.isShowAd()) {
            UserInfo userInfo = ServiceFactory.create($).createUserAuthManager().getUserInfo();
            //VIP用户不看广告直接播放
            if (userInfo != null && userInfo.isVip()) {
                play(sessionId, itemId, 0);
                return;
            }
            showAdAfterPlay(sessionId, itemId);
            return;
        }

        // Reached for free lessons, or for paid ones when ads are off. In review mode with ads on,
        // an ad precedes playback; otherwise the video starts from 0.
        if (appConfig != null && appConfig.isReview() && appConfig.isShowAd()) {
            showAdAfterPlay(sessionId, itemId);
        } else {
            play(sessionId, itemId, 0);
        }
    }

    /**
     * Session and item are 1-based. With 3 sessions, sessionId 3 reads index 2, while sessionId 4
     * fails the size check and nothing plays. position is the start offset in milliseconds.
     */
    public void play(int sessionId, int itemId, final int position) {
        if (isFinishing()) {
            return;
        }

        //全部初始化
        if (lessonModel.getSessions() != null) {
            for (LessonSession session : lessonModel.getSessions()) {
                if (session.getItems() == null) {
                    continue;
                }
                for (VideoItem item : session.getItems()) {
                    item.setSelected(false);
                }
            }
        }

        if (lessonModel.getSessions() != null && lessonModel.getSessions().size() >= sessionId) {
            if (lessonModel.getSessions().get(sessionId - 1).getItems() != null && lessonModel.getSessions().get(sessionId - 1).getItems().size() >= itemId) {
                final VideoItem video = lessonModel.getSessions().get(sessionId - 1).getItems().get(itemId - 1);

                video.setSelected(true);

                // Refreshes the outline list so it shows the new selection; skipped while the
                // fragment or its adapter is absent.
                if (lessonOutlineFragment != null) {
                    LessonSessionAdapter sessionAdapter = lessonOutlineFragment.getSessionAdapter();

                    if (sessionAdapter != null) {
                        sessionAdapter.notifyDataSetChanged();
                    }
                }

                videoPlayer.setUp(video.getVideoUrl(), true, null, null, video.getName());

                videoPlayer.setSeekOnStart(position);

                videoPlayer.startPlayLogic();

                //视频播放
                ServiceFactory.create($).createUserService().recordPlay(getId());

                videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

                // These saved values are what initFragments reads to resume on a later visit.
                LessonPlayHistoryModel history = lessonModel.getPlayHistory();
                if (history != null) {
                    history.saveSession(sessionId);
                    history.saveItem(itemId);
                    history.saveImage(lessonModel.getImage());
                    history.saveTitle(lessonModel.getTitle());
                    history.saveItemTitle(video.getName());
                    history.savePlayTime($.util().date().time());
                }

                // Scrolls the header back to the top so the player is in view.
                scrollableLayout.toView(HeaderViewPager.class).scrollTo(0, 0);
            }
        }
    }


    /**
     * Shows the ad and then starts playback immediately in the same call, always from position 0.
     */
    void showAdAfterPlay(final int sessionId, final int itemId) {
        openAd();
        play(sessionId, itemId, 0);
    }

    /**
     * 开启广吿模块
     */
    public void openAd() {
        // The ad box is hidden first, and the ad is shown only for paid lessons or in review mode.
        rlAdContainerBox.visible(View.GONE);

        AppConfig appConfig = ServiceFactory.create($).createCoinService().getAppConfig();

        if (lessonModel.isNeedBuy() || (appConfig != null && appConfig.isReview())) {
            gdManager.show();
        }
    }

    public void setResumeReload(boolean resumeReload) {
        isResumeReload = resumeReload;
    }
}
