/*
 * Defines a Retrofit registration POST that sends a code, user name, mobile number and password as
 * form-encoded body fields and emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface App_RegisterService {
    //login/doRegister.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @FormUrlEncoded
    @POST("login/doRegister.do")
    Flowable<ResultBean> register(
            @Field("code") String code,
            @Field("userName") String userName,
            @Field("userMobileNo") String userMobileNo,
            @Field("userPwd") String userPwd);
}
