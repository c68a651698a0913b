package com.qualeria.culturalPt.mvp.view.Wenderful;

import android.os.Bundle;

import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.mvp.presenter.Wenderful.WenderfulListPresenter;

/**
 * View of WenderfulListPresenter. Nothing in the code says what this list shows, so the screen
 * has no content of its own (layout id 0); back closes it.
 */
public class WenderfulListActivity extends BaseMvpActivity<WenderfulListActivity, WenderfulListPresenter> {

    @Override
    public WenderfulListPresenter initPresenter() {
        return new WenderfulListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void showProgress(String requestTag) {
    }

    @Override
    public void hideProgress(String requestTag) {
    }

    @Override
    public void loadDataSuccess(Object object, String requestTag) {
    }
}
