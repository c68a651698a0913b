/*
 * Mirrors the entire-score model but calls getLastScoreList on a separate service interface; both
 * take a user id plus int pageNum and pageIndex in that order and share the UserScore30DaysBean
 * result.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.UserScore30DaysBean;
import com.qualeria.culturalPt.service.User_ScoreListForLastThirtyDaysService;

import io.reactivex.Flowable;

public class UserScoreLast30DaysModel extends BaseModel{
    User_ScoreListForLastThirtyDaysService service = networkManager.getRetrofit("https://live-api.example/").create(User_ScoreListForLastThirtyDaysService.class);
    public Flowable<UserScore30DaysBean> post(String userId,int pageNum,int pageIndex) {
        return service.getLastScoreList( userId,pageNum, pageIndex);
    }
}
