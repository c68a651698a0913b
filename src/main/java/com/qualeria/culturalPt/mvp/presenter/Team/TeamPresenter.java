package com.qualeria.culturalPt.mvp.presenter.Team;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.AreaListModel;
import com.qualeria.culturalPt.mvp.model.TeamListModel;
import com.qualeria.culturalPt.mvp.model.TeamTagModel;
import com.qualeria.culturalPt.mvp.view.Team.TeamListActivity;

public class TeamPresenter extends BasePresenter<TeamListActivity> {

    private final TeamTagModel teamTagModel = new TeamTagModel();//社团下部分类标签
    private final TeamListModel teamListModel = new TeamListModel();//社团列表
    private final AreaListModel areaModel = new AreaListModel();//文化馆列表
    @Override
    public void onStart() {
    }

    /**
     * //社团列表
     *
     * @param REQ
     * @param pageIndex
     * @param pageNum
     * @param userId
     * @param clubType
     * @param areaName
     */
    public void getTeamList(String REQ, String pageIndex, String pageNum, String userId, String clubType, String areaName,String orderBy) {
        // All paging values are strings here; pageIndex and pageNum go to the model as given, and
        // orderBy is passed last.
        addSubscription(teamListModel.post(pageIndex, pageNum, userId, clubType, areaName,orderBy), requestInterFace(REQ));
    }

    /**
     * //社团下部分类标签
     */
    public void getTeamTag(String REQ) {
        // The tag list takes no request arguments.
        addSubscription(teamTagModel.post(), requestInterFace(REQ));
    }
    /**
     * //获取文化馆列表
     */
    public void getAreaList(String REQ,String flag) {
        // flag is the only argument sent for the area list.
        addSubscription(areaModel.post(flag), requestInterFace(REQ));
    }

    @Override
    public void onPause() {

    }
}
