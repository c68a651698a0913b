/*
 * Defines a Retrofit POST that sends a user id and a share link as query parameters and emits a
 * ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit URL-encodes the link as a query value, since encoded is not set.
 */
public interface App_ShareAddScoreService {
    //appUser/forwardingIntegral.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUser/forwardingIntegral.do")
    Flowable<ResultBean> addShareScore(
            @Query("userId") String userId,
            @Query("shareLink") String shareLink);
}
