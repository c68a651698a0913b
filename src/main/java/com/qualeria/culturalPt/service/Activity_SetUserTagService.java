/*
 * Defines one Retrofit POST that sends a user's selected tags and user id as query parameters and
 * emits the server's ResultBean as a Flowable.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Activity_SetUserTagService {
    //appTag/addUserTags.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appTag/addUserTags.do")
    Flowable<ResultBean> addUserTags(
            @Query("userSelectTag") String userSelectTag,
            @Query("userId") String userId);

}
