/*
 * Checks a user's sign status through CheckSignService and returns a Flowable of SignBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.SignBean;
import com.qualeria.culturalPt.service.CheckSignService;

import io.reactivex.Flowable;

/**
 * DES：检查是否签到
 */
public class CheckSignModel extends BaseModel {
    /**
     * Uses the check-in base URL, not the platform URL that most models here use.
     */
    CheckSignService service = networkManager.getRetrofit("https://checkin.example/").create(CheckSignService.class);

    public Flowable<SignBean> post(String userId) {
        return service.checkSign(userId);
    }

}
