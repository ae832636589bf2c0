/*
 * Header panel showing the user's coins, nickname, avatar, VIP status and resource-coin balance,
 * with buttons that open the recharge and exchange screens. onInit binds the fields, takes the
 * user-info source from Services, starts loadUserInfo and wires the two buttons. Each button logs
 * a statistics event chosen by the hosting activity, then starts its target screen. loadUserInfo
 * fills the views from the fetched profile and reports the UserInfo, or null on failure, to an
 * optional OnLoadListener; hosts can also reveal the user block or hide either button.
 */
package com.valsanor.pptedu.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.valsanor.pptedu.R;
import com.valsanor.pptedu.b.Services;
import com.valsanor.pptedu.b.b.Result;
import com.valsanor.pptedu.b.b.a.ResultCallback;
import com.valsanor.pptedu.b.c.b.LessonDetail;
import com.valsanor.pptedu.c.c.UserInfo;
import com.valsanor.pptedu.main.MainElement;
import com.valsanor.pptedu.main.a.ExchangeActivity;
import com.valsanor.pptedu.main.a.MainActivity;
import com.valsanor.pptedu.main.a.RechargeActivity;
import com.valsanor.pptedu.main.a.TaskActivity;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.optimize.MQCircleTransform;
import m.query.widget.base.MQLinearLayout;

public class GoldInfoView extends MQLinearLayout {

    @MQBindElement(R.id.tv_gold_coin)
    MainElement goldCoinElement;

    @MQBindElement(R.id.tv_change_coin)
    MainElement changeCoinElement;

    @MQBindElement(R.id.tv_recharge_coin)
    MainElement rechargeCoinElement;

    @MQBindElement(R.id.ll_user_info)
    MainElement userInfoLayout;

    @MQBindElement(R.id.iv_avatar)
    MainElement avatarElement;
    @MQBindElement(R.id.tv_nickname)
    MainElement nicknameElement;

    @MQBindElement(R.id.tv_vip_status)
    MainElement vipStatusElement;

    @MQBindElement(R.id.tv_download_score)
    MainElement downloadScoreElement;

    OnLoadListener loadListener;

    public GoldInfoView(Context context) {
        super(context);
    }

    public GoldInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoldInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set in onInit; loadUserInfo dereferences it, so calling loadUserInfo before onInit throws.
     */
    LessonDetail userInfoManager;

    public void loadUserInfo() {
        userInfoManager.fetchUserInfo(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (result.isSuccess()) {

                    // The user info is taken from userInfoManager, not from the result object.
                    UserInfo userInfo = userInfoManager.getUserInfo();

                    // For example, a balance of 30 shows 30个金币.
                    goldCoinElement.text(userInfo.getProfile().getGoldCoin() + "个金币");
                    nicknameElement.text(userInfo.getProfile().getNickname());
                    // Crops the avatar into a circle using Glide's circleCrop together with the
                    // library's circle transform.
                    RequestOptions options = new RequestOptions()
                            .circleCrop()
                            .transform(new MQCircleTransform());
                    $.imageRequestManager()
                            .load(userInfo.getProfile().getAvatarUrl())
                            .apply(options)
                            .into(avatarElement.toImageView());

                    // VIP members get gold (#d39b15) text, everyone else grey (#888888).
                    if (userInfo.getProfile().isVipMember()) {
                        vipStatusElement.text("已开通VIP会员");
                        vipStatusElement.textColor($.util().color().parse("#d39b15"));
                    } else {
                        vipStatusElement.textColor($.util().color().parse("#888888"));
                        vipStatusElement.text("未开通VIP会员");
                    }

                    downloadScoreElement.text("剩余" + userInfo.getProfile().getDownloadScore() + "个资源币");
                    // The listener field is read when the result arrives, so a listener set after
                    // onInit is still notified if it is set before the callback runs.
                    if (loadListener != null) {
                        loadListener.onLoaded(userInfo);
                    }
                } else {
                    // On failure the views keep their previous values, the listener gets null and
                    // the message is toasted.
                    if (loadListener != null) {
                        loadListener.onLoaded(null);
                    }
                    $.toast(result.getMessage());
                }
            }
        });
    }

    public void showUserInfo() {
        userInfoLayout.visible(View.VISIBLE);
    }

    public void hideChangeCoin() {
        changeCoinElement.visible(View.GONE);
    }

    public void hideRecharge() {
        rechargeCoinElement.visible(View.GONE);
    }

    /**
     * Order matters: the fields must be bound and userInfoManager set before loadUserInfo and the
     * click handlers use them.
     */
    @Override
    public void onInit() {
        $.binder(this);
        userInfoManager = Services.get($).getLessonDetail();

        loadUserInfo();

        rechargeCoinElement.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {
                // The event code depends on the hosting activity; other hosts log nothing before
                // recharge starts.
                if ($.getActivity() instanceof TaskActivity) {
                    Services.get($).getStatistics().log("502", "点击任务页面充值");
                }
                if ($.getActivity() instanceof ExchangeActivity) {
                    Services.get($).getStatistics().log("619", "点击兑换页面充值");
                }
                RechargeActivity.start($.getActivity(MainActivity.class));
            }
        });

        changeCoinElement.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement mqElement) {
                if ($.getActivity() instanceof TaskActivity) {
                    Services.get($).getStatistics().log("501", "点击任务页面兑换");
                }
                if ($.getActivity() instanceof RechargeActivity) {
                    Services.get($).getStatistics().log("701", "点击充值页面兑换");
                }
                // This event is logged on every exchange click, whatever the host.
                Services.get($).getStatistics().logEvent("700", "进入充值页面");
                ExchangeActivity.start($.getActivity(MainActivity.class));
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.view_gold_info;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public interface OnLoadListener {
        void onLoaded(UserInfo userInfo);
    }
}
