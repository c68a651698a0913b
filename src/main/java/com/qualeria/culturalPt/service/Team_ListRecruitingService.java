/*
 * Defines a paged Retrofit POST to the recruiting club list endpoint, sending user, club type,
 * area name and ordering as query parameters and emitting a TeamListBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.TeamListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only the path differs from Team_ListService; both return TeamListBean.
 */
public interface Team_ListRecruitingService {
    //appClub/queryRecruitClubList.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appClub/queryRecruitClubList.do")
    Flowable<TeamListBean> getRecruitClubList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum,
            @Query("userId") String userId,
            @Query("clubType") String clubType,
            @Query("activityAreaName") String activityAreaName,
            @Query("orderBy") String orderBy);
}
