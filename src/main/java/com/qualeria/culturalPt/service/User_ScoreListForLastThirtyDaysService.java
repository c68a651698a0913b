/*
 * Defines a paged Retrofit POST to the integral detail endpoint, emitting the same
 * UserScore30DaysBean type as User_ScoreListEntire.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.UserScore30DaysBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface User_ScoreListForLastThirtyDaysService {
    /**
     * The absolute path starts at the host root. The int page arguments cannot be null, so both
     * always appear in the query.
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("/appUser/appUserIntegralDetail.do")
    Flowable<UserScore30DaysBean> getLastScoreList(
            @Query("userId") String userId,
            @Query("pageNum") int pageNum,
            @Query("pageIndex") int pageIndex
    );

}
