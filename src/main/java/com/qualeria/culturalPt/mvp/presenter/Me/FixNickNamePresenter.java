/*
 * Sends the same five user fields as AccountLogoutPresenter, but to FixUserInfoModel, and
 * subscribes through requestInterFace with the caller's request code. onStart and onPause do
 * nothing.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.FixUserInfoModel;
import com.qualeria.culturalPt.mvp.view.Me.FixNickActivity;

public class FixNickNamePresenter extends BasePresenter<FixNickActivity>{

    private final FixUserInfoModel fixUserInfoModel=new FixUserInfoModel();

    @Override
    public void onStart() {

    }

    public void setUserInfo(String REQ, String userId,String userSex, String userName,
                              String userTelephone, String userHeadImgUrl){
        // The argument order must stay id, sex, name, telephone, image URL.
        addSubscription(fixUserInfoModel.post(userId,userSex,userName,userTelephone,userHeadImgUrl),requestInterFace(REQ));
    }
    @Override
    public void onPause() {

    }
}
