/*
 * Fetches a page of a user's last-30-days score data from UserScoreLast30DaysModel, using a
 * Subscriber written in place instead of requestInterFace. Each signal is logged with the request
 * code through ContentUtil and passed on to requestSuccess, requestError or requestComplete.
 * beforeRequest is called before subscribing.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.entity.UserScore30DaysBean;
import com.qualeria.culturalPt.mvp.model.UserScoreLast30DaysModel;
import com.qualeria.culturalPt.mvp.view.Me.MyScoreActivity;
import com.qualeria.culturalPt.util.ContentUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MyScorePresenter extends BasePresenter<MyScoreActivity>{

    UserScoreLast30DaysModel model=new UserScoreLast30DaysModel();

    @Override
    public void onStart() {

    }

    public void getUserScoreIn30Days(String userId,int page,String requestcode){

        // Typed for UserScore30DaysBean, the same bean that MoreScorePresenter receives.
        Subscriber subscriber = new Subscriber<UserScore30DaysBean>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requesting Long.MAX_VALUE lifts any demand limit, so every item the model emits
                // is delivered.
                s.request(Long.MAX_VALUE);
            }
            @Override
            public void onNext(UserScore30DaysBean resultbean) {
                // resultbean.toString() is logged on its own line after the request code.
                ContentUtil.makeLog("onNext",requestcode+"\n"+resultbean.toString());
                requestSuccess(resultbean, requestcode);
            }
            @Override
            public void onError(Throwable error) {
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
        // beforeRequest comes before addSubscription so that the start of the request is signalled
        // first.
        beforeRequest(requestcode);
        // Page size stays 20 and page scales it, e.g. page 2 passes 20 and 40.
        addSubscription(model.post( userId, 20, page * 20), subscriber);

    }


    @Override
    public void onPause() {

    }
}
