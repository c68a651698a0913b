/*
 * Shows the account-cancellation screen, where cancelling is done by phone rather than in the app.
 * The base activity drives the lifecycle: setupViews binds the toolbar title, back arrow and
 * logout view, then setListeners wires the back arrow to close the screen and the logout view to
 * open the system dialer with a fixed number filled in. A presenter is created, but this screen
 * makes no call to it, so the progress and success callbacks have nothing to handle.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.mvp.presenter.Me.AccountLogoutPresenter;

/**
 * 账户注销页面
 */
public class AccountLogoutActivity extends BaseMvpActivity<AccountLogoutActivity, AccountLogoutPresenter> {
    private CustomRippleView customRippleViewLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_logout;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText("账户注销");

        backIv.setVisibility(View.VISIBLE);

        customRippleViewLogout = findViewById(R.id.crv_logout);
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setListeners() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHasAnim();
            }
        });
        // 注销需拨打客服电话办理
        customRippleViewLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, and the user still has to press call, so
                // starting it needs no call permission.
                Uri uri = Uri.parse("tel:4000000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public AccountLogoutPresenter initPresenter() {
        presenter = new AccountLogoutPresenter();
        /**
         * 返回Presenter
         */
        return presenter;
    }

    @Override
    public void showProgress(String tag) {

    }

    @Override
    public void hideProgress(String tag) {

    }

    @Override
    public void loadDataSuccess(Object obj, String tag) {

    }
}
