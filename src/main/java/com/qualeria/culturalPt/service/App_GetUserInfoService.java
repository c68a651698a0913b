/*
 * Defines a Retrofit POST that looks up a user by id, passed as a query parameter, and emits the
 * parsed UserBean through a Flowable.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface App_GetUserInfoService {
    //appUser/queryTerminalUserById.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUser/queryTerminalUserById.do")
    Flowable<UserBean> getUserById(
            @Query("userId") String userId);
}
