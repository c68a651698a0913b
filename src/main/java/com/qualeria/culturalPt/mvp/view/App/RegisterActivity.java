/*
 * Drives the registration screen: the user requests an SMS code for a phone number, then submits a
 * nickname, the number, the code and a password typed twice. Requests go through the presenter
 * with tags built per class, and loadDataSuccess and loadDataError branch on the tag to tell the
 * code-send result from the registration result. A successful send stores the number in checkTel
 * and runs a 60-second countdown: a worker thread posts the seconds to a main-thread handler that
 * keeps the send button disabled. Submission checks the fields in a fixed order and stops with a
 * toast at the first failure; a successful registration closes the screen.
 */
package com.qualeria.culturalPt.mvp.view.App;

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
import com.qualeria.culturalPt.mvp.presenter.App.RegisterPresenter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.regex.Pattern;

/**
 * 注册
 */
public class RegisterActivity extends BaseMvpActivity<RegisterActivity, RegisterPresenter> {


    private EditText telEt;
    private EditText msgEt;
    private EditText nickEt;
    private EditText pswEt1;
    private EditText pswEt2;
    private CustomRippleView sendMsgRv;
    private String phoneNum;
    private CommitRippleView toCommitRv;
    private TextView timeTv;

    /**
     * Replaced on each showProgress call; hideProgress dismisses whichever dialog was created
     * last.
     */
    private CustomProgressDialog dialog;

    /**
     * Attaches to the looper of the thread constructing the activity, the main thread, so it may
     * update views while the worker thread sends it messages.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            // arg1 holds the seconds left: a nonzero value disables sending and shows e.g. "45秒";
            // 0 re-enables the button and restores its label.
            if (msg.arg1 != 0) {
                String str = msg.arg1 + "秒";
                sendMsgRv.setEnabled(false);
                timeTv.setText(str);
            } else {
                sendMsgRv.setEnabled(true);
                timeTv.setText("发送验证码");
            }
        }

        ;
    };
    /**
     * Each tag is the class name plus a suffix, so the two requests here get distinct tags and the
     * callbacks can tell them apart.
     */
    private String REQ_sendMsg = getClass().getName() + "506";
    private String REQ_register = getClass().getName() + "509";
    /**
     * Number that last received a successful code send; submission requires the typed number to
     * equal it.
     */
    private String checkTel;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText(" 注册");
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_blue_n);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("登录");

        telEt = findViewById(R.id.et1);
        msgEt = findViewById(R.id.et2);
        nickEt = findViewById(R.id.et3);
        pswEt1 = findViewById(R.id.et4);
        pswEt2 = findViewById(R.id.et5);
        sendMsgRv = findViewById(R.id.send_msg_rv);
        timeTv = findViewById(R.id.send_time_tv);
        toCommitRv = findViewById(R.id.tocommit_rv);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_register;
    }

    @Override
    protected void setListeners() {
        // The back arrow simply closes this screen.
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });


        //验证码发送
        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                phoneNum = telEt.getText().toString();
                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入手机号");
                    return;
                }

                // Raised before the request so the countdown started on a successful send will
                // sleep and post; it is static, so every instance shares it.
                ispost = true;
                //发送短信接口
                presenter.sendMsg(REQ_sendMsg, phoneNum);
            }


        });


        //发注册
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                String nick = nickEt.getText().toString();
                phoneNum = telEt.getText().toString();
                String msg = msgEt.getText().toString();
                String psw1 = pswEt1.getText().toString();
                String psw2 = pswEt2.getText().toString();
                // Checks run in this order: nickname, phone, code requested, code, password
                // present, passwords equal, length, pattern; the first failure shows its toast and
                // returns.
                if (nick == null || nick.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入昵称");
                    return;
                }
                // A one-character nickname such as "a" is rejected; two or more characters pass.
                if (nick.length() < 2) {
                    ContentUtil.makeToast(RegisterActivity.this, "昵称不能少于两位");
                    return;
                }

                if (phoneNum == null || phoneNum.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入手机号");
                    return;
                }
                // Only the length is tested: any 11 characters pass this step.
                if (phoneNum.length() != 11) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }

                // Editing the number after the code was sent fails here until a code is sent to
                // the new number.
                if (checkTel == null || !checkTel.equals(phoneNum)) {
                    ContentUtil.makeToast(RegisterActivity.this, "该手机号未获取验证码");
                    return;
                }

                if (msg == null || msg.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入验证码");
                    return;
                }

                // An empty first password stops here; an empty second password with a nonempty
                // first one falls through to the mismatch check.
                if (psw1 == null || psw2 == null || psw1.length() == 0) {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入密码");
                    return;
                }
                if (!psw1.equals(psw2)) {
                    ContentUtil.makeToast(RegisterActivity.this, "两次输入的密码不一致");
                    return;
                }
                // The length is checked before the pattern, so a 21-character password stops here
                // with the length message rather than the pattern message.
                if (psw1.length() < 6 || psw1.length() > 20) {
                    ContentUtil.makeToast(RegisterActivity.this, "密码长度必须为6-20位!");
                    return;
                }
                //密码
                Pattern p = Pattern.compile("(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#$%^&*()]{6,20}$");
                // The two lookaheads require at least one letter and at least one digit, and the
                // whole string must consist of letters, digits and the listed symbols: "abc123"
                // matches, "abcdef" and "123456" do not. A character outside the class, such as a
                // space, also fails and shows the same letters-and-digits message.
                boolean b = p.matcher(psw1).matches();
                if (!b) {
                    ContentUtil.makeToast(RegisterActivity.this, "密码必须同时包含字母、数字!");
                    return;
                } else {
                    // The presenter receives the code, nickname, number and password in that
                    // order; its answer arrives tagged REQ_register.
                    presenter.register(REQ_register, msg, nick, phoneNum, psw1);
                }

            }
        });

        // The toolbar action labelled for login just closes this screen, returning to whatever
        // opened it.
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    @Override
    protected void initialized() {

    }


    @Override
    public RegisterPresenter initPresenter() {
        presenter = new RegisterPresenter();
        return presenter;
    }

    @Override
    public void showProgress(String tag) {
        // Each call builds a fresh dialog and overwrites the field before showing it.
        dialog = CustomProgressDialog.createDialog(RegisterActivity.this);
        dialog.show();
    }

    @Override
    public void hideProgress(String tag) {
        // If no dialog has been created yet, nothing is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            return;
        }
    }

    @Override
    public void loadDataSuccess(Object object, String tag) {

        //短信发送结果
        if (REQ_sendMsg.equals(tag)) {
            ResultBean bean = (ResultBean) object;
            if ("200".equals(bean.getStatus())) {
                ContentUtil.makeToast(RegisterActivity.this, "短信发送成功，请查收");
                checkTel = phoneNum;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost", ispost + "");
                        // Counts 60 down to 0 inclusive with a one-second sleep before each post,
                        // so 60 appears after one second and the button is re-enabled after about
                        // 61 seconds; iterations where ispost is false neither sleep nor post.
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
                ContentUtil.makeToast(RegisterActivity.this, bean.getData());
            }
        } else if (REQ_register.equals(tag)) {

            ResultBean bean = (ResultBean) object;
            // Registration succeeds only on status "200", which closes the screen; any other
            // status shows the bean's data text.
            if ("200".equals(bean.getStatus())) {
                ContentUtil.makeToast(RegisterActivity.this, "注册成功");

                finishHasAnim();
            } else {
                ContentUtil.makeToast(RegisterActivity.this, bean.getData());
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, String tag) {
        // Each tag maps to a fixed retry message; errors with any other tag show nothing.
        if (REQ_sendMsg.equals(tag)) {
            ContentUtil.makeToast(RegisterActivity.this, "验证码获取失败，请重试");
        } else if (REQ_register.equals(tag)) {
            ContentUtil.makeToast(RegisterActivity.this, "注册失败,请重试");
        }
    }


    /**
     * Static flag read by the countdown thread on each iteration; in this class only the send-code
     * button sets it.
     */
    public static boolean ispost = false;
}
