package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.service.Activity_ListService;

import io.reactivex.Flowable;

public class ActivityListModel extends BaseModel {


    /**
     * Created at construction. Every call on this model reuses this one service.
     */
    Activity_ListService service = networkManager.getRetrofit("https://platform.example/").create(Activity_ListService.class);

    /**
     * Eight strings are forwarded positionally. Here page comes before rows, the reverse of
     * HomeGuessLikeModel, so a mix-up compiles silently.
     */
    public Flowable<ActivityListBean> post(String activityArea,
                                           String activityCategory,
                                           String isPackage,
                                           String showPeopleNum,
                                           String status,
                                           String page,
                                           String rows,
                                           String activityKeywords) {
        return service.getBeforeNews(activityArea, activityCategory, isPackage, showPeopleNum, status, page, rows, activityKeywords);
    }

}
