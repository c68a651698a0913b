package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.service.App_GetUserInfoService;

import io.reactivex.Flowable;

public class UserInfoModel extends BaseModel{
    App_GetUserInfoService service = networkManager.getRetrofit("https://account-api.example/").create(App_GetUserInfoService.class);
    /**
     * user_id is forwarded unchanged. HomePresenter and LoginPswPresenter both pass a user id.
     */
    public Flowable<UserBean> post(String user_id) {
        return service.getUserById( user_id);
    }
}
