/*
 * Runs search queries for venues and activities through the same two list models HomePresenter
 * uses, but passes the caller's name filter in place of an empty string. Each method forwards its
 * filters in order and subscribes the Flowable through addSubscription with the requestInterFace
 * callback for the request code.
 */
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

    /**
     * The parameters match HomePresenter.getVenueList plus a trailing venueName, so adding a
     * filter to VenueListModel means changing both presenters.
     */
    public void getVenueList(String requestcode, String pageIndex, String pageNum, String extTagName, String extBusinessName, String venueIsReserve, String venueName) {
        // venueName is passed through here, while HomePresenter always sends an empty string in this
        // slot.
        addSubscription(venueListModel.post(pageIndex, pageNum, extTagName, extBusinessName, venueIsReserve, venueName), requestInterFace(requestcode));
    }

    /**
     * The signature matches HomePresenter.getActivityList with activityName added at the end, so
     * both must change together if ActivityListModel.post changes.
     */
    public void getActivityList(String requestcode, String pageIndex, String pageNum, String extTagName, String extBusinessName,
                                String venueType, String sortType, String activityIsReservation, String activityName) {
        // For activities too, activityName fills the eighth argument, which HomePresenter leaves empty.
        addSubscription(activityListModel.post(pageIndex, pageNum, extTagName, extBusinessName,
                venueType, sortType, activityIsReservation, activityName), requestInterFace(requestcode));
    }
}
