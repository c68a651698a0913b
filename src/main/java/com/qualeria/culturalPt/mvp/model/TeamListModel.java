package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.TeamListBean;
import com.qualeria.culturalPt.service.Team_ListRecruitingService;
import com.qualeria.culturalPt.service.Team_ListService;

import io.reactivex.Flowable;

public class TeamListModel extends BaseModel{
    Team_ListService service = networkManager.getRetrofit("https://common-api.example/").create(Team_ListService.class);
    /**
     * Second service on the same host, used only when orderBy is "4".
     */
    Team_ListRecruitingService recruitingService = networkManager.getRetrofit("https://common-api.example/").create(Team_ListRecruitingService.class);
    public Flowable<TeamListBean> post(String pageIndex,String pageNum,String userId,String clubType,String activityAreaName,String orderBy) {
        // Only orderBy "4" goes to the recruiting service. Null or any other value uses the
        // regular list service.
        if (!"4".equals(orderBy))return service.getClubList(pageIndex,pageNum,userId,clubType,activityAreaName,orderBy);
        else return recruitingService.getRecruitClubList(pageIndex,pageNum,userId,clubType,activityAreaName,orderBy);
    }
}
