package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomeListLikeBean;
import com.qualeria.culturalPt.service.HomeGuessLikeService;

import io.reactivex.Flowable;

public class HomeGuessLikeModel extends BaseModel {

    HomeGuessLikeService service = networkManager.getRetrofit("https://platform.example/").create(HomeGuessLikeService.class);

    /**
     * Results are typed as HomeListLikeBean, whose getType returns 3.
     */
    public Flowable<BaseListBean<HomeListLikeBean>> post(String activityArea,
                                                         String activityCategory,
                                                         String isPackage,
                                                         String showPeopleNum,
                                                         String status,
                                                         String promoteLevel,
                                                         String rows,
                                                         String page
    ) {
        // Here rows precedes page, unlike ActivityListModel and HomePageInformationModel. All are
        // strings, so a swapped pair compiles but requests the wrong page.
        return service.getBeforeNews(activityArea, activityCategory, isPackage, showPeopleNum, status, promoteLevel, rows, page);
    }

}
