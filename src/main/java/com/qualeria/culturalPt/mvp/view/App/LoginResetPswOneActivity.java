/*
 * Sends an SMS verification code to a phone number for a password reset, runs a countdown on the
 * send button, and passes the number and entered code on to LoginResetPswTwoActivity. A successful
 * send reply records the number in checkTel and starts a background thread. That thread ticks once
 * a second into handler, which updates timeTv and the button's enabled state on the main thread.
 * The static ispost flag is shared by that thread and the activity: the send button sets it and
 * onDestroy clears it, which stops further ticks. The next step is allowed only for the number
 * that the last successful send used.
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
import com.qualeria.culturalPt.customView.CustomProgressDialog;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.mvp.presenter.App.LoginResetPswOnePresenter;
import com.qualeria.culturalPt.util.ContentUtil;

/**
 * 重置密码
 */
public class LoginResetPswOneActivity extends BaseMvpActivity<LoginResetPswOneActivity, LoginResetPswOnePresenter> {
    private EditText telEt, msgEt;
    private TextView timeTv;
    private CustomRippleView sendMsgRv;
    private CommitRippleView toCommitRv;
    private String checkTel;
    /**
     * Static, so it is shared by every instance of this activity and keeps its value after one is
     * destroyed; each new send sets it again.
     */
    public static boolean ispost = false;
    private String REQ_sendMsg = getClass().getName() + "510";
    private String phoneNum;
    private CustomProgressDialog dialog;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText("重置密码");
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_blue_n);

        telEt = findViewById(R.id.et1);
        msgEt = findViewById(R.id.et2);
        sendMsgRv = findViewById(R.id.send_msg_rv);
        timeTv = findViewById(R.id.send_time_tv);
        toCommitRv = findViewById(R.id.tocommit_rv);

    }

    @Override
    protected void setListeners() {
        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Stored in a field so that loadDataSuccess can copy it into checkTel when the
                // send reply arrives.
                phoneNum = telEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(LoginResetPswOneActivity.this, "请输入手机号");
                    return;
                }
                ispost = true;
                // Off until this request fails or its countdown ends, so one tap sends one SMS.
                sendMsgRv.setEnabled(false);
                presenter.sendMsg(REQ_sendMsg, phoneNum);
            }
        });


        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum = telEt.getText().toString();
                String msg = msgEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(LoginResetPswOneActivity.this, "请输入手机号");
                    return;
                }
                // checkTel is set only after a "200" send reply, so a number that was never sent a
                // code is rejected here. For example, sending to one number and then editing the
                // field fails this check.
                if (checkTel == null || !checkTel.equals(phoneNum)) {
                    ContentUtil.makeToast(LoginResetPswOneActivity.this, "该手机号未获取验证码");
                    return;
                }
                // The server checks the code when the new password is submitted.
                if (msg == null || msg.length() == 0) {
                    ContentUtil.makeToast(LoginResetPswOneActivity.this, "请输入验证码");
                    return;
                }
                // The number and code travel as the "tel" and "code" extras, which
                // LoginResetPswTwoActivity reads in setupViews. This screen then finishes, so
                // going back from step two does not return here.
                Intent intent = new Intent(LoginResetPswOneActivity.this, LoginResetPswTwoActivity.class);
                intent.putExtra("tel", phoneNum);
                intent.putExtra("code", msg);
                startActivityHasAnim(intent);
                finishHasAnim();

            }
        });


        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_login_resetpsw1;
    }

    @Override
    protected void initialized() {
    }

    @Override
    public LoginResetPswOnePresenter initPresenter() {
        presenter = new LoginResetPswOnePresenter();
        return presenter;
    }

    @Override
    public void showProgress(String from) {
        // Each call builds a new dialog and keeps only the latest in dialog, which is the one
        // hideProgress dismisses.
        dialog = CustomProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress(String from) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void loadDataSuccess(Object tData, String from) {
        if (from.equals(REQ_sendMsg)) {
            ResultBean bean = (ResultBean) tData;
            if ("200".equals(bean.getStatus())) {
                ContentUtil.makeToast(LoginResetPswOneActivity.this, "短信发送成功，请查收");
                checkTel = phoneNum;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost", ispost + "");
                        // Counts i from 60 down to 0 and sleeps one second before each message.
                        // The first tick shows "60秒" after one second, and the zero tick that
                        // re-enables the button arrives after about 61 seconds. If ispost is
                        // false, the loop runs through without sleeping or sending.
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
                // A non-"200" reply re-enables the button at once and shows bean.getData() as the
                // message.
                sendMsgRv.setEnabled(true);
                ContentUtil.makeToast(LoginResetPswOneActivity.this, bean.getData());
            }

        }

    }

    @Override
    public void loadDataError(Throwable e, String from) {
        super.loadDataError(e, from);
        if (from.equals(REQ_sendMsg)) {
            // A failed request also re-enables the button, since no countdown was started.
            sendMsgRv.setEnabled(true);
            ContentUtil.makeToast(LoginResetPswOneActivity.this, "网络请求异常");
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown thread (it ticks only while ispost is set), so it no longer holds this screen.
        ispost = false;
        super.onDestroy();
    }

    // 倒计时：arg1 为剩余秒数，归零后恢复发送按钮
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every nonzero tick disables the button again, keeping it off for the whole
            // countdown; for example arg1 45 shows "45秒".
            if (msg.arg1 != 0) {
                String str = msg.arg1 + "秒";
                sendMsgRv.setEnabled(false);
                timeTv.setText(str);
            } else {
                sendMsgRv.setEnabled(true);
                timeTv.setText("发送验证码");
            }
        }
    };
}
