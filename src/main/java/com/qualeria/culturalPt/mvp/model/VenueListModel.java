package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.service.Venue_ListService;

import io.reactivex.Flowable;

public class VenueListModel extends BaseModel{
    Venue_ListService service = networkManager.getRetrofit("https://common-api.example/").create(Venue_ListService.class);
    /**
     * All six values are forwarded as strings without parsing or checks, so argument order alone
     * decides each slot.
     */
    public Flowable<VenueListBean> post(String sort,String floorPrice,String areaPid,String areaId,String pageNo,String venueName) {
        return service.getBeforeNews( sort, floorPrice,areaPid, areaId, pageNo, venueName);
    }
}
