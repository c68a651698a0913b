/*
 * Fetches a page of activities with the same eight filters as ActivityListModel, but through
 * HomeGuessLikeService, typed as a BaseListBean of HomeListLikeBean. Each item in that list
 * reports type 3 from getType.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomeListLikeBean;
import com.qualeria.culturalPt.service.HomeGuessLikeService;

import io.reactivex.Flowable;

public class HomeGuessLikeModel extends BaseModel {

    /**
     * A separate service interface from the one ActivityListModel uses, created at construction
     * from the platform base URL.
     */
    HomeGuessLikeService service = networkManager.getRetrofit("https://platform.example/").create(HomeGuessLikeService.class);

    /**
     * Returns the service's Flowable unsubscribed. Items typed this way differ by getType from
     * HomeListInformationBean items, which report 1.
     */
    public Flowable<BaseListBean<HomeListLikeBean>> post(String pageIndex,
                                                         String pageNum,
                                                         String extTagName,
                                                         String extBusinessName,
                                                         String venueType,
                                                         String sortType,
                                                         String activityIsReservation,
                                                         String activityName
    ) {
        // Same order as ActivityListModel, paging first. All are strings, so a swapped pair
        // compiles but requests the wrong page.
        return service.getActivityList(pageIndex, pageNum, extTagName, extBusinessName, venueType, sortType, activityIsReservation, activityName);
    }

}
