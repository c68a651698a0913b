package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.Activity_SetUserTagService;

import io.reactivex.Flowable;

public class UserSetTagModel extends BaseModel {
    Activity_SetUserTagService service = networkManager.getRetrofit("https://common-api.example/").create(Activity_SetUserTagService.class);

    /**
     * userSelectTag is a single string. This model does no joining or splitting of tag lists.
     */
    public Flowable<ResultBean> post(String userSelectTag, String userId) {
        return service.addUserTags(userSelectTag, userId);
    }
}
