/*
 * Backs the home screen with one model per request: banners, activity, venue, team and review
 * lists, tag and area lookups, brand, user info, sign requests, home tags, information and
 * guess-like lists. Every request method passes its arguments to one model's post and subscribes
 * the returned Flowable through addSubscription with the callback requestInterFace builds from the
 * request code, so results return to the view keyed by that code. The models are created once per
 * presenter and held in final fields, and the lifecycle hooks are empty.
 */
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

public class HomePresenter extends BasePresenter<HomeActivity> {
    private final HomeBannerModel homebannerModel = new HomeBannerModel();
    private final BannerSecondModel bannerSecondModel = new BannerSecondModel();
    private final HomeActListModel homeActListModel = new HomeActListModel();
    private final VenueListModel venueListModel = new VenueListModel();
    private final ActivityListModel activityListModel = new ActivityListModel();
    private final TeamListModel teamListModel = new TeamListModel();
    private final WenderfulListModel wenderfulModel = new WenderfulListModel();
    /**
     * Named for activity and venue tags but typed ActTagModel; getActVenueTag is its only user in
     * this class.
     */
    private final ActTagModel actVenueTagModel = new ActTagModel();
    private final VenueTagModel venueTagModel = new VenueTagModel();
    private final AreaListModel areaModel = new AreaListModel();
    private final Activity_Venue_AreaListModel activityOrVenueAreaModel = new Activity_Venue_AreaListModel();
    private final HomeBrandModel homeBrandModel = new HomeBrandModel();
    private final UserInfoModel userInfoModel = new UserInfoModel();
    /**
     * setSign posts through signModel and checkSign through checkSignModel, and each sends only
     * the user id.
     */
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

    /**
     * advertPosition and advertType are forwarded to HomeBannerModel in that order, and
     * requestcode comes last in this signature.
     */
    public void getHomeBanner(String advertPosition, String advertType, String requestcode) {
        addSubscription(homebannerModel.post(advertPosition, advertType), requestInterFace(requestcode));
    }

    /**
     * The second banner request takes no filters, only the request code that routes its result.
     */
    public void getHomeBannerSec(String requestcode) {
        addSubscription(bannerSecondModel.post(), requestInterFace(requestcode));
    }

    /**
     * requestcode comes first here and in most methods below, but last in getHomeBanner; all
     * parameters are Strings, so a swapped order at a call site still compiles.
     */
    public void setSign(String requestcode, String user_id) {
        addSubscription(signModel.post(user_id), requestInterFace(requestcode));
    }

    public void checkSign(String requestcode, String user_id) {
        addSubscription(checkSignModel.post(user_id), requestInterFace(requestcode));
    }

    /**
     * The home activity list needs no filters beyond the request code.
     */
    public void getHomeActList(String requestcode) {
        addSubscription(homeActListModel.post(), requestInterFace(requestcode));
    }


    /**
     * The five filters keep their order from this signature into VenueListModel, and paging values
     * are Strings that callers format themselves.
     */
    public void getVenueList(String requestcode, String pageIndex, String pageNum, String extTagName, String extBusinessName, String venueIsReserve) {
        // The sixth model argument is always empty here. SearchPresenter fills the same slot with
        // venueName.
        addSubscription(venueListModel.post(pageIndex, pageNum, extTagName, extBusinessName, venueIsReserve, ""), requestInterFace(requestcode));
    }


    /**
     * The seven caller values map one to one, in order, onto ActivityListModel's first seven
     * parameters.
     */
    public void getActivityList(String requestcode, String pageIndex, String pageNum, String extTagName, String extBusinessName,
                                String venueType, String sortType, String activityIsReservation) {
        // The eighth argument is fixed to an empty string here, where SearchPresenter passes
        // activityName.
        addSubscription(activityListModel.post(pageIndex, pageNum, extTagName, extBusinessName, venueType,
                sortType, activityIsReservation, ""), requestInterFace(requestcode));
    }


    /**
     * All six filters are forwarded unchanged, so orderBy also reaches whichever service
     * TeamListModel picks.
     */
    public void getTeamList(String requestcode, String pageIndex, String pageNum, String userId, String clubType, String activityAreaName, String orderBy) {
        // TeamListModel switches the request to the recruiting service when orderBy is "4".
        addSubscription(teamListModel.post(pageIndex, pageNum, userId, clubType, activityAreaName, orderBy), requestInterFace(requestcode));
    }

    /**
     * Paging and review filters go straight to WenderfulListModel in the order they arrive.
     */
    public void getwenderfulList(String requestcode, String pageIndex, String pageNum, String reviewTypeId, String activityAreaId) {
        addSubscription(wenderfulModel.post(pageIndex, pageNum, reviewTypeId, activityAreaId), requestInterFace(requestcode));
    }

    /**
     * Activity and venue tags come from ActTagModel while getVenueTagList uses VenueTagModel; both
     * take type and then userId.
     */
    public void getActVenueTag(String requestcode, String type, String userId) {
        addSubscription(actVenueTagModel.post(type, userId), requestInterFace(requestcode));
    }

    /**
     * type is the only filter; getActOrVenueAreaList takes the same argument but uses a different
     * model.
     */
    public void getAreaList(String requestcode, String type) {
        addSubscription(areaModel.post(type), requestInterFace(requestcode));
    }

    /**
     * Uses Activity_Venue_AreaListModel, separate from getAreaList's AreaListModel, though both
     * take only type.
     */
    public void getActOrVenueAreaList(String requestcode, String type) {
        addSubscription(activityOrVenueAreaModel.post(type), requestInterFace(requestcode));
    }

    public void getVenueTagList(String requestcode, String type, String userId) {
        addSubscription(venueTagModel.post(type, userId), requestInterFace(requestcode));
    }

    /**
     * Brand data takes no arguments beyond the request code.
     */
    public void getHomeBrand(String requestCode) {
        addSubscription(homeBrandModel.post(), requestInterFace(requestCode));
    }

    /**
     * Same UserInfoModel call and parameter order as LoginPswPresenter.getUserInfo, with the
     * request code first and the user id second.
     */
    public void getUserInfo(String requestCode, String userId) {
        addSubscription(userInfoModel.post(userId), requestInterFace(requestCode));
    }

    /**
     * locationType is the only filter for the home tags request.
     */
    public void getHomeTags(String requestCode, String locationType) {
        addSubscription(homePageTagsModel.post(locationType), requestInterFace(requestCode));
    }

    /**
     * The information list takes only paging strings.
     */
    public void getHomeInformationList(String requestCode, String pageIndex, String pageNum) {
        addSubscription(homePageInformationModel.post(pageIndex, pageNum), requestInterFace(requestCode));
    }

    /**
     * Takes the same seven filters as getActivityList but sends them to HomeGuessLikeModel, which
     * accepts the same eight-argument shape.
     */
    public void getHomeGuessLikeList(String requestCode, String pageIndex, String pageNum, String extTagName
            , String extBusinessName, String venueType, String sortType, String activityIsReservation) {
        // The eighth argument, activityName, is always an empty string for this list.
        addSubscription(homeGuessLikeModel.post(pageIndex, pageNum, extTagName
                , extBusinessName, venueType, sortType, activityIsReservation, ""), requestInterFace(requestCode));
    }

}
