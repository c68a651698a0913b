/*
 * Resets the password for a mobile number using a received code. It posts all three values through
 * App_ForgetPswResetService and returns a Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.App_ForgetPswResetService;

import io.reactivex.Flowable;

public class ForgetPswResetModel extends BaseModel {
    /**
     * Built at construction from the platform base URL.
     */
    App_ForgetPswResetService service = networkManager.getRetrofit("https://platform.example/").create(App_ForgetPswResetService.class);

    public Flowable<ResultBean> post(String userMobileNo, String code, String newPassword) {
        // newPassword is forwarded as received, without the MD5 step FixPswModel applies.
        return service.resetPassword(userMobileNo, code, newPassword);
    }
}
