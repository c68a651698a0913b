/*
 * Defines a Retrofit POST that sends only a mobile number, as a query parameter, to the
 * editTerminalUserByMobile endpoint and emits a ResultBean.
 */
package com.qualeria.culturalPt.service;

import com.qualeria.culturalPt.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface App_ForgetPswSendMsgService {

    // /appUser/editTerminalUserByMobile.do

    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("appUser/editTerminalUserByMobile.do")
    Flowable<ResultBean> sendResetCode(
            @Query("userMobileNo") String userMobileNo);
}
