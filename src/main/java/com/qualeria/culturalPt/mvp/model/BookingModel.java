/*
 * Fetches subscription data as a BookingBean through App_BookingService. post takes no arguments
 * and returns the service's Flowable as is.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.BookingBean;
import com.qualeria.culturalPt.service.App_BookingService;

import io.reactivex.Flowable;

public class BookingModel extends BaseModel {
    App_BookingService service = networkManager.getRetrofit("https://platform.example/").create(App_BookingService.class);

    public Flowable<BookingBean> post() {
        return service.getSubscribeData();
    }
}
