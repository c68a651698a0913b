/*
 * Presenter for the web view screen. onStart and onPause do nothing. shareAddScore posts the share
 * reward request, and its result returns to the activity under requestCode.
 */
package com.qualeria.culturalPt.customView.webView;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.ShareAddScoreModel;

public class WebViewNativePresenter extends BasePresenter<NativeWebViewActivity> {
    private final ShareAddScoreModel shareAddScoreModel = new ShareAddScoreModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 分享得积分: the shared page's link goes to ShareAddScoreModel as its shareLink.
     */
    public void shareAddScore(String requestCode, String userId, String link) {
        addSubscription(shareAddScoreModel.post(userId, link), requestInterFace(requestCode));
    }
}
