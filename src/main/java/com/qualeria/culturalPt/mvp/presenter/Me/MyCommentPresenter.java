/*
 * Presenter for MyCommentActivity that makes no requests. Its constructor and both lifecycle hooks
 * are empty, so all behaviour comes from BasePresenter.
 */
package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.view.Me.MyCommentActivity;

public class MyCommentPresenter extends BasePresenter<MyCommentActivity>{
    public MyCommentPresenter(){
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {

    }
}
