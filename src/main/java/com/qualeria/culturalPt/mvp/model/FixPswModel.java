/*
 * Changes a user's password through App_FixPswService, sending the user id with both passwords
 * passed through MD5Utils.MD5.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_FixPswService;
import com.qualeria.culturalPt.util.MD5Utils;

import io.reactivex.Flowable;

public class FixPswModel extends BaseModel {
    App_FixPswService service = networkManager.getRetrofit("https://platform.example/").create(App_FixPswService.class);

    public Flowable<ResultBean> post(String userId, String userPassword, String newPassword) {
        // Both values are transformed before sending, so passing an already hashed value would
        // hash it twice.
        return service.changePassword(userId, MD5Utils.MD5(userPassword), MD5Utils.MD5(newPassword));
    }
}
