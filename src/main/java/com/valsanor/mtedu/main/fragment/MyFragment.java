/*
 * Runs a profile tab: it ties layout views to fields, wires a click handler to each action row,
 * and draws a header whose content depends on the app config and the account. onInit creates the
 * account manager, binds the clicks, draws the header, and loads the coin service config to show
 * or hide four account boxes. updateUserInfo loads that config again and then draws one of three
 * headers: guest, unbound, or a user fetched from the server. It runs from onInit, after a
 * confirmed logout, and from onUserVisible. The header methods write to the same bound views, and
 * each sets its own listener on userInfoItem.
 */
package com.valsanor.mtedu.main.fragment;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.BaseMainActivity;
import com.valsanor.mtedu.main.activity.CoinRechargeActivity;
import com.valsanor.mtedu.main.activity.CollectionActivity;
import com.valsanor.mtedu.main.activity.CoinChangeActivity;
import com.valsanor.mtedu.main.activity.LoginActivity;
import com.valsanor.mtedu.main.activity.CoinTaskActivity;
import com.valsanor.mtedu.main.activity.LessonPlayHistoryActivity;
import com.valsanor.mtedu.main.activity.MeituActivity;
import com.valsanor.mtedu.model.response.AppConfig;
import com.valsanor.mtedu.model.response.UserInfo;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.optimize.MQCircleTransform;
import m.query.module.alert.MQAlert;

public class MyFragment extends BaseTabFragment {

    @MQBindElement(R.id.rl_action_kefu)
    ProElement kefuAction;
    @MQBindElement(R.id.ll_action_box)
    ProElement boxAction;
    @MQBindElement(R.id.ll_action_coin_recharge)
    ProElement coinRechargeAction;
    @MQBindElement(R.id.rl_action_my_gold)
    ProElement myGoldAction;
    @MQBindElement(R.id.rl_action_lesson_play_history)
    ProElement lessonHistoryAction;
    @MQBindElement(R.id.rl_action_myresource)
    ProElement myResourceAction;

    @MQBindElement(R.id.tv_app_version)
    ProElement appVersionText;
    @MQBindElement(R.id.ll_logout_box)
    ProElement logoutBox;
    @MQBindElement(R.id.rl_log_out)
    ProElement logoutItem;
    @MQBindElement(R.id.ll_action_collection)
    ProElement collectionAction;
    @MQBindElement(R.id.ll_action_change)
    ProElement changeAction;
    @MQBindElement(R.id.rl_action_collect)
    ProElement collectAction;

    @MQBindElement(R.id.rl_clear_cache)
    ProElement clearCacheItem;
    @MQBindElement(R.id.tv_my_gold_num)
    ProElement myGoldNumText;
    @MQBindElement(R.id.tv_my_score)
    ProElement myScoreText;
    @MQBindElement(R.id.ll_vip)
    ProElement vipBox;
    @MQBindElement(R.id.tv_vip)
    ProElement vipText;
    @MQBindElement(R.id.iv_vip)
    ProElement vipIcon;
    @MQBindElement(R.id.rl_user_info)
    ProElement userInfoItem;
    @MQBindElement(R.id.iv_avatar)
    ProElement avatarView;
    @MQBindElement(R.id.tv_user_name)
    ProElement userNameText;
    @MQBindElement(R.id.tv_user_descript)
    ProElement userDescriptText;
    @MQBindElement(R.id.tv_app_cache)
    ProElement appCacheText;
    @MQBindElement(R.id.rl_share_app)
    ProElement shareAppItem;
    @MQBindElement(R.id.rl_store_review)
    ProElement storeReviewItem;
    @MQBindElement(R.id.rl_action_meitu)
    ProElement meituAction;
    @MQBindElement(R.id.ll_clear_cache_box)
    ProElement clearCacheBox;

    /**
     * Assigned in onInit. Every click handler and updateUserInfo read it, so they depend on
     * onInit having run.
     */
    UserAuthManager account;

    @MQBindElement(R.id.ll_resource_coin_box)
    ProElement resourceCoinBox;
    @MQBindElement(R.id.ll_action_task)
    ProElement taskAction;



    /**
     * Layout whose view ids the MQBindElement fields name.
     */
    @Override
    public int onLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void onInit(MQElement target) {
        // Must be set before bindClicks and updateUserInfo, because both use account.
        account = ServiceFactory.create($).createUserAuthManager();

        bindClicks();
        updateUserInfo();

        // The config load is asynchronous, so the account boxes keep their layout visibility until
        // this callback runs.
        ServiceFactory.create($).createCoinService().loadConfig(new ResultCallback() {
            @Override
            public void onResult(ApiResult serviceResponse) {
                // The || short-circuits, so getData is read only from a successful response. A
                // successful config with isReview false passes false and shows all four boxes. A
                // failed load or a review config passes true and hides them.
                updateLoginState(!serviceResponse.isSuccess() || serviceResponse.getData(AppConfig.class).isReview());
            }
        });
    }

    // Hides the account related boxes when the config could not be loaded or is in review
    void updateLoginState(boolean invalid) {
        logoutBox.visible(invalid ? View.GONE : View.VISIBLE);
        boxAction.visible(invalid ? View.GONE : View.VISIBLE);
        resourceCoinBox.visible(invalid ? View.GONE : View.VISIBLE);
        clearCacheBox.visible(invalid ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the version label, for example "V" followed by whatever $.appVersion() returns, and
     * attaches one listener to each action row. Each handler checks login state when it is
     * clicked, so logging in or out later changes what a tap does without binding again.
     */
    void bindClicks() {
        appVersionText.text("V" + $.appVersion());
        logoutItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // The stat event is sent before the login check, so it is counted whether or not
                // the dialog appears.
                ServiceFactory.create($).createFileService().logEvent("22", "点击我的页面接错账号绑定");

                // Only a logged-in account gets the confirm dialog, and confirming logs it out.
                // Any other account gets a toast and nothing is cleared.
                if (account.isLoggedIn()) {
                    $.confirm("退出后将无法使用指定功能，确定要退出吗？", new MQAlert.MQOnClickListener() {
                        @Override
                        public void onClick() {
                            // Logging out comes first so that updateUserInfo redraws the header from
                            // the guest account.
                            account.logout();
                            updateUserInfo();
                        }
                    }, new MQAlert.MQOnClickListener() {
                        // The cancel listener is empty, so declining leaves the account and the
                        // header as they are.
                        @Override
                        public void onClick() {

                        }
                    });
                } else {
                    $.toast("账号已登出");
                }
            }
        });

        taskAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // The task, coin, exchange and collection pages open only when isLogin is true.
                // Otherwise isLogin opens the login page instead.
                if (account.isLogin()) {
                    CoinTaskActivity.open(getBaseActivity());
                }
            }
        });

        coinRechargeAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // The stat event is sent before the login check, so it is counted even when no
                // page opens.
                ServiceFactory.create($).createFileService().logEvent("18", "点击我的页面充值");
                if (account.isLogin()) {
                    CoinRechargeActivity.open(getBaseActivity());
                }
            }
        });

        myGoldAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // Opens the same recharge page as coinRechargeAction but records a different event
                // id.
                ServiceFactory.create($).createFileService().logEvent("23", "点击我的页面我的金币");
                if (account.isLogin()) {
                    CoinRechargeActivity.open(getBaseActivity());
                }
            }
        });

        changeAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                ServiceFactory.create($).createFileService().logEvent("17", "点击我的页面兑换");
                if (account.isLogin()) {
                    CoinChangeActivity.open(getBaseActivity());
                }
            }
        });

        collectionAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                if (account.isLogin()) {
                    CollectionActivity.open(getBaseActivity());
                }
            }
        });

        myResourceAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // Sends the same event id and opens the same exchange page as changeAction, so the
                // stats do not separate taps on these two rows.
                ServiceFactory.create($).createFileService().logEvent("17", "点击我的页面兑换");
                if (account.isLogin()) {
                    CoinChangeActivity.open(getBaseActivity());
                }
            }
        });

        lessonHistoryAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                ServiceFactory.create($).createFileService().logEvent("19", "点击我的页面观看历史");
                // Watch history opens with no login check.
                LessonPlayHistoryActivity.open(getBaseActivity());
            }
        });

        kefuAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                ServiceFactory.create($).createFileService().logEvent("21", "点击我的页面在线客服");
                // The host activity handles the online service contact, looked up as
                // BaseMainActivity, not this fragment. The store rating row below works the same
                // way.
                $.getActivity(BaseMainActivity.class).contactServiceQq();
            }
        });

        collectAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // Unlike collectionAction, this row opens collections with no login check.
                CollectionActivity.open(getBaseActivity());
            }
        });

        meituAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                MeituActivity.open($);
            }
        });

        clearCacheItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // The size is read before the dialog opens, so the label is current while the user
                // decides.
                appCacheText.text($.util().cache().getTotalCacheSize($.getContext()));
                $.confirm("清理后缓存的图片视频将会被删除，确定要清除缓存吗？", new MQAlert.MQOnClickListener() {
                    @Override
                    public void onClick() {
                        // Clearing comes before the second size read, so the label then shows what
                        // is left after clearing.
                        $.util().cache().clearAllCache($.getContext());
                        appCacheText.text($.util().cache().getTotalCacheSize($.getContext()));
                    }
                }, new MQAlert.MQOnClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
            }
        });

        shareAppItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // The share result is not used, and the empty callback only fills the required
                // argument.
                ServiceFactory.create($).createNetService().shareApp(new ResultCallback() {
                    @Override
                    public void onResult(ApiResult serviceResponse) {

                    }
                });
            }
        });

        storeReviewItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                $.getActivity(BaseMainActivity.class).goAppStoreRating();
            }
        });
    }

    /**
     * Redraws the cache size and the header. When userNameText is null nothing is drawn and no
     * request is sent. Otherwise each call sends a fresh config request, plus a user request for a
     * logged-in account. The header changes only when those callbacks run.
     */
    public void updateUserInfo() {
        if (userNameText == null)
            return;

        // The cache size is read right away, before either request returns.
        appCacheText.text($.util().cache().getTotalCacheSize($.getContext()));
        ServiceFactory.create($).createCoinService().loadConfig(new ResultCallback() {
            @Override
            public void onResult(ApiResult serviceResponse) {
                // There are three outcomes. A failed or in-review config shows the guest header.
                // A guest account shows the unbound header. Otherwise the user is fetched from
                // the server.
                if(!serviceResponse.isSuccess() || serviceResponse.getData(AppConfig.class).isReview()) {
                    showGuestInfo();
                    return;
                }

                if (!account.isLoggedIn()) {
                    showUnboundInfo();
                    return;
                }

                // On success the fresh data is read back from account.getUserInfo, not from
                // userResponse, so this relies on refreshUserInfo storing it in the account before
                // calling back.
                account.refreshUserInfo(new ResultCallback() {
                    @Override
                    public void onResult(ApiResult userResponse) {
                        if (userResponse.isSuccess()) {
                            // The logged-in header hides the description and shows vipBox, and
                            // showUnboundInfo does the reverse, so each of these paths sets both
                            // visibilities itself.
                            userDescriptText.visible(View.GONE);
                            userDescriptText.text($.stringResId(R.string.user_description));
                            vipBox.visible(View.VISIBLE);

                            UserInfo info = account.getUserInfo();

                            RequestOptions displayImageOptions = new RequestOptions()
                                    .circleCrop()
                                    .transform(new MQCircleTransform());


                            $.imageRequestManager().load(info.getAvatar())
                                    .apply(displayImageOptions)
                                    .into(avatarView.toImageView());

                            userNameText.text(info.getNickname());
                            // Counts are formatted inline: a coin value of 12 shows "12个" and a
                            // score of 5 shows "剩余5个资源币".
                            myGoldNumText.text(info.getCoin() + "个");
                            myScoreText.text("剩余" + info.getScore() + "个资源币");

                            // isVip picks both the icon and its text, so the two always change
                            // together.
                            if (info.isVip()) {
                                vipIcon.image(R.mipmap.icon_yes_vip);
                                vipText.text($.stringResId(R.string.vip_description));
                            } else {
                                vipIcon.image(R.mipmap.icon_no_vip);
                                vipText.text($.stringResId(R.string.vip_kt_description));
                            }

                            // This listener is set on every successful refresh and opens the
                            // exchange page with no login check. This branch is reached only for a
                            // logged-in account.
                            vipBox.click(new MQElement.MQOnClickListener() {
                                @Override
                                public void onClick(MQElement target) {
                                    CoinChangeActivity.open(getBaseActivity());
                                }
                            });
                        } else {
                            // A failed user request with a non-blank message only shows an alert
                            // and leaves the header as it was last drawn. A blank message falls
                            // back to the unbound header.
                            if ($.util().str().isNotBlank(userResponse.getMessage())) {
                                $.alert(userResponse.getMessage());
                            } else {
                                showUnboundInfo();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows zero counts, the app logo and a welcome line, and gives userInfoItem a listener that
     * does nothing. It sets neither the description's nor vipBox's visibility, so both keep
     * whatever the last header left.
     */
    void showGuestInfo() {
        myGoldNumText.text("0个");
        myScoreText.text("剩余0个资源币");
        avatarView.image(R.mipmap.logo_cirle);
        userNameText.text("个人中心");
        userDescriptText.text($.stringResId(R.string.my_welcome));
        userInfoItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {

            }
        });
    }

    /**
     * Shows zero counts and the default avatar, hides vipBox and shows the bind hint. Tapping the
     * header then opens LoginActivity.
     */
    void showUnboundInfo() {
        userDescriptText.visible(View.VISIBLE);
        vipBox.visible(View.GONE);
        myGoldNumText.text("0个");
        myScoreText.text("剩余0个资源币");
        avatarView.image(R.mipmap.avatar_default);
        userNameText.text("未绑定账号");
        userDescriptText.text($.stringResId(R.string.my_binddesp));
        userInfoItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                LoginActivity.open(getBaseActivity());
            }
        });
    }



    /**
     * Only defers to the base class, because onInit and onUserVisible draw the header.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each time onUserVisible runs, the header and cache size are redrawn with fresh requests.
        updateUserInfo();
    }
}
