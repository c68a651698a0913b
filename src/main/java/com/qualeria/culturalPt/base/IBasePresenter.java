/*
 * Lifecycle hooks a presenter receives, forwarded from its hosting activity.
 */
package com.qualeria.culturalPt.base;

public interface IBasePresenter {

    void onStart();

    void onPause();

    void onStop();

    void onResume();

    void onDestroy();
}
