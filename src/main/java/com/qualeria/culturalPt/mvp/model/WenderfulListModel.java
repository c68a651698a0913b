package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.WenderfulListBean;
import com.qualeria.culturalPt.service.Wenderful_ListService;

import io.reactivex.Flowable;

public class WenderfulListModel extends BaseModel{
    Wenderful_ListService service = networkManager.getRetrofit("https://common-api.example/").create(Wenderful_ListService.class);
    /**
     * Four paging and filter strings are forwarded in order. pageIndex is a string, so callers
     * format the page offset.
     */
    public Flowable<WenderfulListBean> post(String pageIndex, String pageNum, String reviewTypeId, String activityAreaId) {
        return service.getReviewList( pageIndex, pageNum, reviewTypeId, activityAreaId);
    }
}
