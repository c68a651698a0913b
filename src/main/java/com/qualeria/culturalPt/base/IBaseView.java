/*
 * View contract for showing progress and receiving request results, each identified by a request
 * tag.
 */
package com.qualeria.culturalPt.base;

public interface IBaseView <T>{

    void showProgress(String requestTag);

    void hideProgress(String requestTag);


    void loadDataSuccess(T object, String requestTag);

    void loadDataError(Throwable e, String requestTag);

}
