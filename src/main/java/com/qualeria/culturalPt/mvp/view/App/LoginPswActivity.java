/*
 * Signs a user in either by account and password or through QQ, WeChat or Sina Weibo via ShareSDK,
 * then stores the user and opens HomeActivity. The password path hashes the password with
 * MD5Utils.MD5 and calls presenter.login. On a "200" reply it saves the user id and sends a second
 * request for the user's profile, and only that second reply moves to the home screen. The
 * third-party path authorizes a Platform, gets the outcome through the PlatformActionListener
 * callbacks, and sends the platform's user data to presenter.ThirdLogin. Every reply comes back
 * through loadDataSuccess or loadDataError tagged with one of the REQ_ strings, which is how the
 * handlers tell the three requests apart.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.andexert.library.RippleView;
import com.mob.tools.utils.UIHandler;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.GlobalConsts;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CommitRippleView;
import com.qualeria.culturalPt.customView.CustomProgressDialog;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.entity.UserIdBean;
import com.qualeria.culturalPt.mvp.presenter.App.LoginPswPresenter;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.MD5Utils;

import java.util.HashMap;

/**
 * 帐号密码登录
 */
public class LoginPswActivity extends BaseMvpActivity<LoginPswActivity, LoginPswPresenter> implements Handler.Callback, PlatformActionListener {
    private EditText telEt, pswEt;
    private CommitRippleView toCommitRv;
    private TextView forgetTv;
    private CustomRippleView qqrv, wxrv, wbrv;
    private CustomProgressDialog dialog;
    /**
     * Request tags are the class name plus a fixed suffix. The presenter hands the tag back as
     * from, and loadDataSuccess and loadDataError compare against these to pick a branch, so each
     * tag must stay distinct from the others.
     */
    private String REQ_loginPsw = getClass().getName() + "507";
    private String REQ_UserInfo = getClass().getName() + "508";
    private String REQ_Login_Third = getClass().getName() + "528";
    /**
     * Set from the login reply before the profile request is sent, and read again when the profile
     * reply arrives to fill in the profile's user id, so the two requests depend on this order.
     */
    private String userId;


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText("帐号密码登录");
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("注册");

        telEt = findViewById(R.id.et1);
        pswEt = findViewById(R.id.et2);
        toCommitRv = findViewById(R.id.tocommit_rv);
        forgetTv = findViewById(R.id.forgetpsw_tv);

        qqrv = findViewById(R.id.qq_rv);
        wxrv = findViewById(R.id.wx_rv);
        wbrv = findViewById(R.id.sina_rv);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Back does not just close this screen: it opens HomeActivity, finishes this one
                // and replaces the transition with the login animations.
                Intent intent = new Intent(LoginPswActivity.this, HomeActivity.class);
                startActivityHasAnim(intent);
                finish();
                overridePendingTransition(R.anim.login_ani_enter, R.anim.login_ani_exist);
            }
        });

        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginPswActivity.this, LoginResetPswOneActivity.class);
                startActivityHasAnim(intent);

            }
        });

        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(LoginPswActivity.this, RegisterActivity.class);
                startActivityHasAnim(intent);
            }
        });
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Both fields are only checked for being empty. The password is sent only as its
                // MD5 hash, the same call LoginResetPswTwoActivity applies to a new password, so a
                // reset password is submitted in the same form used here.
                String tel = telEt.getText().toString();
                String psw = pswEt.getText().toString();
                if (tel == null || tel.length() == 0) {
                    ContentUtil.makeToast(LoginPswActivity.this, "请输入用户名");
                    return;
                }
                if (psw == null || psw.length() == 0) {
                    ContentUtil.makeToast(LoginPswActivity.this, "请输入密码");
                    return;
                }
                presenter.login(REQ_loginPsw, tel, MD5Utils.MD5(psw));
            }
        });
        qqrv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // thirdLoginType is read later in login and sent as the type argument of
                // ThirdLogin, so each button sets its own value before authorize starts the
                // platform flow.
                thirdLoginType = 2;
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
            }
        });
        wxrv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                thirdLoginType = 4;
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wx);
            }
        });
        wbrv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                thirdLoginType = 3;
                Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(wb);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_login_psw;
    }

    @Override
    protected void initialized() {
    }

    @Override
    public LoginPswPresenter initPresenter() {
        presenter = new LoginPswPresenter();
        return presenter;
    }

    @Override
    public void showProgress(String from) {
        // One dialog is created lazily and reused for every request; hideProgress and onDestroy
        // dismiss that same instance.
        if (dialog == null) dialog = CustomProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress(String from) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void loadDataError(Throwable e, String from) {
        super.loadDataError(e, from);
        // Only a failed password login adds a toast here; the profile and third-party requests get
        // only what super.loadDataError does.
        if (REQ_loginPsw.equals(from)) {
            ContentUtil.makeToast(LoginPswActivity.this, "帐号或密码错误");

        }
    }

    @Override
    public void loadDataSuccess(Object tData, String from) {
        if (REQ_loginPsw.equals(from)) {
            UserIdBean bean = (UserIdBean) tData;
            // Status "500" shows the server's message and stops; "200" continues the login. Any
            // other status does nothing here but still reaches the broadcast at the end of the
            // method.
            if ("500".equals(bean.getStatus())) {
                ContentUtil.makeToast(LoginPswActivity.this, bean.getMsg());
            } else if ("200".equals(bean.getStatus())) {
                userId = bean.getData().getUserId();
                ContentUtil.makeToast(LoginPswActivity.this, "登录成功");
                // commit writes the id synchronously, before getUserInfo is requested.
                MyApplication.sharepref.edit().putString("userid", userId).commit();
                presenter.getUserInfo(REQ_UserInfo, userId);
            }

        } else if (REQ_UserInfo.equals(from)) {
            UserBean bean = (UserBean) tData;
            // The profile reply is read as a list whose first entry is this user. On "200" that
            // entry's user id is overwritten with the one kept from the login reply, and then
            // MyApplication.putPref stores it.
            if ("200".equals(bean.getStatus())) {
                ((UserBean.Userinfo) bean.getData().get(0)).setUserId(userId);
                MyApplication.putPref(bean.getData().get(0));
                startActivityHasAnim(new Intent(LoginPswActivity.this, HomeActivity.class));
                finishHasAnim();
            } else {
                ContentUtil.makeToast(LoginPswActivity.this, "登录失败,请联系客服");
            }
        } else if (REQ_Login_Third.equals(from)) {
            UserBean bean = (UserBean) tData;
            if ("200".equals(bean.getStatus())) {
                ContentUtil.makeToast(LoginPswActivity.this, "登录成功");
                // Unlike the password path, the third-party reply already carries the profile. The
                // id and profile are stored from its first entry, and the home screen opens
                // without a second request.
                MyApplication.sharepref.edit().putString("userid", bean.getData().get(0).getUserId()).commit();
                MyApplication.putPref(bean.getData().get(0));
                startActivityHasAnim(new Intent(LoginPswActivity.this, HomeActivity.class));
                finishHasAnim();
            }
        }
        // Runs after every reply handled here, whatever its tag or status, announcing
        // GlobalConsts.BRODCAST_MENU.
        sendBroadcast();

    }

    /**
     * Sends an Intent that carries only the action, so receivers get no extras with it.
     */
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction(GlobalConsts.BRODCAST_MENU);
        sendBroadcast(intent);
    }

    /**
     * Registers this activity as the platform's listener before showUser, so onComplete, onError
     * or onCancel report the outcome of the user-data request.
     */
    private void authorize(Platform plat) {
        ContentUtil.makeToast(LoginPswActivity.this, "正在发起授权");
        plat.setPlatformActionListener(this);
        // 关闭SSO授权
        plat.SSOSetting(true);
        //获取用户资料
        plat.showUser(null);

    }

    /**
     * Posts MSG_LOGIN through UIHandler, whose handling shows the logining string with the
     * platform name. It then sends the platform's stored user id, name and icon to the server.
     */
    private void login(String plat, Platform platform) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);

        // Gender maps "m" to "1" and anything else, including an empty or unknown value, to "2";
        // for example "f" gives "2". thirdLoginType is turned into text, so 4 becomes "4".
        presenter.ThirdLogin(platform.getDb().getUserId(), thirdLoginType + "", "", platform.getDb().getUserName(), platform.getDb().getUserIcon(), ("m".equals(platform.getDb().getUserGender()) ? "1" : "2"), REQ_Login_Third);
    }


    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private int thirdLoginType = 0;

    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
        // Only ACTION_USER_INFOR triggers the authorization-complete toast, but the server login
        // below runs for any action that completes.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
        }
        System.out.println(res);
        System.out.println("------User Name ---------" + platform.getDb().getUserName());
        System.out.println("------User ID ---------" + platform.getDb().getUserId());

        // runOnUiThread runs login on the main thread, so the message posting and presenter call
        // start there.
        runOnUiThread(new Runnable() {
            public void run() {
                login(platform.getDb().getPlatformNname(), platform);
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // Both WeChat exceptions map to the same client-unavailable string; any other error passes
        // an empty text to makeToast.
        ContentUtil.makeToast(this, (t instanceof WechatClientNotExistException ? getResources().getString(R.string.ssdk_wechat_client_inavailable) :
                (t instanceof WechatTimelineNotSupportedException ? getResources().getString(R.string.ssdk_wechat_client_inavailable) : "")));
        t.printStackTrace();

    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Each code shows one short toast. The method returns false, so the message is not reported as
     * handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                System.out.println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_ERROR--------");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                System.out.println("--------MSG_AUTH_COMPLETE-------");
            }
            break;
        }
        return false;
    }

    /**
     * Dismisses the reused progress dialog so it does not stay attached after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
