/*
 * Updates the user's profile through FixUserInfoModel and subscribes its Flowable with the
 * requestInterFace callback for the given request code. It sits in the App presenter package,
 * while its view, SettingActivity, is in the Me view package.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.FixUserInfoModel;
import com.qualeria.culturalPt.mvp.view.Me.SettingActivity;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    private final FixUserInfoModel fixUserInfoModel = new FixUserInfoModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void setUserInfo(String requestcode, String userId, String userSex, String userName, String userTelephone, String userHeadImgUrl) {
        // The five profile fields go to FixUserInfoModel in this exact order.
        addSubscription(fixUserInfoModel.post(userId, userSex, userName, userTelephone, userHeadImgUrl), requestInterFace(requestcode));
    }
}
