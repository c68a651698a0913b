/*
 * Binds InformationActivity to the base presenter with empty onStart and onPause hooks and sends
 * no requests of its own.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.view.App.InformationActivity;

public class InformationPresenter extends BasePresenter<InformationActivity> {
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
