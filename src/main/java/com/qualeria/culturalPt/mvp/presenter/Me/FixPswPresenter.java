/*
 * Posts a user id with old and new password strings through FixPswModel, subscribing with the
 * requestInterFace subscriber for REQ. The strings are passed on unchecked.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.FixPswModel;
import com.qualeria.culturalPt.mvp.view.Me.FixPswActivity;

public class FixPswPresenter extends BasePresenter<FixPswActivity>{

    private final FixPswModel fixPswModel=new FixPswModel();

    @Override
    public void onStart() {

    }

    public void fixPsw(String REQ, String userId,String pswOld, String pswNew){
        // REQ itself is not posted.
        addSubscription(fixPswModel.post(userId,pswOld,pswNew),requestInterFace(REQ));
    }
    @Override
    public void onPause() {

    }
}
