/*
 * Defines a Retrofit POST to the all-area dictionary endpoint, with type as a query parameter,
 * emitting an ActOrVenueAreaBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ActOrVenueAreaBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Team_AreaListService posts to the same path but parses into AreaListBean.
 */
public interface Activity_Venue_AreaListService {
    //appDict/getAllArea.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appDict/getAllArea.do")
    Flowable<ActOrVenueAreaBean> getAllArea(
            @Query("type") String type);
}
