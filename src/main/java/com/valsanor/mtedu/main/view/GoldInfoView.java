/*
 * Shows the signed-in user's coin balance, nickname, avatar, VIP status and resource-coin balance,
 * with buttons to recharge or exchange coins. onInit binds the fields, creates the auth manager
 * and calls reload. reload fetches the profile and fills the fields in its callback. loadListener
 * receives the profile on success, or null on failure. A recharge or exchange click logs events
 * chosen by the hosting activity's class, then opens the matching activity.
 */
package com.valsanor.mtedu.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.model.response.UserSession;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.CoinChangeActivity;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.CoinRechargeActivity;
import com.valsanor.mtedu.main.activity.CoinTaskActivity;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.optimize.MQCircleTransform;
import m.query.widget.base.MQLinearLayout;

public class GoldInfoView extends MQLinearLayout {
    @MQBindElement(R.id.tv_gold_coin)
    ProElement goldCoinText;
    @MQBindElement(R.id.tv_change_coin)
    ProElement changeCoinText;
    @MQBindElement(R.id.tv_recharge_coin)
    ProElement rechargeCoinText;
    @MQBindElement(R.id.ll_user_info)
    ProElement userInfoLayout;

    @MQBindElement(R.id.iv_avatar)
    ProElement avatarView;
    @MQBindElement(R.id.tv_nickname)
    ProElement nicknameText;
    @MQBindElement(R.id.tv_vip_status)
    ProElement vipStatusText;
    @MQBindElement(R.id.tv_download_score)
    ProElement downloadScoreText;

    /**
     * Created in onInit; reload uses it, so reload must not run before onInit.
     */
    UserAuthManager userService;
    /**
     * Optional. It is read only when a result arrives, so it may be set after reload has started.
     */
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
     * Each call sends a new request; the fields are updated only inside the callback.
     */
    public void reload() {
        this.userService.refreshUserInfo(new ResultCallback() {
            @Override
            public void onResult(ApiResult res) {
                if (res.isSuccess()) {
                    UserSession profile = res.getData(UserSession.class);

                    // 金币
                    GoldInfoView.this.goldCoinText.text(profile.getUserInfo().getCoin() + "个金币");

                    // 昵称
                    GoldInfoView.this.nicknameText.text(profile.getUserInfo().getNickname());

                    // 用户头像
                    RequestOptions avatarOptions = new RequestOptions()
                            .circleCrop()
                            .transform(new MQCircleTransform());

                    GoldInfoView.this.$.imageRequestManager()
                            .load(profile.getUserInfo().getAvatar())
                            .apply(avatarOptions)
                            .into(GoldInfoView.this.avatarView.toImageView());

                    // VIP
                    if (profile.getUserInfo().isVip()) {
                        GoldInfoView.this.vipStatusText.text("已开通VIP会员");
                        GoldInfoView.this.vipStatusText.textColor(GoldInfoView.this.$.util().color().parse("#d39b15"));
                    } else {
                        GoldInfoView.this.vipStatusText.textColor(GoldInfoView.this.$.util().color().parse("#888888"));
                        GoldInfoView.this.vipStatusText.text("未开通VIP会员");
                    }

                    // 下载积分
                    GoldInfoView.this.downloadScoreText.text("剩余" + profile.getUserInfo().getScore() + "个资源币");

                    // 通知完成
                    if (GoldInfoView.this.loadListener != null)
                        GoldInfoView.this.loadListener.onLoad(profile);
                } else {
                    // 加载数据失败
                    if (GoldInfoView.this.loadListener != null)
                        GoldInfoView.this.loadListener.onLoad(null);
                    // On failure the fields keep their earlier values, and the server's message is
                    // shown as a toast.
                    $.toast(res.getMessage());
                }
            }
        });
    }

    public void showUserInfo() {
        this.userInfoLayout.visible(View.VISIBLE);
    }

    public void hideButtonChange() {
        this.changeCoinText.visible(View.GONE);
    }

    public void hideRechargeCoin() {
        this.rechargeCoinText.visible(View.GONE);
    }

    @Override
    public void onInit() {
        // Binding must come first, because reload and the click setup below use the bound fields.
        this.$.binder(this);

        // 初始化
        this.userService = ServiceFactory.create($).createUserAuthManager();

        // 加载信息
        reload();

        // 点击了充值金币
        this.rechargeCoinText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement self) {
                // The events depend on the host activity. When it is neither of these classes, the
                // recharge page opens without any event being logged.
                if ($.getActivity() instanceof CoinTaskActivity) {
                    ServiceFactory.create($).createFileService().logEvent("502", "点击任务页面充值");
                }
                if ($.getActivity() instanceof CoinChangeActivity) {
                    ServiceFactory.create($).createFileService().logEvent("619", "点击兑换页面充值");
                }
                CoinRechargeActivity.open($.getActivity(BaseActivity.class));
            }
        });

        // 点击了兑换金币
        this.changeCoinText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement self) {
                if ($.getActivity() instanceof CoinTaskActivity) {
                    ServiceFactory.create($).createFileService().logEvent("501", "点击任务页面兑换");
                }
                if ($.getActivity() instanceof CoinRechargeActivity) {
                    ServiceFactory.create($).createFileService().logEvent("701", "点击充值页面兑换");
                }
                // This event is logged on every exchange click, in addition to any page-specific
                // one above.
                ServiceFactory.create($).createFileService().logEvent("700", "进入充值页面");
                CoinChangeActivity.open($.getActivity(BaseActivity.class)); // 进入兑换页面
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

    /**
     * Receives the loaded UserSession, or null when the request failed.
     */
    public interface OnLoadListener {
        public void onLoad(UserSession profile);
    }
}
