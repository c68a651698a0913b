/*
 * Defines a parameterless Retrofit POST to the subscribe-data endpoint, emitting the parsed
 * BookingBean through a Flowable on subscription.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.BookingBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface App_BookingService {
    //wechatVenue/subscribeData.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("wechatVenue/subscribeData.do")
    Flowable<BookingBean> getSubscribeData();
}
