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
     * @param pageIndex
     * @param pageNum
     * @param userId
     * @param collectType
     */
    public void getMyFavoriteList(String REQ, String pageIndex, String pageNum, String userId, String collectType) {
        // REQ only reaches requestInterFace; pageIndex, pageNum, userId and collectType go to the
        // list model in this order.
        addSubscription(myfavoriteModel.post(pageIndex, pageNum, userId, collectType), requestInterFace(REQ));

    }

    /**
     * //取消收藏
     *
     * @param REQ
     * @param userId
     * @param collectType
     * @param relateId
     */
    public void cancelFavorite(String REQ, String userId, String collectType, String relateId) {
        // Cancelling uses its own model with only userId, collectType and relateId.
        addSubscription(cancelFavoriteModel.post(userId, collectType, relateId), requestInterFace(REQ));

    }
    @Override
    public void onPause() {

    }
}
