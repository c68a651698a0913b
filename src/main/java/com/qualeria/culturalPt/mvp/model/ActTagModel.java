/*
 * Requests the activity tag list for a type and a user through Activity_TagListService, and
 * returns the resulting Flowable of ActTagBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ActTagBean;
import com.qualeria.culturalPt.service.Activity_TagListService;

import io.reactivex.Flowable;

public class ActTagModel extends BaseModel {
    /**
     * Created at construction from the platform base URL through the inherited networkManager.
     */
    Activity_TagListService service = networkManager.getRetrofit("https://platform.example/").create(Activity_TagListService.class);

    /**
     * type and userId are strings, forwarded unchanged.
     */
    public Flowable<ActTagBean> post(String type, String userId) {
        return service.getTagList(type, userId);
    }
}
