/*
 * Defines a Retrofit POST that sends a user id to the sign-check endpoint and emits the parsed
 * SignBean, the same type SignService returns.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.SignBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CheckSignService {

    //appUser/ptUserSignCheck.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUser/ptUserSignCheck.do")
    Flowable<SignBean> checkSign(
            @Query("userId") String userId);
}
