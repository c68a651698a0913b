/*
 * Toolbar-ready default of the base activity, with no layout, no presenter and empty progress and
 * success hooks. The toolbar back icon is shown and wired to close the activity with its slide
 * animation.
 */
package com.qualeria.culturalPt.base;

import android.os.Bundle;
import android.view.View;

public class BaseMvpWithToolbarActivity <V extends IBaseView, T extends BasePresenter<V>> extends BaseMvpActivity<V, T> {



    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The base class binds the toolbar fields only after preliminary, so they are looked up
        // here first.
        setToolbarView();
        backIv.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(String title){
        // Binds the toolbar lazily when called before setupViews; does nothing if the layout has
        // no title view.
        if (titleTv==null){
            setToolbarView();
        }
        if (titleTv!=null){
            titleTv.setText(title);
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        if (backIv==null){
            setToolbarView();
        }
        if (backIv!=null){
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finishHasAnim();
                }
            });
        }
    }

    @Override
    public T initPresenter() {
        return null;
    }

    @Override
    public void loadDataSuccess(Object object, String requestTag) {

    }

    @Override
    public void showProgress(String requestTag) {

    }

    @Override
    public void hideProgress(String requestTag) {

    }
}
