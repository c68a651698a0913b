/*
 * Requests a paged score list for one user through User_ScoreListEntire and returns it as a
 * Flowable of UserScore30DaysBean, the same result type the last-thirty-days model returns, so
 * both can feed one view.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.UserScore30DaysBean;
import com.qualeria.culturalPt.service.User_ScoreListEntire;

import io.reactivex.Flowable;

public class UserScoreEntireModel extends BaseModel{
    User_ScoreListEntire service = networkManager.getRetrofit("https://live-api.example/").create(User_ScoreListEntire.class);
    public Flowable<UserScore30DaysBean> post(String userId,int pageNum,int pageIndex) {
        return service.getScoreList( userId,pageNum, pageIndex);
    }
}
