/*
 * Request lifecycle callbacks for start, error, completion and success, each carrying its request
 * tag.
 */
package com.qualeria.culturalPt.base;

public interface IBaseRequestCallBack<T> {
    void beforeRequest(String requestTag);

    void requestError(Throwable throwable,String requestTag);


    void requestComplete(String requestTag);

    void requestSuccess(T response, String requestTag);
}
