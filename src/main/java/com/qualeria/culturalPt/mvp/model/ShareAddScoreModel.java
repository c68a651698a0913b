/*
 * Reports a share by user id and shared link through App_ShareAddScoreService, and returns a
 * Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_ShareAddScoreService;

import io.reactivex.Flowable;

public class ShareAddScoreModel extends BaseModel {
    /**
     * Uses the check-in base URL, the same one CheckSignModel uses.
     */
    App_ShareAddScoreService service = networkManager.getRetrofit("https://checkin.example/").create(App_ShareAddScoreService.class);

    public Flowable<ResultBean> post(String userId, String shareLink) {
        return service.addShareScore(userId, shareLink);
    }
}
