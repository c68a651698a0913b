/*
 * Drives the password-login screen with three separate requests: phone-and-password login, user
 * info by id, and third-party login. Each one hands its model's Flowable and the requestInterFace
 * callback for its request code to addSubscription. Nothing here chains getUserInfo after login,
 * so any follow-up call has to come from the caller.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.LoginPswModel;
import com.qualeria.culturalPt.mvp.model.LoginTheThirdModel;
import com.qualeria.culturalPt.mvp.model.UserInfoModel;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;

public class LoginPswPresenter extends BasePresenter<LoginPswActivity> {
    private final LoginPswModel loginpswModel = new LoginPswModel();
    private final UserInfoModel userInfoModel = new UserInfoModel();
    private final LoginTheThirdModel loginThethirdModel = new LoginTheThirdModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void login(String requestcode, String phone, String password) {
        addSubscription(loginpswModel.post(phone, password), requestInterFace(requestcode));
    }

    public void getUserInfo(String requestcode, String user_id) {
        addSubscription(userInfoModel.post(user_id), requestInterFace(requestcode));
    }

    /**
     * Unlike login and getUserInfo, requestcode is the last parameter here, after six profile
     * fields that go to LoginTheThirdModel in the same order.
     */
    public void ThirdLogin(String operId, String registerOrigin, String userBirthStr, String userNickName, String userHeadImgUrl, String userSex, String requestcode) {
        addSubscription(loginThethirdModel.post(operId, registerOrigin, userBirthStr, userNickName, userHeadImgUrl, userSex), requestInterFace(requestcode));
    }

}
