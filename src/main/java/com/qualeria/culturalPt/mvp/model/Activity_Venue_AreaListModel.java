package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ActOrVenueAreaBean;
import com.qualeria.culturalPt.service.Activity_Venue_AreaListService;

import io.reactivex.Flowable;

public class Activity_Venue_AreaListModel extends BaseModel {
    Activity_Venue_AreaListService service = networkManager.getRetrofit("https://platform.example/").create(Activity_Venue_AreaListService.class);

    /**
     * type is forwarded unchanged. The request starts only when the returned Flowable is
     * subscribed.
     */
    public Flowable<ActOrVenueAreaBean> post(String type) {
        return service.getAllArea(type);
    }
}
