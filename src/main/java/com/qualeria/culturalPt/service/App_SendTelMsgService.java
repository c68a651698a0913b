/*
 * Defines a Retrofit POST to the user code endpoint that sends one mobile number as a query
 * parameter and emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface App_SendTelMsgService {
    //login/userCode.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("login/userCode.do")
    Flowable<ResultBean> sendCode(
            @Query("userMobileNo") String userMobileNo);
}
