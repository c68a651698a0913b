/*
 * Defines a Retrofit POST to liveActivity/toDetail that sends a caller-built OkHttp RequestBody as
 * the body and emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The body's media type comes from that RequestBody.
 */
public interface LiveDetailService {
    //liveActivity/toDetail
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("liveActivity/toDetail")
    Flowable<ResultBean> getDetail(@Body RequestBody body);

}
