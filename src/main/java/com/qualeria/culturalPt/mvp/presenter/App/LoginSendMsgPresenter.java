/*
 * Requests a text message for a phone number through SendTelMsgModel, the same model
 * RegisterPresenter.sendMsg uses, and routes the result back to the view by request code.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.SendTelMsgModel;
import com.qualeria.culturalPt.mvp.view.App.LoginSendMsgActivity;

public class LoginSendMsgPresenter extends BasePresenter<LoginSendMsgActivity> {
    private final SendTelMsgModel sendMsgModel = new SendTelMsgModel();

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
