/*
 * Defines a paged Retrofit POST to the review list endpoint, filtered by review type id and
 * activity area id, emitting a WenderfulListBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.WenderfulListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All four values are strings placed in the URL query; null ones are skipped.
 */
public interface Wenderful_ListService {
    //appReview/queryReviewList.do


    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appReview/queryReviewList.do")
    Flowable<WenderfulListBean> getReviewList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum,
            @Query("reviewTypeId") String reviewTypeId,
            @Query("activityAreaId") String activityAreaId);
}
