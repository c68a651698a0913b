/*
 * Defines a Retrofit login POST that sends a mobile number and a password as form fields in the
 * body and emits a UserIdBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.UserIdBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface App_LoginPswService {

    //login/doLogin.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @FormUrlEncoded
    @POST("login/doLogin.do")
    Flowable<UserIdBean> login(
            @Field("userMobileNo") String userMobileNo,
            @Field("userPwd") String userPwd);
}
