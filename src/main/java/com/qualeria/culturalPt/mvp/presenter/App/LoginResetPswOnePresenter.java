/*
 * Starts a password reset by sending the phone number through ForgetPswSendMsgModel. The response
 * returns through the requestInterFace callback for the request code, and the lifecycle hooks are
 * empty.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.ForgetPswSendMsgModel;
import com.qualeria.culturalPt.mvp.view.App.LoginResetPswOneActivity;

public class LoginResetPswOnePresenter extends BasePresenter<LoginResetPswOneActivity> {
    private final ForgetPswSendMsgModel sendMsgModel = new ForgetPswSendMsgModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void sendMsg(String requestcode, String phone) {
        addSubscription(sendMsgModel.post(phone), requestInterFace(requestcode));
    }
}
