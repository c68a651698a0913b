/*
 * Sends a user-edit request with id, sex, name, telephone and head image URL through
 * App_AccountLogoutService, and returns the service's Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_AccountLogoutService;

import io.reactivex.Flowable;

public class AccountLogoutModel extends BaseModel {
    /**
     * Built once per model instance, when the instance is constructed.
     */
    App_AccountLogoutService service = networkManager.getRetrofit("https://platform.example/").create(App_AccountLogoutService.class);

    public Flowable<ResultBean> post(String userId, String userSex, String userName, String userTelephone, String userHeadImgUrl) {
        return service.editTerminalUser(userId, userSex, userName, userTelephone, userHeadImgUrl);
    }
}
