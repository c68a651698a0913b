/*
 * Fetches the recommended activity list as a HomeActListBean through App_HomeActListService.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.HomeActListBean;
import com.qualeria.culturalPt.service.App_HomeActListService;

import io.reactivex.Flowable;

public class HomeActListModel extends BaseModel {

    App_HomeActListService service = networkManager.getRetrofit("https://platform.example/").create(App_HomeActListService.class);

    public Flowable<HomeActListBean> post() {
        // Takes no arguments. The Flowable is returned unsubscribed.
        return service.getRecommendActivityList();
    }
}
