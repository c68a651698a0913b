package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.WenderfulListBean;
import com.qualeria.culturalPt.service.Wenderful_ListService;

import io.reactivex.Flowable;

public class WenderfulListModel extends BaseModel{
    Wenderful_ListService service = networkManager.getRetrofit("https://common-api.example/").create(Wenderful_ListService.class);
    /**
     * Four filter and paging strings are forwarded in order. pageNo is a string, so callers format
     * the page number.
     */
    public Flowable<WenderfulListBean> post(String recommendType, String cityName, String footType, String pageNo) {
        return service.getBeforeNews( recommendType, cityName, footType, pageNo);
    }
}
