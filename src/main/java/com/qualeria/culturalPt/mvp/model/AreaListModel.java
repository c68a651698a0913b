package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.AreaListBean;
import com.qualeria.culturalPt.service.Team_AreaListService;

import io.reactivex.Flowable;

public class AreaListModel extends BaseModel {

    Team_AreaListService service = networkManager.getRetrofit("https://platform.example/").create(Team_AreaListService.class);

    /**
     * type is forwarded unchanged. No request is sent until the Flowable is subscribed.
     */
    public Flowable<AreaListBean> post(String type) {
        return service.getAllArea(type);
    }
}
