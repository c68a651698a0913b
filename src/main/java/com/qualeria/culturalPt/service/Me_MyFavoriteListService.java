/*
 * Defines a paged Retrofit POST that fetches a user's collected items of one collect type,
 * emitting a MyFavoriteListBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.MyFavoriteListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paging values travel as strings, while the two score list services take them as int.
 */
public interface Me_MyFavoriteListService {
    //appUserCollect/userAppCollectByUser.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUserCollect/userAppCollectByUser.do")
    Flowable<MyFavoriteListBean> getFavoriteList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum,
            @Query("userId") String userId,
            @Query("collectType") String collectType);
}
