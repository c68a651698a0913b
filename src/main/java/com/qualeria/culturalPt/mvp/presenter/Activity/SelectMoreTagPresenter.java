/*
 * Saves a user's chosen tags by handing UserSetTagModel's Flowable to addSubscription together
 * with the callback that requestInterFace builds for the caller's request code, so the result
 * reaches the view under that code. The onStart and onPause hooks do nothing.
 */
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
     * selectedTags is one comma-joined string and is passed to UserSetTagModel first, before
     * userId.
     */
    public void setUserTag(String requestCode, String selectedTags, String userId) {
        addSubscription(usersetTagModel.post(selectedTags, userId), requestInterFace(requestCode));
    }
}
