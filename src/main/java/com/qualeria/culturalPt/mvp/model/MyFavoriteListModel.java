/*
 * Fetches a page of a user's favorites of one collect type through Me_MyFavoriteListService, and
 * returns a Flowable of MyFavoriteListBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.MyFavoriteListBean;
import com.qualeria.culturalPt.service.Me_MyFavoriteListService;

import io.reactivex.Flowable;

public class MyFavoriteListModel extends BaseModel {
    /**
     * There is one service proxy per model instance, built when the model is constructed.
     */
    Me_MyFavoriteListService service = networkManager.getRetrofit("https://platform.example/").create(Me_MyFavoriteListService.class);

    /**
     * pageIndex and pageNum come first, then userId and collectType, all as strings.
     */
    public Flowable<MyFavoriteListBean> post(String pageIndex, String pageNum, String userId, String collectType) {
        return service.getFavoriteList(pageIndex, pageNum, userId, collectType);
    }
}
