/*
 * Requests a password reset code for a phone number through App_ForgetPswSendMsgService, and
 * returns a Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_ForgetPswSendMsgService;

import io.reactivex.Flowable;

public class ForgetPswSendMsgModel extends BaseModel {
    App_ForgetPswSendMsgService service = networkManager.getRetrofit("https://platform.example/").create(App_ForgetPswSendMsgService.class);

    public Flowable<ResultBean> post(String phoneNum) {
        // phoneNum is forwarded unchanged, and no format check happens here.
        return service.sendResetCode(phoneNum);
    }
}
