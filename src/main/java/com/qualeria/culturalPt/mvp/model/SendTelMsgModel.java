/*
 * Requests a code for a phone number through App_SendTelMsgService, and returns a Flowable of
 * ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_SendTelMsgService;

import io.reactivex.Flowable;

public class SendTelMsgModel extends BaseModel {
    App_SendTelMsgService service = networkManager.getRetrofit("https://platform.example/").create(App_SendTelMsgService.class);

    public Flowable<ResultBean> post(String phoneNum) {
        // phoneNum goes out unchanged, and the request waits for a subscriber.
        return service.sendCode(phoneNum);
    }
}
