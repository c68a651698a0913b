/*
 * Takes the phone number and SMS code passed from LoginResetPswOneActivity, checks a new password
 * typed twice, and submits it with presenter.resetPsw. The checks run in order (match, then
 * length, then the letter-and-digit pattern), and the first failure shows its toast and stops. The
 * password is sent only as its MD5 hash, and a "200" reply closes the screen.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CommitRippleView;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.mvp.presenter.App.LoginResetPswTwoPresenter;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.MD5Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重置密码
 */
public class LoginResetPswTwoActivity extends BaseMvpActivity<LoginResetPswTwoActivity, LoginResetPswTwoPresenter> {
    private EditText pswEt1, pswEt2;
    private CommitRippleView toCommitRv;
    private String REQ_resetPsw = getClass().getName() + "511";
    private String tel;
    private String code;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // getExtras must be non-null, so this screen has to be opened with the "tel" and "code"
        // extras, as LoginResetPswOneActivity does.
        tel = this.getIntent().getExtras().getString("tel");
        code = this.getIntent().getExtras().getString("code");
        setToolbarView();
        titleTv.setText("重置密码");
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_blue_n);
        pswEt1 = findViewById(R.id.et1);
        pswEt2 = findViewById(R.id.et2);
        toCommitRv = findViewById(R.id.tocommit_rv);
    }

    @Override
    protected void setListeners() {
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String psw = pswEt1.getText().toString();
                String psw2 = pswEt2.getText().toString();
                if (psw == null || psw2 == null || !psw.equals(psw2)) {
                    ContentUtil.makeToast(LoginResetPswTwoActivity.this, "密码不一致");
                    return;
                }
                // Length is checked before the pattern so a too-short or too-long password gets
                // its own message instead of the letters-and-digits one.
                if (psw2.length() < 6 || psw2.length() > 20) {
                    ContentUtil.makeToast(LoginResetPswTwoActivity.this, "密码长度必须为6-20位!");
                    return;
                }

                // The lookaheads require at least one letter and one digit, and matches() limits
                // the whole string to the listed characters, 6 to 20 long. For example, "abc123"
                // passes, "abcdef" fails for lack of a digit, and "abc 123" fails on the space.
                Pattern pattern = Pattern.compile("(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#$%^&*()]{6,20}$");
                Matcher matcher = pattern.matcher(psw2);
                if (!matcher.matches()) {
                    ContentUtil.makeToast(LoginResetPswTwoActivity.this, "密码必须同时包含字母、数字!");
                    return;
                }

                // Hashed with MD5Utils.MD5, the same call LoginPswActivity uses on the login
                // password, so the value submitted here has the same form as the one sent at
                // login.
                presenter.resetPsw(REQ_resetPsw, tel, code, MD5Utils.MD5(psw2));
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
        return R.layout.activity_app_login_resetpsw2;
    }

    @Override
    protected void initialized() {
    }

    @Override
    public LoginResetPswTwoPresenter initPresenter() {
        presenter = new LoginResetPswTwoPresenter();
        return presenter;
    }

    @Override
    public void loadDataSuccess(Object tData, String from) {
        if (from.equals(REQ_resetPsw)) {
            ResultBean bean = (ResultBean) tData;
            if ("200".equals(bean.getStatus())) {
                ContentUtil.makeToast(LoginResetPswTwoActivity.this, "提交成功");
                finishHasAnim();
            } else {
                // A non-"200" reply shows bean.getData() as the message and keeps the screen open
                // for another try.
                ContentUtil.makeToast(LoginResetPswTwoActivity.this, bean.getData());
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, String from) {
        super.loadDataError(e, from);
        if (from.equals(REQ_resetPsw)) {
            ContentUtil.makeToast(LoginResetPswTwoActivity.this, "网络异常，请重试");
        }
    }

    /**
     * No progress dialog is shown for the reset request; both progress callbacks do nothing.
     */
    @Override
    public void showProgress(String from) {

    }

    @Override
    public void hideProgress(String from) {

    }
}
