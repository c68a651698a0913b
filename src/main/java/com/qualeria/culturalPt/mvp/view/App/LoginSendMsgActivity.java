/*
 * Drives a login screen that uses a phone number and an SMS code. setupViews binds the toolbar and
 * form views, setListeners wires the buttons, and the presenter's answer comes back through
 * loadDataSuccess, matched by a request tag. A successful send records the number in checkTel and
 * starts a background thread that counts down from 60. The thread posts each value to a
 * main-thread handler, which keeps the send button disabled and shows the seconds left until 0
 * re-enables it. The login button goes to the home screen only when the typed number equals
 * checkTel and a code has been typed; other buttons switch to password login or open registration.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CommitRippleView;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.mvp.presenter.App.LoginSendMsgPresenter;
import com.qualeria.culturalPt.util.ContentUtil;

/**
 * 手机号验证码登录界面
 */
public class LoginSendMsgActivity extends BaseMvpActivity<LoginSendMsgActivity, LoginSendMsgPresenter> {
    private EditText telEt;
    private EditText msgEt;
    private CustomRippleView sendMsgRv;
    private TextView timeTv;
    private CommitRippleView toCommitRv;
    private TextView pswTv;
    private CustomRippleView qqrv, wxrv, wbrv;
    //手机号
    private String phoneNum;
    //请求发送验证码
    private String REQ_SendTelMsg = getClass().getName() + "506";
    //已获取验证码的手机号
    private String checkTel;
    /**
     * Created during field initialization, so it attaches to the looper of the thread constructing
     * the activity, the main thread on Android; handleMessage can therefore update views even
     * though the messages come from the countdown thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            // arg1 carries the seconds left: any nonzero value keeps sending disabled and shows
            // it, e.g. 37 shows "37"; 0 ends the countdown and restores the button label.
            if (msg.arg1 != 0) {
                String str = msg.arg1 + "";
                sendMsgRv.setEnabled(false);
                timeTv.setText(str);

            } else {
                sendMsgRv.setEnabled(true);
                timeTv.setText("发送验证码");
            }
        }

        ;
    };

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setToolbarView();
        titleTv.setText("手机验证码登录");
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("注册");
        telEt = findViewById(R.id.et1);
        msgEt = findViewById(R.id.et2);
        sendMsgRv = findViewById(R.id.send_msg_rv);
        timeTv = findViewById(R.id.send_time_tv);
        toCommitRv = findViewById(R.id.tocommit_rv);
        pswTv = findViewById(R.id.pswlogin_tv);

        qqrv = findViewById(R.id.qq_rv);
        wxrv = findViewById(R.id.wx_rv);
        wbrv = findViewById(R.id.sina_rv);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_login_sendmsg;
    }

    @Override
    protected void setListeners() {

        //验证码发送
        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Only emptiness is checked before a code is requested; the 11-character length
                // rule is applied at login time.
                phoneNum = telEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(LoginSendMsgActivity.this, "请输入手机号");
                    return;
                }

                // Raised before the request so the countdown loop started on success will sleep
                // and post; being static, it is shared by every instance of this class.
                ispost = true;
                //发送短信接口
                presenter.sendMsg(REQ_SendTelMsg, phoneNum);

            }


        });

        //密码登录
        pswTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginSendMsgActivity.this,
                        LoginPswActivity.class);
                // Finishing after starting the password screen means the two login screens replace
                // each other rather than stacking.
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        });

        //注册
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                // This screen is not finished, so leaving registration returns here.
                Intent intent = new Intent(LoginSendMsgActivity.this,
                        RegisterActivity.class);
                startActivityHasAnim(intent);

            }
        });

        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum = telEt.getText().toString();
                String msg = msgEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(LoginSendMsgActivity.this, "请输入手机号");
                    return;
                }
                if (phoneNum.length() != 11) {
                    ContentUtil.makeToast(LoginSendMsgActivity.this, "请输入正确的手机号");
                    return;
                }

                // checkTel holds the number for which a code was last sent successfully; editing
                // the number after the send makes this check fail until a new code is requested
                // for it.
                if (checkTel == null || !checkTel.equals(phoneNum)) {
                    ContentUtil.makeToast(LoginSendMsgActivity.this, "该手机号未获取验证码");
                    return;
                }

                if (msg == null || msg.length() == 0) {
                    ContentUtil.makeToast(LoginSendMsgActivity.this, "请输入验证码");
                    return;
                }
                // With every check passed, the home screen opens and this one finishes; the code
                // text is only checked for emptiness in this method.
                Intent intent = new Intent(LoginSendMsgActivity.this, HomeActivity.class);
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        });


    }

    @Override
    protected void initialized() {

    }

    @Override
    public LoginSendMsgPresenter initPresenter() {
        presenter = new LoginSendMsgPresenter();
        return presenter;
    }

    @Override
    public void showProgress(String tag) {

    }

    @Override
    public void hideProgress(String tag) {

    }

    @Override
    public void loadDataSuccess(Object object, String tag) {
        //短信发送结果
        if (REQ_SendTelMsg.equals(tag)) {
            ResultBean bean = (ResultBean) object;
            // Status "200" is the success marker; any other status shows the bean's data text as
            // the message.
            if ("200".equals(bean.getStatus())) {
                ContentUtil.makeToast(LoginSendMsgActivity.this, "短信发送成功，请查收");
                checkTel = phoneNum;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost", ispost + "");
                        // Counts 60 down to 0 inclusive, sleeping one second before each post, so
                        // the label shows 60 after one second and the button is re-enabled after
                        // about 61 seconds. When ispost is false an iteration neither sleeps nor
                        // posts.
                        for (int i = 60; i >= 0; i--) {

                            if (ispost) {
                                try {
                                    Thread.sleep(1000);
                                    Message message = handler.obtainMessage();
                                    message.arg1 = i;
                                    handler.sendMessage(message);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }).start();
            } else {
                ContentUtil.makeToast(LoginSendMsgActivity.this, bean.getData());
            }
        }
    }

    /**
     * Static flag read by the countdown thread on each iteration; in this class only the send-code
     * button sets it.
     */
    public static boolean ispost = false;
}
