/*
 * Cancels a favorite by user id, collect type and related id through Me_CancelFavoriteService, and
 * returns a Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.Me_CancelFavoriteService;

import io.reactivex.Flowable;

public class CancelFavoriteModel extends BaseModel {
    Me_CancelFavoriteService service = networkManager.getRetrofit("https://platform.example/").create(Me_CancelFavoriteService.class);

    public Flowable<ResultBean> post(String userId, String collectType, String relateId) {
        // Arguments go out in the order received. All are strings, so a swap still compiles.
        return service.cancelFavorite(userId, collectType, relateId);
    }
}
