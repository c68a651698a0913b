/*
 * Binds MyCommunityGroupActivity to BasePresenter without adding any requests. Its constructor,
 * onStart and onPause have empty bodies.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.view.Me.MyCommunityGroupActivity;

public class MyCommunityGroupPresenter extends BasePresenter<MyCommunityGroupActivity>{
    public MyCommunityGroupPresenter(){
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {

    }
}
