/*
 * Sends a sign request for one user id through a SignService created from the shared
 * networkManager's Retrofit instance and returns the server's answer as a Flowable of SignBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.SignBean;
import com.qualeria.culturalPt.service.SignService;

import io.reactivex.Flowable;

public class SignModel extends BaseModel{
    SignService service = networkManager.getRetrofit("https://live-api.example/").create(SignService.class);

    public Flowable<SignBean> post(String user_id) {
        return service.sign(user_id);
    }
}
