/*
 * Defines a parameterless Retrofit POST to the club tag list endpoint, emitting the parsed
 * TeamTagBean through a Flowable.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.TeamTagBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Team_TagListService {
    //appClub/getClubTagList.do
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appClub/getClubTagList.do")
    Flowable<TeamTagBean> getClubTagList();
}
