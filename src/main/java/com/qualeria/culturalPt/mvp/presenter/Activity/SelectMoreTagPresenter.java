package com.qualeria.culturalPt.mvp.presenter.Activity;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.UserSetTagModel;
import com.qualeria.culturalPt.mvp.view.Activity.SelectMoreTagActivity;

public class SelectMoreTagPresenter extends BasePresenter<SelectMoreTagActivity> {
    private UserSetTagModel usersetTagModel = new UserSetTagModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * tag_ids is one string and is passed to UserSetTagModel as its typeIds argument, after
     * user_id.
     */
    public void setUserTag(String requestCode, String user_id, String tag_ids) {
        addSubscription(usersetTagModel.post(user_id, tag_ids), requestInterFace(requestCode));
    }
}
