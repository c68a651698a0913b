/*
 * Fetches the cultural brand data as a HomeBrandBean through App_HomeBrandService. post takes no
 * arguments.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.HomeBrandBean;
import com.qualeria.culturalPt.service.App_HomeBrandService;

import io.reactivex.Flowable;

public class HomeBrandModel extends BaseModel {

    App_HomeBrandService service = networkManager.getRetrofit("https://platform.example/").create(App_HomeBrandService.class);

    public Flowable<HomeBrandBean> post() {
        // Returned unsubscribed, so the request runs when the caller subscribes.
        return service.getCulturalBrand();
    }
}
