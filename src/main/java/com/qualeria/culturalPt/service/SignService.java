/*
 * Defines a Retrofit POST that sends a user id to the sign endpoint and emits a SignBean, the same
 * type CheckSignService returns.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.SignBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SignService {
    //appUser/ptUserSign.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUser/ptUserSign.do")
    Flowable<SignBean> sign(
            @Query("userId") String userId);
}
