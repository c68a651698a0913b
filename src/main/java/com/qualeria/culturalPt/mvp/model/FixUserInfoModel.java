package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_FixUserInfoService;

import io.reactivex.Flowable;

public class FixUserInfoModel extends BaseModel {
    App_FixUserInfoService service = networkManager.getRetrofit("https://platform.example/").create(App_FixUserInfoService.class);

    /**
     * Order is name, sex, id, email, icon, with userId third. Callers must keep this order.
     */
    public Flowable<ResultBean> post(String userName, String userSex, String userId, String userEmail, String userIcon) {
        return service.getBeforeNews(userName, userSex, userId, userEmail, userIcon);
    }
}
