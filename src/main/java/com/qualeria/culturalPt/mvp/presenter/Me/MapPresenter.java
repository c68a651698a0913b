/*
 * Loads two kinds of data for MapActivity: a paged venue list from VenueListModel and a tag list
 * from VenueTagModel. Each request is subscribed with the requestInterFace subscriber for its own
 * request code, so replies can be told apart. The paging and filter values travel as strings and
 * are not parsed here.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.VenueListModel;
import com.qualeria.culturalPt.mvp.model.VenueTagModel;
import com.qualeria.culturalPt.mvp.view.Map.MapActivity;

public class MapPresenter extends BasePresenter<MapActivity>{

    private final VenueListModel venueListModel = new VenueListModel();
    private final VenueTagModel venueTagModel = new VenueTagModel();

    @Override
    public void onStart() {

    }
    /**
     * //场馆列表
     * @param pageIndex
     * @param pageNum
     * @param extTagName
     * @param extBusinessName
     * @param venueIsReserve
     */
    public void getVenueList(String requestCode, String pageIndex, String pageNum, String extTagName, String extBusinessName, String venueIsReserve) {
        // The sixth model argument is always an empty string, and requestCode is not sent.
        addSubscription(venueListModel.post(pageIndex, pageNum, extTagName, extBusinessName, venueIsReserve,""), requestInterFace(requestCode));

    }

    /**
     * //标签下拉列表
     * @param type
     * @param userId
     */
    public void getVenueTagList(String requestCode, String type, String userId) {
        // Only type and userId go to the model.
        addSubscription(venueTagModel.post(type, userId), requestInterFace(requestCode));
    }

    @Override
    public void onPause() {

    }
}
