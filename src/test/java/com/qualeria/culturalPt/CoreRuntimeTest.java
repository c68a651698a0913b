/*
 * Runs the presenter's request pipeline end to end and checks a few app-wide helpers. Each test
 * builds a BasePresenter attached to a recording view, which logs every show, hide, success and
 * error callback with its tag into calls and keeps the last delivered object in result. A model's
 * request, or a plain Flowable, is handed to addSubscription together with the subscriber from
 * requestInterFace. The test then waits for the "hide" callback and asserts the exact order of
 * callbacks. Other tests check that onDestroy cancels a pending stream, that login state lasts in
 * MyApplication until cleared, and the MD5 output format.
 */
package com.qualeria.culturalPt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.base.IBaseView;
import com.qualeria.culturalPt.entity.AppVersionBean;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.entity.WenderfulListBean;
import com.qualeria.culturalPt.mvp.model.CheckVersionModel;
import com.qualeria.culturalPt.mvp.model.LiveDetailModel;
import com.qualeria.culturalPt.util.MD5Utils;

import org.junit.Test;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CoreRuntimeTest extends AppTestBase {

    /**
     * Callbacks append "verb tag" here in the order they arrive. JUnit builds a fresh instance for
     * each test, so the list starts empty and the assertions can compare the whole sequence.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the object from the latest loadDataSuccess; tests cast it to the bean type their
     * request parses to.
     */
    private Object result;

    /**
     * Attaches the recording view before returning, so the presenter has a view to call back when
     * addSubscription runs later.
     */
    private BasePresenter<IBaseView> presenter() {
        BasePresenter<IBaseView> presenter = new BasePresenter<IBaseView>() {
            public void onStart() {
            }

            public void onPause() {
            }
        };
        presenter.attach(new IBaseView() {
            public void showProgress(String tag) {
                calls.add("show " + tag);
            }

            public void hideProgress(String tag) {
                calls.add("hide " + tag);
            }

            public void loadDataSuccess(Object object, String tag) {
                calls.add("success " + tag);
                result = object;
            }

            public void loadDataError(Throwable e, String tag) {
                calls.add("error " + tag);
            }
        });
        return presenter;
    }

    @Test
    public void requestReachesTheSettingsServerAndComesBackToTheView() {
        BasePresenter<IBaseView> presenter = presenter();
        // The subscriber requestInterFace builds for tag "t" drives show, then success or error,
        // then hide on the attached view.
        presenter.addSubscription(new CheckVersionModel().post("2", "v1.0.0"), presenter.requestInterFace("t"));
        // Hide is the last callback in every sequence asserted here, so once it appears the whole
        // exchange has arrived.
        waitFor(() -> calls.contains("hide t"));
        assertEquals(List.of("show t", "success t", "hide t"), calls);
        // The server's reply for version "v1.0.0" carries update type "0".
        assertEquals("0", ((AppVersionBean) result).getData().getUpdateType());
    }

    @Test
    public void liveDetailSendsTheIdAsJson() {
        BasePresenter<IBaseView> presenter = presenter();
        presenter.addSubscription(new LiveDetailModel().post("a1"), presenter.requestInterFace("t"));
        waitFor(() -> calls.contains("hide t"));
        assertEquals("新年音乐会", ((ResultBean) result).getData());
    }

    @Test
    public void replyWithoutItsListIsStillASuccess() {
        BasePresenter<IBaseView> presenter = presenter();
        // After Gson parsing, this reply has a status but no list, and the subscriber must still
        // report success rather than error.
        WenderfulListBean reply = new Gson().fromJson("{\"status\":\"200\"}", WenderfulListBean.class);
        presenter.addSubscription(Flowable.just(reply), presenter.requestInterFace("t"));
        waitFor(() -> calls.contains("hide t"));
        assertEquals(List.of("show t", "success t", "hide t"), calls);
    }

    @Test
    public void failedRequestReportsTheErrorThenHidesProgress() {
        // Stopping the shared test server makes the request fail, which drives the error branch;
        // progress is still hidden afterwards.
        server.stop();
        BasePresenter<IBaseView> presenter = presenter();
        presenter.addSubscription(new CheckVersionModel().post("2", "v1.0.0"), presenter.requestInterFace("t"));
        waitFor(() -> calls.contains("hide t"));
        assertEquals(List.of("show t", "error t", "hide t"), calls);
    }

    @Test
    public void destroyDisposesARequestStillRunning() {
        BasePresenter<IBaseView> presenter = presenter();
        AtomicInteger state = new AtomicInteger();
        // never() emits nothing, so the subscription stays open. state becomes 1 on subscribe and
        // 2 on cancel, which shows that onDestroy disposed the stream rather than it completing.
        presenter.addSubscription(Flowable.never().doOnSubscribe(s -> state.set(1)).doOnCancel(() -> state.set(2)),
                presenter.requestInterFace("t"));
        // Waiting for the subscribe first means onDestroy cancels a live subscription, not one
        // that has not started yet.
        waitFor(() -> state.get() == 1);
        presenter.onDestroy();
        waitFor(() -> state.get() == 2);
    }

    @Test
    public void loggedInUserIsKeptUntilCleared() {
        assertFalse(MyApplication.islogin());
        UserBean.Userinfo user = new UserBean.Userinfo();
        user.setUserId("1001");
        user.setUserName("张三");
        MyApplication.putPref(user);
        assertTrue(MyApplication.islogin());
        assertEquals("张三", MyApplication.getUserinfo().getUserName());
        MyApplication.clearPref();
        assertFalse(MyApplication.islogin());
        // After clearPref, getUserinfo still returns an object, but its name reads null.
        assertNull(MyApplication.getUserinfo().getUserName());
    }

    @Test
    public void md5IsLowerCaseHex() {
        // Expected digest of "abc123" as 32 lowercase hex characters.
        assertEquals("e99a18c428cb38d5f260853678922e03", MD5Utils.MD5("abc123"));
    }
}
