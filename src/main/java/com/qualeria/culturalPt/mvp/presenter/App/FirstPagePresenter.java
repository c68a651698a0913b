/*
 * Checks the app version by subscribing a hand-written Subscriber to CheckVersionModel instead of
 * the shared requestInterFace callback. The Subscriber logs each event through ContentUtil and
 * passes it on to requestSuccess, requestError or requestComplete with the same request code.
 * beforeRequest runs before the subscription is added.
 */
package com.qualeria.culturalPt.mvp.presenter.App;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.entity.AppVersionBean;
import com.qualeria.culturalPt.mvp.model.CheckVersionModel;
import com.qualeria.culturalPt.mvp.view.App.FirstPageActivity;
import com.qualeria.culturalPt.util.ContentUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class FirstPagePresenter extends BasePresenter<FirstPageActivity> {
    private CheckVersionModel checkVersionModel = new CheckVersionModel();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void checkVersion(String mobileType, String versionNo, String requestcode) {
        Subscriber subscriber = new Subscriber<AppVersionBean>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Long.MAX_VALUE signals unbounded demand in Reactive Streams, so the upstream may
                // emit all its items without further request calls; with no request at all, onNext
                // would never fire.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(AppVersionBean s) {
                ContentUtil.makeLog("onNext", requestcode + "\n" + s.toString());
                requestSuccess(s, requestcode);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                ContentUtil.makeLog("onError", requestcode + " error");
                requestError(t, requestcode);
            }

            @Override
            public void onComplete() {
                ContentUtil.makeLog("onComplete", requestcode + " complete");
                requestComplete(requestcode);
            }
        };
        // Called ahead of addSubscription so that the before-request step for this code happens
        // before the version check is subscribed.
        beforeRequest(requestcode);
        addSubscription(checkVersionModel.post(mobileType, versionNo), subscriber);
    }
}
