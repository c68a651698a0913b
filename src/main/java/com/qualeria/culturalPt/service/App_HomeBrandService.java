/*
 * Defines a parameterless Retrofit POST to the index cultural-brand endpoint, emitting the parsed
 * HomeBrandBean through a Flowable.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.HomeBrandBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface App_HomeBrandService {
    //appIndex/queryIndexCulturalBrand.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appIndex/queryIndexCulturalBrand.do")
    Flowable<HomeBrandBean> getCulturalBrand();
}
