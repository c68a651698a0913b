/*
 * Defines a parameterless Retrofit POST to the index advert endpoint that emits a BannerSecond
 * once the returned Flowable is subscribed.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.BannerSecond;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface App_BannerSecondService {
    //appIndex/loadIndexAdvert.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appIndex/loadIndexAdvert.do")
    Flowable<BannerSecond> loadIndexAdvert();
}
