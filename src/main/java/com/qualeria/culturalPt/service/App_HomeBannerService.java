/*
 * Defines a Retrofit POST to the advert index endpoint that sends a position and a type as query
 * parameters and emits a HomeBannerBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.HomeBannerBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The query key advertPostion is sent exactly as spelled in the annotation.
 */
public interface App_HomeBannerService {
    //appAdvert/loadAdvertIndex.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appAdvert/loadAdvertIndex.do")
    Flowable<HomeBannerBean> loadAdvertIndex(
            @Query("advertPostion") String advertPostion,
            @Query("advertType") String advertType);
}
