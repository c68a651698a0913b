/*
 * Forwards six venue-list filters unchanged to Venue_ListService.getVenueList and returns its
 * Flowable. HomePresenter and SearchPresenter both call it, and only SearchPresenter supplies a
 * venueName while HomePresenter passes an empty string.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.service.Venue_ListService;

import io.reactivex.Flowable;

public class VenueListModel extends BaseModel{
    Venue_ListService service = networkManager.getRetrofit("https://common-api.example/").create(Venue_ListService.class);
    public Flowable<VenueListBean> post(String pageIndex,String pageNum,String extTagName,String extBusinessName,String venueIsReserve,String venueName) {
        return service.getVenueList( pageIndex, pageNum,extTagName, extBusinessName, venueIsReserve, venueName);
    }
}
