/*
 * Defines a paged Retrofit POST to the venue list endpoint that sends tag, business, reserve and
 * name filters as query strings and emits a VenueListBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.VenueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * It uses the same paging and tag keys as the activity list call, and null filters are omitted
 * from the URL.
 */
public interface Venue_ListService {
    //appVenue/appVenueList.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appVenue/appVenueList.do")
    Flowable<VenueListBean> getVenueList(
            @Query("pageIndex") String pageIndex,
            @Query("pageNum") String pageNum,
            @Query("extTagName") String extTagName,
            @Query("extBusinessName") String extBusinessName,
            @Query("venueIsReserve") String venueIsReserve,
            @Query("venueName") String venueName);

}
