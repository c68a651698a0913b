/*
 * Defines a paged Retrofit POST to the information list endpoint, sending pageIndex and pageNum as
 * query strings and emitting a BaseListBean of HomeListInformationBean items.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomeListInformationBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The full generic return type tells the converter which element type to build for the list.
 */
public interface App_HomePageInformationService {
    //wechatInformation/list.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("wechatInformation/list.do")
    Flowable<BaseListBean<HomeListInformationBean>> getInformationList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum);
}
