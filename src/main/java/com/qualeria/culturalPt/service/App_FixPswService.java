/*
 * Defines a Retrofit POST that submits a user id, the current password and a new password, and
 * emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface App_FixPswService {

    //appUser/appValidatePwd.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @FormUrlEncoded
    @POST("appUser/appValidatePwd.do")
    Flowable<ResultBean> changePassword(
            @Field("userId") String userId,
            @Field("password") String password,
            @Field("newPassword") String newPassword);
}
