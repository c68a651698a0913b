/*
 * Defines a Retrofit POST to the home navigation-bar list endpoint, with a location type query
 * parameter, and emits a BaseListBean of HomepageTagBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomepageTagBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each subscription to the Flowable sends a new request.
 */
public interface App_HomePageTagsService {
    //wechat/homeNavigationBarList.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("wechat/homeNavigationBarList.do")
    Flowable<BaseListBean<HomepageTagBean>> getNavigationBarList(
            @Query("locationType") String locationType);
}
