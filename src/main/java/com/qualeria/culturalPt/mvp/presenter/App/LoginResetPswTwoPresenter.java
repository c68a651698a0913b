/*
 * Completes a password reset by posting phone, code and password to ForgetPswResetModel in that
 * order, subscribed through addSubscription with the callback for the request code.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.ForgetPswResetModel;
import com.qualeria.culturalPt.mvp.view.App.LoginResetPswTwoActivity;

public class LoginResetPswTwoPresenter extends BasePresenter<LoginResetPswTwoActivity> {
    private final ForgetPswResetModel resetPswModel = new ForgetPswResetModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * All three values are Strings passed by position, so swapping code and password at a call
     * site would still compile.
     */
    public void resetPsw(String requestcode, String phone, String code, String password) {
        addSubscription(resetPswModel.post(phone, code, password), requestInterFace(requestcode));
    }


}
