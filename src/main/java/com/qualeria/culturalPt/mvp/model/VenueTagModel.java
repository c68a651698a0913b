package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.VenueTagBean;
import com.qualeria.culturalPt.service.Venue_TagListService;

import io.reactivex.Flowable;

public class VenueTagModel extends BaseModel{
    Venue_TagListService service = networkManager.getRetrofit("https://common-api.example/").create(Venue_TagListService.class);
    /**
     * type and userId go straight to the service in that order, with no defaults for null.
     */
    public Flowable<VenueTagBean> post(String type, String userId) {
        return service.getTagList( type, userId);
    }
}
