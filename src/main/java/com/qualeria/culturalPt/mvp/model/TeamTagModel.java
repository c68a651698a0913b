/*
 * Fetches the club tag list with no parameters, using a Team_TagListService created from
 * networkManager's Retrofit instance when the model is built, and returns the result as a Flowable
 * of TeamTagBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.TeamTagBean;
import com.qualeria.culturalPt.service.Team_TagListService;

import io.reactivex.Flowable;

public class TeamTagModel extends BaseModel {
    Team_TagListService service = networkManager.getRetrofit("https://common-api.example/").create(Team_TagListService.class);

    public Flowable<TeamTagBean> post() {
        return service.getClubTagList();
    }
}
