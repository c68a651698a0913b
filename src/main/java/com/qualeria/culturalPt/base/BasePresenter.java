/*
 * Presenter base that holds an IBaseView, runs RxJava Flowable requests off the main thread and
 * turns their events into view callbacks keyed by a request tag. A caller gets a Subscriber from
 * requestInterFace, which shows progress at once, and passes it with the Flowable to
 * addSubscription. Results then go to requestSuccess, errors to requestError and completion to
 * requestComplete. All subscriptions collect in one CompositeDisposable, which onDestroy clears
 * and nulls and onResume recreates.
 */
package com.qualeria.culturalPt.base;

import android.util.Log;

import com.qualeria.culturalPt.util.ContentUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BasePresenter<T extends IBaseView> implements IBasePresenter, IBaseRequestCallBack {
    public T mView;

    /**
     * Holds every request disposable from addSubscription, so one clear cancels them all.
     */
    public  CompositeDisposable mCompositeDisposable = new CompositeDisposable();//RxJava 2后 用CompositeDisposable替换了CompositeSubscription. 但目前的使用效果一样

    /**
     * 绑定view
     */
    public void attach(T view) {
        this.mView = view;
    }

    /**
     * 解除view和允许对象的绑定
     */
    public void dettach() {
        this.mView = null;
    }

    @Override
    public void onStop() {

        if (mCompositeDisposable!=null&&mCompositeDisposable.isDisposed()){
            mCompositeDisposable.clear();
        }
        //解绑
    }

    @Override
    public void onResume() {
        // Recreates the composite that onDestroy nulls, giving later addSubscription calls a
        // container.
        if (mCompositeDisposable==null){
            mCompositeDisposable=new CompositeDisposable();
        }
    }



    /**
     * RxJava 2 CompositeDisposable 解除订阅关系。
     */
    @Override
    public void onDestroy() {
        // A live composite is cleared here, so requests still running are disposed with the view.
        if ((mCompositeDisposable != null)&&!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
            ContentUtil.makeLog("BasePresenter销毁","mCompositeDisposable清除");
        }
    }

    /**
     * Rxjava 传递进来的subscribe  去订阅接口请求
     * @param flowable 装饰者对象
     * @param rxSubscriber  要在MODEL层先写好
     * @param <T>
     */
    public <T> void addSubscription(Flowable flowable, final org.reactivestreams.Subscriber<T> rxSubscriber) {

        // A null subscriber is logged and ignored, and the flowable is then never subscribed.
        if (rxSubscriber == null) {
            Log.e("ContentValues", "rx callback is null");
            return;
        }
        //请求接口
        Disposable  subscribe = flowable.subscribeOn(Schedulers.io())//给上面的程序分配一个子线程,io密集型
                .observeOn(AndroidSchedulers.mainThread())//给下面的程序分配主线程
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                            rxSubscriber.onNext(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                            rxSubscriber.onError(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        rxSubscriber.onComplete();
                    }
                });
        // Registering the disposable lets onDestroy cancel the request. Of the passed subscriber,
        // only onNext, onError and onComplete are called, never onSubscribe.
        mCompositeDisposable.add(subscribe);

    }


    @Override
    public void beforeRequest(String requestTag) {
        // mView is null after dettach, so late callbacks are dropped instead of reaching a
        // destroyed view.
        if (mView != null) {
           mView.showProgress(requestTag);
        }
    }

    @Override
    public void requestError(Throwable e,String requestTag) {
        if (mView != null) {
                // The error path also hides progress, because onComplete does not follow an error.
                mView.loadDataError(e,requestTag);
                mView.hideProgress(requestTag);
        }
    }
    /**
     * 请求完成
     */
    @Override
    public void requestComplete(String requestTag) {
        if (mView != null) {
          mView.hideProgress(requestTag);
        }
    }
    @Override
    public void requestSuccess(Object response, String requestTag) {
            mView.loadDataSuccess(response,requestTag);
    }



   /**
    * Builds the subscriber for a request tag: each event is logged with the code and then sent to
    * the matching request callback. beforeRequest runs before the subscriber is returned, so
    * progress shows as soon as it is created, not when the request starts.
    */
   public  Subscriber<Object> requestInterFace(String code){
       Subscriber<Object> subscriber = new Subscriber<Object>() {
           @Override
           public void onSubscribe(Subscription s) {
               s.request(Long.MAX_VALUE);
           }

           @Override
           public void onNext(Object o) {
               ContentUtil.makeLog("onNext",code+"\n"+o.toString());
               requestSuccess(o,code);
           }

           @Override
           public void onError(Throwable t) {
               t.printStackTrace();
               ContentUtil.makeLog("onError",code+" error");

                   requestError(t,code);

           }

           @Override
           public void onComplete() {
               ContentUtil.makeLog("onComplete",code+" complete");
               requestComplete(code);
           }
       };
       beforeRequest(code);
       return subscriber;

   }
    }
