/*
 * Logs in a user by calling loginOpenUser with an id, registration origin, birth date text,
 * nickname, head image URL and sex, and returns a Flowable of UserBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.service.App_LoginTheThirdService;

import io.reactivex.Flowable;

public class LoginTheThirdModel extends BaseModel {

    /**
     * Created at construction from the platform base URL.
     */
    App_LoginTheThirdService service = networkManager.getRetrofit("https://platform.example/").create(App_LoginTheThirdService.class);

    /**
     * Six strings are forwarded positionally. Swapping, say, userNickName and userSex still
     * compiles.
     */
    public Flowable<UserBean> post(String operId, String registerOrigin, String userBirthStr, String userNickName, String userHeadImgUrl, String userSex) {
        return service.loginOpenUser(operId, registerOrigin, userBirthStr, userNickName, userHeadImgUrl, userSex);
    }
}
