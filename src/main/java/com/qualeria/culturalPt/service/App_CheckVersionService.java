/*
 * Defines a Retrofit POST that sends the mobile type and version number as query parameters and
 * emits the server's AppVersionBean through a Flowable, one request per subscription.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.AppVersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface App_CheckVersionService {
    //appUser/checkAppVersionNo.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUser/checkAppVersionNo.do")
    Flowable<AppVersionBean> checkAppVersionNo(
            @Query("mobileType") String mobileType,
            @Query("versionNo") String versionNo);
}
