/*
 * Declares a Retrofit call that posts to the activity list endpoint and emits the parsed
 * ActivityListBean through an RxJava Flowable. Nothing is sent until the Flowable is subscribed.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ActivityListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All eight filters go in the URL query string even though the method is POST, and Retrofit drops
 * any passed as null. The header concatenation is folded into a compile-time constant, which an
 * annotation value must be.
 */
public interface Activity_ListService {
    //appActivity/appActivityList.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appActivity/appActivityList.do")
    Flowable<ActivityListBean> getActivityList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum,
            @Query("extTagName") String extTagName,
            @Query("extBusinessName") String extBusinessName,
            @Query("venueType") String venueType,
            @Query("sortType") String sortType,
            @Query("activityIsReservation") String activityIsReservation,
            @Query("activityName") String activityName);

}
