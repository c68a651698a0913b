/*
 * Loads booking information with a parameterless BookingModel request. The result reaches the view
 * through the callback that requestInterFace creates for the given request code, and the lifecycle
 * hooks are empty.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.BookingModel;
import com.qualeria.culturalPt.mvp.view.App.BookingActivity;

public class BookingPresenter extends BasePresenter<BookingActivity> {
    private final BookingModel bookingModel = new BookingModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void getBookingInfo(String requestCode) {
        addSubscription(bookingModel.post(), requestInterFace(requestCode));
    }
}
