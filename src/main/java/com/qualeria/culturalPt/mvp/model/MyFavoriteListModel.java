package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.MyFavoriteListBean;
import com.qualeria.culturalPt.service.Me_MyFavoriteListService;

import io.reactivex.Flowable;

public class MyFavoriteListModel extends BaseModel {
    Me_MyFavoriteListService service = networkManager.getRetrofit("https://platform.example/").create(Me_MyFavoriteListService.class);

    /**
     * collectionUserId and collectionType come first, then page and rows, all as strings.
     */
    public Flowable<MyFavoriteListBean> post(String collectionUserId, String collectionType, String page, String rows) {
        return service.getBeforeNews(collectionUserId, collectionType, page, rows);
    }
}
