package com.valsanor.gqedu.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.f.e;
import com.valsanor.gqedu.R;
import com.valsanor.gqedu.service.AppServices;
import com.valsanor.gqedu.service.core.impl.UserService;
import com.valsanor.gqedu.service.result.ApiResult;
import com.valsanor.gqedu.service.result.callback.ApiCallback;
import com.valsanor.gqedu.data.model.UserProfile;
import com.valsanor.gqedu.main.UiElement;
import com.valsanor.gqedu.main.activity.ExchangePage;
import com.valsanor.gqedu.main.activity.HomeActivity;
import com.valsanor.gqedu.main.activity.RechargePage;
import com.valsanor.gqedu.main.activity.TaskPage;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.optimize.MQCircleTransform;
import m.query.widget.base.MQLinearLayout;

public class GoldInfoView extends MQLinearLayout {
    @MQBindElement(R.id.tv_gold_coin)
    UiElement goldCoinText;
    @MQBindElement(R.id.tv_change_coin)
    UiElement changeCoinText;
    @MQBindElement(R.id.tv_recharge_coin)
    UiElement rechargeCoinText;
    @MQBindElement(R.id.ll_user_info)
    UiElement userInfoLayout;

    @MQBindElement(R.id.iv_avatar)
    UiElement avatarView;
    @MQBindElement(R.id.tv_nickname)
    UiElement nicknameText;
    @MQBindElement(R.id.tv_vip_status)
    UiElement vipStatusText;
    @MQBindElement(R.id.tv_download_score)
    UiElement downloadScoreText;

    UserService userService;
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

    public void loadUserInfo() {
        this.userService.fetchProfile(new ApiCallback() {
            @Override
            public void onResult(ApiResult res) {
                if (res.isSuccess()) {
                    UserProfile profile = GoldInfoView.this.userService.profile();

                    // 金币
                    GoldInfoView.this.goldCoinText.text(profile.info().coins() + "个金币");

                    // 昵称
                    GoldInfoView.this.nicknameText.text(profile.info().nickname());

                    // 用户头像
                    e rOption = new e()
                            .f()
                            .b(new MQCircleTransform());

                    GoldInfoView.this.$.imageRequestManager()
                            .a(profile.info().avatarUrl())
                            .a(rOption)
                            .a(GoldInfoView.this.avatarView.toImageView());

                    // VIP
                    if (profile.info().isVip()) {
                        GoldInfoView.this.vipStatusText.text("已开通VIP会员");
                        GoldInfoView.this.vipStatusText.textColor(GoldInfoView.this.$.util().color().parse("#d39b15"));
                    } else {
                        GoldInfoView.this.vipStatusText.textColor(GoldInfoView.this.$.util().color().parse("#888888"));
                        GoldInfoView.this.vipStatusText.text("未开通VIP会员");
                    }

                    // 下载积分
                    GoldInfoView.this.downloadScoreText.text("剩余" + profile.info().downloadScore() + "个资源币");

                    // 通知完成
                    if (GoldInfoView.this.loadListener != null)
                        GoldInfoView.this.loadListener.onLoad(profile);
                } else {
                    // 加载数据失败
                    if (GoldInfoView.this.loadListener != null)
                        GoldInfoView.this.loadListener.onLoad(null);
                    $.toast(res.getMessage());
                }
            }
        });
    }

    public void showUserInfo() {
        this.userInfoLayout.visible(View.VISIBLE);
    }

    public void hideChangeCoin() {
        this.changeCoinText.visible(View.GONE);
    }

    public void hideRechargeCoin() {
        this.rechargeCoinText.visible(View.GONE);
    }

    @Override
    public void onInit() {
        this.$.binder(this);

        // 初始化
        this.userService = AppServices.from($).userService();

        // 加载信息
        loadUserInfo();

        // 点击了充值金币
        this.rechargeCoinText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement self) {
                if ($.getActivity() instanceof TaskPage) {
                    AppServices.from($).tracker().log("502", "点击任务页面充值");
                }
                if ($.getActivity() instanceof ExchangePage) {
                    AppServices.from($).tracker().log("619", "点击兑换页面充值");
                }
                RechargePage.open($.getActivity(HomeActivity.class));
            }
        });

        // 点击了兑换金币
        this.changeCoinText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement self) {
                if ($.getActivity() instanceof TaskPage) {
                    AppServices.from($).tracker().log("501", "点击任务页面兑换");
                }
                if ($.getActivity() instanceof RechargePage) {
                    AppServices.from($).tracker().log("701", "点击充值页面兑换");
                }
                AppServices.from($).tracker().logNow("700", "进入充值页面");
                ExchangePage.open($.getActivity(HomeActivity.class)); // 进入兑换页面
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
        public void onLoad(UserProfile profile);
    }
}
