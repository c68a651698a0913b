/*
 * Defines a Retrofit POST to the same activity list endpoint, with the same query keys, as
 * Activity_ListService, but parses the response as a BaseListBean of HomeListLikeBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomeListLikeBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Eight string filters go in the URL query and a null one is left out entirely. Each subscription
 * to the returned Flowable sends a fresh request.
 */
public interface HomeGuessLikeService {
    //appActivity/appActivityList.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appActivity/appActivityList.do")
    Flowable<BaseListBean<HomeListLikeBean>> getActivityList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum,
            @Query("extTagName") String extTagName,
            @Query("extBusinessName") String extBusinessName,
            @Query("venueType") String venueType,
            @Query("sortType") String sortType,
            @Query("activityIsReservation") String activityIsReservation,
            @Query("activityName") String activityName);

}
