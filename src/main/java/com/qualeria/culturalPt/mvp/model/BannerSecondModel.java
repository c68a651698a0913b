/*
 * Loads the index advert data as a BannerSecond through App_BannerSecondService, taking no
 * arguments.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.BannerSecond;
import com.qualeria.culturalPt.service.App_BannerSecondService;

import io.reactivex.Flowable;

public class BannerSecondModel extends BaseModel {

    App_BannerSecondService service = networkManager.getRetrofit("https://platform.example/").create(App_BannerSecondService.class);

    public Flowable<BannerSecond> post() {
        // Returned without subscribing, so the request waits for the caller.
        return service.loadIndexAdvert();
    }
}
