/*
 * Loads the navigation bar tags for a location type through App_HomePageTagsService, and returns
 * the Flowable as produced.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomepageTagBean;
import com.qualeria.culturalPt.service.App_HomePageTagsService;

import io.reactivex.Flowable;

public class HomePageTagsModel extends BaseModel {
    /**
     * Built at construction from the platform base URL through networkManager.
     */
    App_HomePageTagsService service = networkManager.getRetrofit("https://platform.example/").create(App_HomePageTagsService.class);

    /**
     * locationType is forwarded unchanged. The response is a BaseListBean of HomepageTagBean.
     */
    public Flowable<BaseListBean<HomepageTagBean>> post(String locationType) {
        // No request is made until the Flowable is subscribed.
        return service.getNavigationBarList(locationType);
    }
}
