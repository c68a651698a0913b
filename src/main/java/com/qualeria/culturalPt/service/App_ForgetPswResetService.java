/*
 * Defines a Retrofit POST that submits a mobile number, a code and a new password as a
 * form-encoded body and emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
 */
public interface App_ForgetPswResetService {

    // /appUser/editTerminalUserByPwd.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @FormUrlEncoded
    @POST("appUser/editTerminalUserByPwd.do")
    Flowable<ResultBean> resetPassword(
            @Field("userMobileNo") String userMobileNo,
            @Field("code") String code,
            @Field("newPassword") String newPassword);
}
