/*
 * Defines a Retrofit POST to the user-edit endpoint that sends id, sex, name, telephone and
 * head-image URL as query parameters and emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Path and parameters match App_FixUserInfoService exactly; null arguments are left out of the
 * URL.
 */
public interface App_AccountLogoutService {

    //appUser/editTerminalUser.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUser/editTerminalUser.do")
    Flowable<ResultBean> editTerminalUser(
            @Query("userId") String userId,
            @Query("userSex") String userSex,
            @Query("userName") String userName,
            @Query("userTelephone") String userTelephone,
            @Query("userHeadImgUrl") String userHeadImgUrl
    );
}
