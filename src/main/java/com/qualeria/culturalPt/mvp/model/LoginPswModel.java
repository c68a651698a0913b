package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.UserIdBean;
import com.qualeria.culturalPt.service.App_LoginPswService;

import io.reactivex.Flowable;

public class LoginPswModel extends BaseModel {
    App_LoginPswService service = networkManager.getRetrofit("https://platform.example/").create(App_LoginPswService.class);

    public Flowable<UserIdBean> post(String userMobileNo, String userPwd) {
        // userPwd goes out as passed, with no MD5 step here, unlike FixPswModel.
        return service.login(userMobileNo, userPwd);
    }
}
