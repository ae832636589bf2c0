package com.valsanor.ptedu.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.page.CoinLauncher;
import com.valsanor.ptedu.main.page.CollectionActivity;
import com.valsanor.ptedu.main.page.ExchangeLauncher;
import com.valsanor.ptedu.main.page.LoginLauncher;
import com.valsanor.ptedu.main.page.TaskLauncher;
import com.valsanor.ptedu.main.page.WatchHistoryActivity;
import com.valsanor.ptedu.model.entity.UserInfo;
import com.valsanor.ptedu.model.entity.UserProfile;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.service.base.ApiResponse;
import com.valsanor.ptedu.service.base.callback.ResponseCallback;
import com.valsanor.ptedu.presenter.contract.UserApi;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.optimize.MQCircleTransform;
import m.query.module.alert.MQAlert;

/**
 * Profile screen: shows account, coin and VIP details in the header and sends each menu row to its
 * page. The header is rebuilt every time the fragment becomes visible.
 */
public class ProfileFragment extends BaseFragment {

    @MQBindElement(R.id.rl_action_kefu)
    ElementView kefuAction;
    @MQBindElement(R.id.ll_action_box)
    ElementView boxAction;
    @MQBindElement(R.id.ll_action_coin_recharge)
    ElementView coinRechargeAction;
    @MQBindElement(R.id.rl_action_my_gold)
    ElementView myGoldAction;
    @MQBindElement(R.id.rl_action_lesson_play_history)
    ElementView lessonHistoryAction;
    @MQBindElement(R.id.rl_action_myresource)
    ElementView myResourceAction;

    @MQBindElement(R.id.tv_app_version)
    ElementView appVersionText;
    @MQBindElement(R.id.ll_logout_box)
    ElementView logoutBox;
    @MQBindElement(R.id.rl_log_out)
    ElementView logoutItem;
    @MQBindElement(R.id.ll_action_collection)
    ElementView collectionAction;
    @MQBindElement(R.id.ll_action_change)
    ElementView changeAction;
    @MQBindElement(R.id.rl_action_collect)
    ElementView collectAction;

    @MQBindElement(R.id.rl_clear_cache)
    ElementView clearCacheItem;
    @MQBindElement(R.id.tv_my_gold_num)
    ElementView myGoldNumText;
    @MQBindElement(R.id.tv_my_score)
    ElementView myScoreText;
    @MQBindElement(R.id.ll_vip)
    ElementView vipBox;
    @MQBindElement(R.id.tv_vip)
    ElementView vipText;
    @MQBindElement(R.id.iv_vip)
    ElementView vipIcon;
    @MQBindElement(R.id.rl_user_info)
    ElementView userInfoItem;
    @MQBindElement(R.id.iv_avatar)
    ElementView avatarView;
    @MQBindElement(R.id.tv_user_name)
    ElementView userNameText;
    @MQBindElement(R.id.tv_user_descript)
    ElementView userDescriptText;
    @MQBindElement(R.id.tv_app_cache)
    ElementView appCacheText;
    @MQBindElement(R.id.rl_share_app)
    ElementView shareAppItem;
    @MQBindElement(R.id.rl_store_review)
    ElementView storeReviewItem;

    /**
     * Assigned in initViews. Every click handler and refreshUserInfo read it, so they depend on
     * initViews having run.
     */
    UserApi account;

    @MQBindElement(R.id.ll_resource_coin_box)
    ElementView resourceCoinBox;
    @MQBindElement(R.id.ll_action_task)
    ElementView taskAction;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews(MQElement target) {
        // Must be set before bindClicks and refreshUserInfo, because both use account.
        account = AppServices.with($).userApi();

        bindClicks();
        refreshUserInfo();

        // The config load is asynchronous, so the three boxes keep their layout visibility until
        // this callback runs.
        AppServices.with($).configService().load(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse serviceResponse) {
                // getData is reached only on success, because || stops at a failed response.
                updateLoginState(!serviceResponse.isSuccess() || serviceResponse.getData(UserInfo.class).isRestricted());
            }
        });
    }

    // Hides the account related boxes when the config could not be loaded or is restricted
    void updateLoginState(boolean invalid) {
        logoutBox.visible(invalid ? View.GONE : View.VISIBLE);
        boxAction.visible(invalid ? View.GONE : View.VISIBLE);
        resourceCoinBox.visible(invalid ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the version label and attaches each click handler once. The handlers check account
     * state when tapped, not when bound.
     */
    void bindClicks() {
        appVersionText.text("V" + $.appVersion());
        logoutItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                AppServices.with($).statService().event("22", "点击我的页面接错账号绑定");

                // Only a VIP account gets the confirm dialog, and confirming clears the account
                // cache. Any other account gets a toast and nothing is cleared.
                if (account.isVip()) {
                    $.confirm("退出后将无法使用指定功能，确定要退出吗？", new MQAlert.MQOnClickListener() {
                        @Override
                        public void onClick() {
                            // Clearing comes first so that refreshUserInfo redraws the header from
                            // the cleared account.
                            account.clearCache();
                            refreshUserInfo();
                        }
                    }, new MQAlert.MQOnClickListener() {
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
                // The task, coin, exchange and collection pages open only when isVerified is true.
                // Otherwise the tap does nothing more.
                if (account.isVerified()) {
                    TaskLauncher.open(getBaseActivity());
                }
            }
        });

        coinRechargeAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // The stat event is sent before the verified check, so it is counted even when no
                // page opens.
                AppServices.with($).statService().event("18", "点击我的页面充值");
                if (account.isVerified()) {
                    CoinLauncher.open(getBaseActivity());
                }
            }
        });

        myGoldAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                AppServices.with($).statService().event("23", "点击我的页面我的金币");
                if (account.isVerified()) {
                    CoinLauncher.open(getBaseActivity());
                }
            }
        });

        changeAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                AppServices.with($).statService().event("17", "点击我的页面兑换");
                if (account.isVerified()) {
                    ExchangeLauncher.open(getBaseActivity());
                }
            }
        });

        collectionAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                if (account.isVerified()) {
                    CollectionActivity.open(getBaseActivity());
                }
            }
        });

        myResourceAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                AppServices.with($).statService().event("17", "点击我的页面兑换");
                if (account.isVerified()) {
                    ExchangeLauncher.open(getBaseActivity());
                }
            }
        });

        lessonHistoryAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                AppServices.with($).statService().event("19", "点击我的页面观看历史");
                // Watch history opens with no verified check.
                WatchHistoryActivity.open(getBaseActivity());
            }
        });

        kefuAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                AppServices.with($).statService().event("21", "点击我的页面在线客服");
                AppServices.with($).customerService().open();
            }
        });

        collectAction.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // Unlike collectionAction, this row opens collections with no verified check.
                CollectionActivity.open(getBaseActivity());
            }
        });




        clearCacheItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                // The size is read again before the dialog so the label is current even if the
                // user cancels.
                appCacheText.text($.util().cache().getTotalCacheSize($.getContext()));
                $.confirm("清理后缓存的图片视频将会被删除，确定要清除缓存吗？", new MQAlert.MQOnClickListener() {
                    @Override
                    public void onClick() {
                        $.util().cache().clearAllCache($.getContext());
                        // Read after clearing so the label shows what is left.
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
                // The share result is ignored.
                AppServices.with($).shareService().shareApp(new ResponseCallback() {
                    @Override
                    public void onResult(ApiResponse serviceResponse) {

                    }
                });
            }
        });

        storeReviewItem.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                Uri localUri = Uri.parse("market://details?id=" + $.packageName());
                Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                localIntent.addFlags(268435456);
                getBaseActivity().openActivity(localIntent);
            }
        });
    }

    /**
     * Redraws the header from the config and account state. It returns early while the bound views
     * are not yet set.
     */
    public void refreshUserInfo() {
        if (userNameText == null)
            return;

        // The cache size is refreshed on every call, before any network result arrives.
        appCacheText.text($.util().cache().getTotalCacheSize($.getContext()));
        AppServices.with($).configService().load(new ResponseCallback() {
            @Override
            public void onResult(ApiResponse serviceResponse) {
                // There are three outcomes. A failed or restricted config shows the guest header.
                // A non-VIP account shows the unbound header. Otherwise the user is fetched from
                // the server.
                if(!serviceResponse.isSuccess() || serviceResponse.getData(UserInfo.class).isRestricted()) {
                    showGuestInfo();
                    return;
                }

                if (!account.isVip()) {
                    showUnboundInfo();
                    return;
                }

                account.refreshUser(new ResponseCallback() {
                    @Override
                    public void onResult(ApiResponse serviceResponse) {
                        if (serviceResponse.isSuccess()) {
                            userDescriptText.visible(View.GONE);
                            userDescriptText.text($.stringResId(R.string.user_description));
                            vipBox.visible(View.VISIBLE);

                            UserProfile info = account.getUser();

                            RequestOptions displayImageOptions = new RequestOptions()
                                    .f()
                                    .b(new MQCircleTransform());


                            // The avatar is loaded through the image manager with a circle
                            // transform.
                            $.imageRequestManager().a(info.getAvatar())
                                    .a(displayImageOptions)
                                    .a(avatarView.toImageView());

                            userNameText.text(info.getNickname());
                            // Counts are shown with a unit suffix. For example, 12 gold is shown
                            // as "12个".
                            myGoldNumText.text(info.getGoldCount() + "个");
                            myScoreText.text("剩余" + info.getCoinCount() + "个资源币");

                            if (info.isVipMember()) {
                                vipIcon.image(R.mipmap.icon_yes_vip);
                                vipText.text($.stringResId(R.string.vip_description));
                            } else {
                                vipIcon.image(R.mipmap.icon_no_vip);
                                vipText.text($.stringResId(R.string.vip_kt_description));
                            }

                            // The VIP box only gets its click handler after a successful user
                            // refresh.
                            vipBox.click(new MQElement.MQOnClickListener() {
                                @Override
                                public void onClick(MQElement target) {
                                    ExchangeLauncher.open(getBaseActivity());
                                }
                            });
                        } else {
                            // A server message is shown as an alert and the header is left as it
                            // was. Only a failure with no message falls back to the unbound
                            // header.
                            if (serviceResponse.hasMessage()) {
                                $.alert(serviceResponse.getMessage());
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
     * Guest header: zero counts, the app logo and an empty click handler on the user row. It does
     * not touch the visibility of vipBox or of the description.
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
     * Unbound header: the description is shown, the VIP box is hidden and the counts are zero.
     * Tapping the user row opens the login page.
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
                LoginLauncher.open(getBaseActivity());
            }
        });
    }



    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs on every visibility, so a login or logout done on another page is shown on return.
        refreshUserInfo();
    }
}
