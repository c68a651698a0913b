/*
 * Changes the signed-in user's password. The commit ripple reads the old password and the new one
 * typed twice. It runs the checks in a fixed order and stops at the first failure with a toast, so
 * each tap reports only one problem. When every check passes, the presenter is called with a
 * class-specific tag. loadDataSuccess closes the screen on a "200" status and shows the server's
 * message either way, while loadDataError shows a retry toast.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CommitRippleView;
import com.qualeria.culturalPt.customView.CustomProgressDialog;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.mvp.presenter.Me.FixPswPresenter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.regex.Pattern;

/**
 * 修改密码
 */

public class FixPswActivity extends BaseMvpActivity<FixPswActivity, FixPswPresenter> {


    /**
     * Tag tying presenter callbacks to this request; loadDataSuccess and loadDataError ignore any
     * other tag.
     */
    private String REQ_FixPsw = getClass().getName() + "518";
    private CommitRippleView commitFixRv;
    private EditText et1;
    private EditText et2;
    private EditText et3;
    private CustomProgressDialog dialog;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText("修改密码");
        backIv.setVisibility(View.VISIBLE);
        commitFixRv = findViewById(R.id.commitfix_rv);
        et1 = findViewById(R.id.fixpsw_et1);
        et2 = findViewById(R.id.fixpsw_et2);
        et3 = findViewById(R.id.fixpsw_et3);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });

        commitFixRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String normalPsw = et1.getText().toString();
                String newPsw = et2.getText().toString();
                String newPswAgain = et3.getText().toString();
                // The two lookaheads require at least one ASCII letter and one digit anywhere, and
                // the character class then limits the whole string to 6–20 allowed characters. For
                // example, "abc123" matches, "abcdef" fails the digit lookahead, and "abc 123"
                // fails because a space is not in the class.
                Pattern pattern = Pattern.compile("(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#$%^&*()]{6,20}$");
                if (normalPsw == null || normalPsw.length() == 0) {
                    ContentUtil.makeToast(FixPswActivity.this, "请输入您的密码");
                    return;
                } else if (newPsw == null || newPsw.length() == 0) {
                    ContentUtil.makeToast(FixPswActivity.this, "请输入您的新密码");
                    return;
                } else if (newPswAgain == null || newPswAgain.length() == 0) {
                    ContentUtil.makeToast(FixPswActivity.this, "请再次输入您的新密码");
                    return;
                } else if (!newPsw.equals(newPswAgain)) {
                    // The match check runs before the length and pattern checks, so two mismatched
                    // entries that are both too short get this message rather than the length one.
                    ContentUtil.makeToast(FixPswActivity.this, "两次输入的密码不一致");
                    return;
                } else if (newPsw.length() < 6 || newPsw.length() > 20) {
                    // The pattern's {6,20} bound would reject these too, but this step gives a
                    // length-specific message: "ab1" stops here rather than at the
                    // letter-and-digit toast.
                    ContentUtil.makeToast(FixPswActivity.this, "密码长度必须为6-20位!");
                    return;
                } else
                if (!pattern.matcher(newPsw).matches()) {
                    ContentUtil.makeToast(FixPswActivity.this, "密码必须同时包含字母、数字!");
                    return;
                }
                // newPswAgain equals newPsw at this point, so either could be sent. The old
                // password has only been checked for being non-empty.
                presenter.fixPsw(REQ_FixPsw, MyApplication.getUserinfo().getUserId(), normalPsw, newPswAgain);
            }
        });

    }

    @Override
    public FixPswPresenter initPresenter() {
        presenter = new FixPswPresenter();


        /**
         * 返回Presenter
         */
        return presenter;
    }

    @Override
    public void showProgress(String tag) {
        dialog = CustomProgressDialog.createDialog(FixPswActivity.this);
        dialog.show();
    }

    @Override
    public void hideProgress(String tag) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void loadDataSuccess(Object obj, String tag) {
        if (tag.equals(REQ_FixPsw)) {
            ResultBean resultBean = (ResultBean) obj;
            // Finishing starts on success, yet the toast below still shows the server's data text
            // whether the status is "200" or not.
            if ("200".equals(resultBean.getStatus())) {
                finishHasAnim();
            }
            ContentUtil.makeToast(FixPswActivity.this, resultBean.getData());
        }
    }

    @Override
    public void loadDataError(Throwable throwable, String tag) {
        if (tag.equals(REQ_FixPsw)) {
            ContentUtil.makeToast(FixPswActivity.this, "网络访问失败，请重试");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_fixpsw;
    }
}
