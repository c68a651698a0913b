/*
 * Hands five user profile fields to AccountLogoutModel and subscribes to the result through
 * addSubscription, using the subscriber that requestInterFace builds for the caller's request
 * code. The lifecycle hooks are empty.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.AccountLogoutModel;
import com.qualeria.culturalPt.mvp.view.Me.AccountLogoutActivity;

public class AccountLogoutPresenter extends BasePresenter<AccountLogoutActivity>{

    private final AccountLogoutModel accountLogoutModel=new AccountLogoutModel();

    @Override
    public void onStart() {

    }

    public void setLogout(String REQ, String userId,String userSex, String userName,
                              String userTelephone, String userHeadImgUrl){
        // REQ only selects the subscriber and is not posted.
        addSubscription(accountLogoutModel.post(userId,userSex,userName,userTelephone,userHeadImgUrl),requestInterFace(REQ));
    }
    @Override
    public void onPause() {

    }
}
