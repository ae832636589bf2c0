/*
 * Drives a two-step account screen. The first tap sends the typed account to checkAccount, and the
 * reply decides which fields the form shows: only a password for an existing account, or a
 * nickname, a password and a repeated password for a new one. The reply is kept in accountExist,
 * which the auth button reads to choose between logging in directly and registering first. A
 * successful registration falls straight into login, which finishes the activity once the server
 * accepts the credentials. A loading indicator is opened before each server call and closed in the
 * callbacks.
 */
package com.valsanor.mtedu.main.activity;

import android.view.View;
import android.widget.EditText;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LoginActivity extends BaseMainActivity {
    
    @MQBindElement(R.id.tv_auth)
    ProElement tvAuth;
    @MQBindElement(R.id.tv_forget_password)
    ProElement tvForgetPassword;
    @MQBindElement(R.id.et_user_password)
    ProElement etUserPassword;
    @MQBindElement(R.id.et_user_account)
    ProElement etUserAccount;

    @MQBindElement(R.id.et_user_repassword)
    ProElement etUserRepassword;
    @MQBindElement(R.id.et_user_nickname)
    ProElement etUserNickname;
    
    @MQBindElement(R.id.rl_next_button)
    ProElement rlNextButton;
    @MQBindElement(R.id.tv_next_button)
    ProElement tvNextButton;
    @MQBindElement(R.id.ll_next)
    ProElement llNext;
    @MQBindElement(R.id.ll_nickname)
    ProElement llNickname;
    @MQBindElement(R.id.ll_password)
    ProElement llPassword;
    @MQBindElement(R.id.ll_repassword)
    ProElement llRepassword;

    /**
     * Set only by a successful checkAccount reply; until then it is false, so tapping the auth
     * button before the check takes the register path.
     */
    boolean accountExist;
    /**
     * Created in onInit and used by the auth button and login; the account check builds its own
     * manager through ServiceFactory instead.
     */
    UserAuthManager userAuthManager;

    public static void open(final BaseActivity activity){
        activity.startActivityAnimate(LoginActivity.class);
    }

    @Override
    protected void onInit() {
        userAuthManager = ServiceFactory.create($).createUserAuthManager();

        //toolbar
        showNavBar("",true);

        //继续
        tvNextButton.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                //查询帐号
                String account = etUserAccount.text();
                // Closed as the first step of the callback, whatever the outcome.
                $.openLoading();
                ServiceFactory.create($).createUserAuthManager().checkAccount(account, new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        $.closeLoading();
                        //查询成功
                        if(result.isSuccess()){
                            // Swapping the next-button row for llNext reveals the rest of the
                            // form; on failure the row stays visible and only the message is
                            // toasted.
                            rlNextButton.visible(View.GONE);
                            llNext.visible(View.VISIBLE);

                            accountExist = result.getData(Boolean.class);
                            // Existing account: only the password is needed, so the nickname and
                            // repeat-password rows are hidden and the hint asks for the password.
                            if(accountExist){
                                llNickname.visible(View.GONE);
                                etUserPassword.toView(EditText.class).setHint("请输入密码");
                                llRepassword.visible(View.GONE);
                                $.toast("请输入您的密码");
                            }
                            else{
                                // New account: the alert says a nickname and password must be set,
                                // and both extra rows are shown for register.
                                $.alert("首次绑定账号需要设置昵称和密码，请确认后继续。");
                                etUserPassword.toView(EditText.class).setHint("请设置绑定密码");
                                llNickname.visible(View.VISIBLE);
                                llRepassword.visible(View.VISIBLE);
                            }
                        }
                        //查询失败
                        else{
                            $.toast(result.getMessage());
                        }
                    }
                });
            }
        });

        //登录和注册
        tvAuth.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                final String account = etUserAccount.text();
                final String password = etUserPassword.text();

                // The account and password are made final so the register callback can pass them
                // on to login.
                if(accountExist) {
                    login(account,password);
                }
                else{
                    $.openLoading();
                    String repassword = etUserRepassword.text();
                    String nickname = etUserNickname.text();
                    userAuthManager.register(account, password, repassword, nickname, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult result) {
                            //注册成功
                            if(result.isSuccess()){
                                // The event is logged before the automatic login, so it is
                                // recorded even if that login then fails.
                                ServiceFactory.create($).createFileService().logEvent("5","注册成功");
                                //注册成功自动登录 ，这里登录不需要关闭2次Loading
                                login(account,password);
                            }
                            else{
                                // Only the failure branch closes the loading here; on success,
                                // login's callback closes it.
                                $.closeLoading();
                                $.toast(result.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the credentials to userAuthManager. On success it logs the event and finishes the
     * activity; on failure it toasts the server message and the screen stays open.
     */
    void login(String account,String password){
        $.openLoading();
        userAuthManager.login(account, password, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                //登陆成功
                if(result.isSuccess()){
                    ServiceFactory.create($).createFileService().logEvent("6","登录成功");
                    finish();
                }
                else{
                    $.toast(result.getMessage());
                }
                // Runs after both branches, so the indicator is closed even when finish has
                // already been called.
                $.closeLoading();
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_login;
    }

}
