/*
 * Defines a Retrofit POST that fetches the tag list for a given type and user, emitting an
 * ActTagBean through a Flowable.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ActTagBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Its header says max-age=60, where most sibling services send 0.
 */
public interface Activity_TagListService {
    //appTag/appTagList.do

    @Headers("Cache-Control: public, max-age=" + 60)
    @POST("appTag/appTagList.do")
    Flowable<ActTagBean> getTagList(
            @Query("type") String type,
            @Query("userId") String userId);
}
