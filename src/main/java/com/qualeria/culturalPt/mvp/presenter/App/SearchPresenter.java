package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.ActivityListModel;
import com.qualeria.culturalPt.mvp.model.VenueListModel;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;

public class SearchPresenter extends BasePresenter<SearchActivity> {
    private final ActivityListModel activityListModel = new ActivityListModel();
    private final VenueListModel venueListModel = new VenueListModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void getVenueList(String requestcode, String sort, String spaceLongitude, String spaceLatitude, String pageNo, String spaceFloorName, String isList) {
        // isList is passed through here, while HomePresenter always sends an empty string in this
        // slot.
        addSubscription(venueListModel.post(sort, spaceLongitude, spaceLatitude, pageNo, spaceFloorName, isList), requestInterFace(requestcode));
    }

    public void getActivityList(String requestcode, String sort, String spaceLongitude, String spaceLatitude, String pageNo,
                                String bookRule, String activUserType, String activityName, String isList) {
        // For activities too, isList fills the eighth argument, which HomePresenter leaves empty.
        addSubscription(activityListModel.post(sort, spaceLongitude, spaceLatitude, pageNo,
                bookRule, activUserType, activityName, isList), requestInterFace(requestcode));
    }
}
