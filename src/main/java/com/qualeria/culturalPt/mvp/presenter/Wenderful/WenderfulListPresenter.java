/*
 * Ties WenderfulListActivity to BasePresenter and adds nothing. The onStart and onPause overrides
 * are empty.
 */
package com.qualeria.culturalPt.mvp.presenter.Wenderful;

import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.mvp.view.Wenderful.WenderfulListActivity;

public class WenderfulListPresenter extends BasePresenter<WenderfulListActivity>{


    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }
}
