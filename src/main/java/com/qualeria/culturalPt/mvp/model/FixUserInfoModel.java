/*
 * Edits a user's profile (sex, name, telephone, head image URL) by id through
 * App_FixUserInfoService, and returns a Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_FixUserInfoService;

import io.reactivex.Flowable;

public class FixUserInfoModel extends BaseModel {
    /**
     * Created from the inherited networkManager when the model is constructed, so there is one
     * proxy per instance.
     */
    App_FixUserInfoService service = networkManager.getRetrofit("https://platform.example/").create(App_FixUserInfoService.class);

    /**
     * Order is id, sex, name, telephone, head image. Callers must keep this order.
     */
    public Flowable<ResultBean> post(String userId, String userSex, String userName, String userTelephone, String userHeadImgUrl) {
        return service.editTerminalUser(userId, userSex, userName, userTelephone, userHeadImgUrl);
    }
}
