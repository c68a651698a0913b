/*
 * Defines a paged Retrofit POST to the club list endpoint with user, club type, area name and
 * orderBy filters, emitting a TeamListBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.TeamListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Null filters are dropped from the query string, and each subscription to the Flowable sends a
 * fresh request.
 */
public interface Team_ListService {
    //appClub/queryClubList.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appClub/queryClubList.do")
    Flowable<TeamListBean> getClubList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum,
            @Query("userId") String userId,
            @Query("clubType") String clubType,
            @Query("activityAreaName") String activityAreaName,
            @Query("orderBy") String orderBy);
}
