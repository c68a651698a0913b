/*
 * Fetches a page of activities filtered by tag, business, venue type, sort, reservation flag and
 * name. The model builds its Retrofit service once at construction and hands each call straight to
 * it, returning the Flowable unsubscribed.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.service.Activity_ListService;

import io.reactivex.Flowable;

public class ActivityListModel extends BaseModel {


    /**
     * A field initializer, so each new ActivityListModel creates its own service proxy.
     */
    Activity_ListService service = networkManager.getRetrofit("https://platform.example/").create(Activity_ListService.class);

    /**
     * Eight strings are forwarded positionally, in the same order as HomeGuessLikeModel. All are
     * strings, so a mix-up compiles silently.
     */
    public Flowable<ActivityListBean> post(String pageIndex,
                                           String pageNum,
                                           String extTagName,
                                           String extBusinessName,
                                           String venueType,
                                           String sortType,
                                           String activityIsReservation,
                                           String activityName) {
        // Nothing subscribes here. The caller picks the threads and triggers the request.
        return service.getActivityList(pageIndex, pageNum, extTagName, extBusinessName, venueType, sortType, activityIsReservation, activityName);
    }

}
