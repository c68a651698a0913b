/*
 * Defines a paged Retrofit POST for a user's integral detail list, emitting a UserScore30DaysBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.UserScore30DaysBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface User_ScoreListEntire {

    /**
     * The leading slash resolves the path from the host root and ignores any path in the base URL.
     * The int paging values cannot be null, so both are always sent.
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("/appUser/appUserIntegralDetailList.do")
    Flowable<UserScore30DaysBean> getScoreList(
            @Query("userId") String userId,
            @Query("pageNum") int pageNum,
            @Query("pageIndex") int pageIndex
    );

}
