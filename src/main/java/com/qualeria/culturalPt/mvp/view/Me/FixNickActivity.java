/*
 * Lets the signed-in user change their nickname. initialized reads the cached user info once. The
 * commit ripple checks the typed name and sends it to the presenter with the cached sex, mobile
 * number and avatar URL. The presenter reports back through showProgress, hideProgress and
 * loadDataSuccess, keyed by a request tag. On a "200" status the new name is written into the
 * cached user object, saved with putPref, and the screen closes.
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
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.mvp.presenter.Me.FixNickNamePresenter;
import com.qualeria.culturalPt.util.ContentUtil;

/**
 * 用户昵称修改
 */
public class FixNickActivity extends BaseMvpActivity<FixNickActivity, FixNickNamePresenter> {
    private CommitRippleView commitFixRv;
    private EditText fixEt;
    /**
     * Request tag built from the class name, so loadDataSuccess can tell this response apart from
     * others delivered to the same view.
     */
    private String REQ_FixUserInfo_nick = getClass().getName() + "517nick";
    private CustomProgressDialog dialog;
    private String userId;
    private UserBean.Userinfo userBean;
    /**
     * 要提交的信息
     */
    public String commitContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_fixusername;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText("编辑昵称");
        backIv.setVisibility(View.VISIBLE);
        commitFixRv = findViewById(R.id.commitfix_rv);
        fixEt = findViewById(R.id.fixname_et);
    }

    @Override
    protected void initialized() {
        // The user must already be signed in, because getUserinfo is dereferenced here with no
        // null check.
        userId = MyApplication.getUserinfo().getUserId();
        userBean = MyApplication.getUserinfo();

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
                String hopename = fixEt.getText().toString();
                // Accepts 2 to 7 characters as counted by String.length: "ab" passes, while "a" or
                // an 8-character name shows the toast and sends nothing.
                if (hopename == null || hopename.length() < 2 || hopename.length() > 7) {
                    ContentUtil.makeToast(FixNickActivity.this, "请输入2到7位的昵称");
                    return;
                }
                // Kept so that loadDataSuccess applies the name that was actually sent, even if
                // the text box changes while the request is pending.
                commitContent = hopename;
                presenter.setUserInfo(REQ_FixUserInfo_nick, userId, userBean.getUserSex(),
                        hopename, userBean.getUserMobileNo(), userBean.getUserHeadImgUrl());

            }
        });
    }

    @Override
    public FixNickNamePresenter initPresenter() {
        presenter = new FixNickNamePresenter();


        /**
         * 返回Presenter
         */
        return presenter;
    }

    @Override
    public void showProgress(String tag) {
        // A new dialog is created on each call, so the field holds only the latest one for
        // hideProgress to dismiss.
        dialog = CustomProgressDialog.createDialog(FixNickActivity.this);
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
        if (REQ_FixUserInfo_nick.equals(tag)) {
            ResultBean resultBean = (ResultBean) obj;
            // Any status other than "200" is ignored: no toast, the screen stays open and the
            // cached name is left unchanged.
            if ("200".equals(resultBean.getStatus())) {
                userBean.setUserName(commitContent);

                MyApplication.putPref(userBean);
                ContentUtil.makeLog("更新", resultBean.getData());
                ContentUtil.makeLog("用户信息", userBean.toString());
                ContentUtil.makeToast(this, "修改成功");
                finishHasAnim();
            }


        }
    }
}
