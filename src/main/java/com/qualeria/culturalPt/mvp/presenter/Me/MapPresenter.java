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
     * @param userId
     * @param publicKey
     * @param time
     * @param lat 纬度
     * @param lng 经度
     */
    public void getVenueList(String requestCode, String userId, String publicKey, String time, String lat, String lng) {
        // The sixth model argument is always an empty string here, so this call never passes a
        // value for it.
        addSubscription(venueListModel.post(userId, publicKey, time, lat, lng,""), requestInterFace(requestCode));

    }

    /**
     * //标签下拉列表
     * @param publicKey
     * @param time
     */
    public void getVenueTagList(String requestCode, String publicKey, String time) {
        // Only publicKey and time go to the model; no user id is sent for the tag list.
        addSubscription(venueTagModel.post(publicKey, time), requestInterFace(requestCode));
    }

    @Override
    public void onPause() {

    }
}
