/*
 * Loads adverts for a given position and type through App_HomeBannerService. It returns a Flowable
 * of HomeBannerBean, whose data list holds each advert.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.HomeBannerBean;
import com.qualeria.culturalPt.service.App_HomeBannerService;

import io.reactivex.Flowable;

public class HomeBannerModel extends BaseModel {

    App_HomeBannerService service = networkManager.getRetrofit("https://platform.example/").create(App_HomeBannerService.class);

    public Flowable<HomeBannerBean> post(String advertPosition, String advertType) {
        // The position comes before the type.
        return service.loadAdvertIndex(advertPosition, advertType);
    }
}
