/*
 * Defines a Retrofit POST to the open-user login endpoint that sends an operId, a register origin
 * and profile values (birth string, nickname, head image, sex) and emits a UserBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All six go in the URL query string; null ones are omitted.
 */
public interface App_LoginTheThirdService {
    //login/appOpenUser.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("login/appOpenUser.do")
    Flowable<UserBean> loginOpenUser(
            @Query("operId") String operId,
            @Query("registerOrigin") String registerOrigin,
            @Query("userBirthStr") String userBirthStr,
            @Query("userNickName") String userNickName,
            @Query("userHeadImgUrl") String userHeadImgUrl,
            @Query("userSex") String userSex);
}
