/*
 * Defines a parameterless Retrofit POST to the recommended activity list endpoint, emitting a
 * HomeActListBean through a Flowable when subscribed.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.HomeActListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface App_HomeActListService {
    //appActivity/appRecommendActivityList.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appActivity/appRecommendActivityList.do")
    Flowable<HomeActListBean> getRecommendActivityList();
}
