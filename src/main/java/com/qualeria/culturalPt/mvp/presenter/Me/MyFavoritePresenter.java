package com.qualeria.culturalPt.mvp.presenter.Me;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.model.CancelFavoriteModel;
import com.qualeria.culturalPt.mvp.model.MyFavoriteListModel;
import com.qualeria.culturalPt.mvp.view.Me.MyFavoriteActivity;

public class MyFavoritePresenter extends BasePresenter<MyFavoriteActivity>{
    private final MyFavoriteListModel myfavoriteModel = new MyFavoriteListModel();//我的收藏
    private final CancelFavoriteModel cancelFavoriteModel = new CancelFavoriteModel();//取消收藏
    @Override
    public void onStart() {

    }

    /**
     * //我的收藏
     *
     * @param REQ
     * @param uuid
     * @param userId
     * @param time
     * @param hash
     */
    public void getMyFavoriteList(String REQ, String uuid, String userId, String time, String hash) {
        // REQ only reaches requestInterFace; uuid, userId, time and hash go to the list model in
        // this order.
        addSubscription(myfavoriteModel.post(uuid, userId, time, hash), requestInterFace(REQ));

    }

    /**
     * //取消收藏
     *
     * @param REQ
     * @param uuid
     * @param date
     * @param sign
     */
    public void cancelFavorite(String REQ, String uuid, String date, String sign) {
        // Cancelling uses its own model with only uuid, date and sign; no userId is passed.
        addSubscription(cancelFavoriteModel.post(uuid, date, sign), requestInterFace(REQ));

    }
    @Override
    public void onPause() {

    }
}
