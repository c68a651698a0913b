/*
 * Registers a user with a code, name, mobile number and password through App_RegisterService, and
 * returns a Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_RegisterService;

import io.reactivex.Flowable;

public class RegisterModel extends BaseModel {
    /**
     * Built at construction from the inherited networkManager and the platform base URL.
     */
    App_RegisterService service = networkManager.getRetrofit("https://platform.example/").create(App_RegisterService.class);

    /**
     * userPwd is forwarded as passed. Argument order must match the service.
     */
    public Flowable<ResultBean> post(String code, String userName, String userMobileNo, String userPwd) {
        return service.register(code, userName, userMobileNo, userPwd);
    }
}
