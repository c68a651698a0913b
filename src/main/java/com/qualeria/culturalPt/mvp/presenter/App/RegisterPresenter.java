/*
 * Handles registration in two requests: sendMsg asks SendTelMsgModel for a message to the phone,
 * and register posts the code, user name, mobile number and hashed password to RegisterModel. Both
 * subscribe through addSubscription with the requestInterFace callback for their request code.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.RegisterModel;
import com.qualeria.culturalPt.mvp.model.SendTelMsgModel;
import com.qualeria.culturalPt.mvp.view.App.RegisterActivity;
import com.qualeria.culturalPt.util.MD5Utils;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    private final RegisterModel registerModel = new RegisterModel();
    private final SendTelMsgModel sendMsgModel = new SendTelMsgModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Same call as LoginSendMsgPresenter.sendMsg, made on this presenter's own model instance.
     */
    public void sendMsg(String requestcode, String phone) {
        addSubscription(sendMsgModel.post(phone), requestInterFace(requestcode));
    }

    public void register(String requestcode, String code, String userName, String userMobileNo, String userPwd) {
        // Only the MD5 digest of userPwd reaches RegisterModel. Changing this changes the value
        // the server receives for every new account.
        addSubscription(registerModel.post(code, userName, userMobileNo, MD5Utils.MD5(userPwd)), requestInterFace(requestcode));
    }


}
