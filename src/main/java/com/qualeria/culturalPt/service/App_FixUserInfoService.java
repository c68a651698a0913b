/*
 * Defines a Retrofit POST to the user-edit endpoint that sends a user id with sex, name, telephone
 * and head-image URL, and emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All five values travel in the URL query string, and any passed as null is omitted from it.
 */
public interface App_FixUserInfoService {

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
