/*
 * Sends the mobile type and the current version number to App_CheckVersionService, and returns a
 * Flowable of AppVersionBean with the result.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.AppVersionBean;
import com.qualeria.culturalPt.service.App_CheckVersionService;

import io.reactivex.Flowable;

public class CheckVersionModel extends BaseModel {
    /**
     * The service proxy is built at construction from the platform base URL.
     */
    App_CheckVersionService service = networkManager.getRetrofit("https://platform.example/").create(App_CheckVersionService.class);

    /**
     * mobileType and versionNo are forwarded unchanged, in this order.
     */
    public Flowable<AppVersionBean> post(String mobileType, String versionNo) {
        return service.checkAppVersionNo(mobileType, versionNo);
    }
}
