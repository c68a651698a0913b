/*
 * Defines a Retrofit POST to the all-area endpoint with a type parameter, emitting an
 * AreaListBean. Activity_Venue_AreaListService posts to the same path.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.AreaListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Team_AreaListService {
    //appDict/getAllArea.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appDict/getAllArea.do")
    Flowable<AreaListBean> getAllArea(
            @Query("type") String type);
}
