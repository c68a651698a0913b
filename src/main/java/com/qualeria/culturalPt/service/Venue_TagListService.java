/*
 * Defines a Retrofit POST to the tag list endpoint, by type and user, emitting a VenueTagBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.VenueTagBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * It has the same path, query keys and max-age=60 header as Activity_TagListService.
 */
public interface Venue_TagListService {

    //appTag/appTagList.do
    @Headers("Cache-Control: public, max-age=" + 60)
    @POST("appTag/appTagList.do")
    Flowable<VenueTagBean> getTagList(
            @Query("type") String type,
            @Query("userId") String userId);
}
