package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.ActTagModel;
import com.qualeria.culturalPt.mvp.model.ActivityListModel;
import com.qualeria.culturalPt.mvp.model.Activity_Venue_AreaListModel;
import com.qualeria.culturalPt.mvp.model.AreaListModel;
import com.qualeria.culturalPt.mvp.model.BannerSecondModel;
import com.qualeria.culturalPt.mvp.model.CheckSignModel;
import com.qualeria.culturalPt.mvp.model.HomeActListModel;
import com.qualeria.culturalPt.mvp.model.HomeBannerModel;
import com.qualeria.culturalPt.mvp.model.HomeBrandModel;
import com.qualeria.culturalPt.mvp.model.HomeGuessLikeModel;
import com.qualeria.culturalPt.mvp.model.HomePageInformationModel;
import com.qualeria.culturalPt.mvp.model.HomePageTagsModel;
import com.qualeria.culturalPt.mvp.model.SignModel;
import com.qualeria.culturalPt.mvp.model.TeamListModel;
import com.qualeria.culturalPt.mvp.model.UserInfoModel;
import com.qualeria.culturalPt.mvp.model.VenueListModel;
import com.qualeria.culturalPt.mvp.model.VenueTagModel;
import com.qualeria.culturalPt.mvp.model.WenderfulListModel;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;

/**
 * Every request's result comes back through requestInterFace, tagged only by the requestcode
 * given. Distinct codes are what tell the results apart.
 */
public class HomePresenter extends BasePresenter<HomeActivity> {
    private final HomeBannerModel homebannerModel = new HomeBannerModel();
    private final BannerSecondModel bannerSecondModel = new BannerSecondModel();
    private final HomeActListModel homeActListModel = new HomeActListModel();
    private final VenueListModel venueListModel = new VenueListModel();
    private final ActivityListModel activityListModel = new ActivityListModel();
    private final TeamListModel teamListModel = new TeamListModel();
    private final WenderfulListModel wenderfulModel = new WenderfulListModel();
    /**
     * Used by getActVenueTag. Venue tags use the separate VenueTagModel.
     */
    private final ActTagModel actVenueTagModel = new ActTagModel();
    private final VenueTagModel venueTagModel = new VenueTagModel();
    private final AreaListModel areaModel = new AreaListModel();
    private final Activity_Venue_AreaListModel activityOrVenueAreaModel = new Activity_Venue_AreaListModel();
    private final HomeBrandModel homeBrandModel = new HomeBrandModel();
    private final UserInfoModel userInfoModel = new UserInfoModel();
    private final SignModel signModel = new SignModel();
    private final CheckSignModel checkSignModel = new CheckSignModel();
    private final HomePageTagsModel homePageTagsModel = new HomePageTagsModel();
    private final HomePageInformationModel homePageInformationModel = new HomePageInformationModel();
    private final HomeGuessLikeModel homeGuessLikeModel = new HomeGuessLikeModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void getHomeBanner(String cityName, String cityType, String requestcode) {
        addSubscription(homebannerModel.post(cityName, cityType), requestInterFace(requestcode));
    }

    public void getHomeBannerSec(String requestcode) {
        addSubscription(bannerSecondModel.post(), requestInterFace(requestcode));
    }

    public void setSign(String requestcode, String user_id) {
        addSubscription(signModel.post(user_id), requestInterFace(requestcode));
    }

    /**
     * Uses a model separate from setSign's SignModel, with the same user_id argument.
     */
    public void checkSign(String requestcode, String user_id) {
        addSubscription(checkSignModel.post(user_id), requestInterFace(requestcode));
    }

    public void getHomeActList(String requestcode) {
        addSubscription(homeActListModel.post(), requestInterFace(requestcode));
    }


    public void getVenueList(String requestcode, String sort, String spaceLongitude, String spaceLatitude, String pageNo, String spaceFloorName) {
        // The sixth model argument is always empty here. SearchPresenter fills the same slot with
        // isList.
        addSubscription(venueListModel.post(sort, spaceLongitude, spaceLatitude, pageNo, spaceFloorName, ""), requestInterFace(requestcode));
    }


    public void getActivityList(String requestcode, String sort, String spaceLongitude, String spaceLatitude, String pageNo,
                                String bookRule, String activUserType, String activityName) {
        // The eighth argument is fixed to an empty string here, where SearchPresenter passes
        // isList.
        addSubscription(activityListModel.post(sort, spaceLongitude, spaceLatitude, pageNo, bookRule,
                activUserType, activityName, ""), requestInterFace(requestcode));
    }


    public void getTeamList(String requestcode, String sort, String teamRecommended, String teamServe, String teamType, String pageNo, String isNewJoin) {
        // isNewJoin lands in TeamListModel's pageType slot. The value "4" switches the request to
        // the recruiting service.
        addSubscription(teamListModel.post(sort, teamRecommended, teamServe, teamType, pageNo, isNewJoin), requestInterFace(requestcode));
    }

    public void getwenderfulList(String requestcode, String recommendType, String cityName, String footType, String pageNo) {
        addSubscription(wenderfulModel.post(recommendType, cityName, footType, pageNo), requestInterFace(requestcode));
    }

    public void getActVenueTag(String requestcode, String springValue, String groupId) {
        addSubscription(actVenueTagModel.post(springValue, groupId), requestInterFace(requestcode));
    }

    public void getAreaList(String requestcode, String user_id) {
        addSubscription(areaModel.post(user_id), requestInterFace(requestcode));
    }

    /**
     * Uses Activity_Venue_AreaListModel, separate from getAreaList's AreaListModel, though both
     * take only user_id.
     */
    public void getActOrVenueAreaList(String requestcode, String user_id) {
        addSubscription(activityOrVenueAreaModel.post(user_id), requestInterFace(requestcode));
    }

    public void getVenueTagList(String requestcode, String groupName, String groupId) {
        addSubscription(venueTagModel.post(groupName, groupId), requestInterFace(requestcode));
    }

    public void getHGmeBrand(String requestCode) {
        addSubscription(homeBrandModel.post(), requestInterFace(requestCode));
    }

    public void getUserInfo(String requestCode, String token) {
        // The token is sent unchanged in UserInfoModel's user_id slot.
        addSubscription(userInfoModel.post(token), requestInterFace(requestCode));
    }

    public void getHomeTags(String requestCode, String user_id) {
        addSubscription(homePageTagsModel.post(user_id), requestInterFace(requestCode));
    }

    public void getHomeInformationList(String requestCode, String newsType, String pageNo) {
        addSubscription(homePageInformationModel.post(newsType, pageNo), requestInterFace(requestCode));
    }

    public void getHomeGuessLikeList(String requestCode, String activitySpaceLongitude, String activitySpaceLatitude, String cityName
            , String guessType, String isList, String tagIds, String pageNo) {
        // The eighth argument is always an empty string for this list.
        addSubscription(homeGuessLikeModel.post(activitySpaceLongitude, activitySpaceLatitude, cityName
                , guessType, isList, tagIds, pageNo, ""), requestInterFace(requestCode));
    }

}
