/*
 * Defines a Retrofit POST that sends a user id, a collect type and a related id as query
 * parameters to the delete-by-type collect endpoint and emits a ResultBean, one request per
 * subscription.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Me_CancelFavoriteService {
    //appUserCollect/appDelCollectByType.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUserCollect/appDelCollectByType.do")
    Flowable<ResultBean> cancelFavorite(
            @Query("userId") String userId,
            @Query("collectType") String collectType,
            @Query("relateId") String relateId);
}
