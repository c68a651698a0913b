/*
 * Presenter for MyOrderActivity that adds no requests. onStart and onPause are empty.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.view.Me.MyOrderActivity;

public class MyOrderPresenter extends BasePresenter<MyOrderActivity>{

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
