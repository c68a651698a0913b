/*
 * Fetches a page of a user's score records from UserScoreEntireModel with a hand-built Subscriber
 * instead of requestInterFace. Each signal is logged through ContentUtil and passed to the
 * matching BasePresenter callback along with the request code. beforeRequest runs first, and then
 * the model call is subscribed.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.entity.UserScore30DaysBean;
import com.qualeria.culturalPt.mvp.model.UserScoreEntireModel;
import com.qualeria.culturalPt.mvp.view.Me.MoreScoreActivity;
import com.qualeria.culturalPt.util.ContentUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MoreScorePresenter extends BasePresenter<MoreScoreActivity>{

    UserScoreEntireModel model=new UserScoreEntireModel();

    @Override
    public void onStart() {

    }

    public void getUserScoreListEntire(String userId,int page,String requestcode){
        Subscriber subscriber = new Subscriber<UserScore30DaysBean>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requesting Long.MAX_VALUE means unbounded demand under Reactive Streams, so
                // every emitted bean is delivered.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(UserScore30DaysBean resultbean) {
                ContentUtil.makeLog("onNext",requestcode+"\n"+resultbean.toString());
                requestSuccess(resultbean, requestcode);
            }

            @Override
            public void onError(Throwable error) {
                // The stack trace goes to standard error before requestError passes the failure
                // on.
                error.printStackTrace();
                ContentUtil.makeLog("onError",requestcode+" error");
                requestError(error,requestcode);
            }

            @Override
            public void onComplete() {
                ContentUtil.makeLog("onComplete",requestcode+" complete");
                requestComplete(requestcode);
            }
        };
        // This is called before addSubscription so that the start hook runs before any signal can
        // arrive.
        beforeRequest(requestcode);
        // Page size is fixed at 20 and page scales it, e.g. page 3 passes 20 and 60.
        addSubscription(model.post(userId,20,page*20), subscriber);
    }

    @Override
    public void onPause() {

    }
}
