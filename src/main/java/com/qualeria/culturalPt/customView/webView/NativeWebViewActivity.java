/*
 * Hosts a web page inside the app's toolbar frame and lets the page call native code. initialized
 * reads the starting URL, enables JavaScript, registers the bridge and loads the page. Each new
 * page updates currentUrl through onPageStarted, and getCurrentUrl reads it from any thread. The
 * bridge is given this activity and the WebView. The presenter's results come back to
 * loadDataSuccess, where request tag "520" shows the returned message as a toast.
 */
package com.qualeria.culturalPt.customView.webView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.andexert.library.RippleView;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.util.ContentUtil;

/**
 * 网页: loads the Intent extra "url" with JavaScript on. Pages reach the app through
 * NativeJavascriptInterface, added under the JavaScript name "android".
 */
public class NativeWebViewActivity extends BaseMvpActivity<NativeWebViewActivity, WebViewNativePresenter> {
    public WebView webview;
    // the toolbar's right button, shown by the page as its share button
    public CustomRippleView wvcommit;
    public ImageView wvcommitIv;
    // kept here because WebView.getUrl() may only be called on the UI thread
    private String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        wvcommit = commitRv;
        wvcommitIv = commitIv;
        // Hidden at start.
        wvcommit.setVisibility(View.GONE);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initialized() {
        // Also seeds currentUrl, so getCurrentUrl has a value before the first onPageStarted.
        currentUrl = getIntent().getStringExtra("url");
        webview.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so that the first page already sees the object.
        webview.addJavascriptInterface(new NativeJavascriptInterface(this, webview), "android");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for each navigation, so currentUrl follows links and redirects inside the
                // page.
                currentUrl = url;
            }
        });
        webview.loadUrl(currentUrl);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Back closes the activity rather than stepping back through the WebView history.
                finishHasAnim();
            }
        });
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public WebViewNativePresenter initPresenter() {
        presenter = new WebViewNativePresenter();
        return presenter;
    }

    /**
     * No progress UI is shown for this screen's requests.
     */
    @Override
    public void showProgress(String requestTag) {

    }

    @Override
    public void hideProgress(String requestTag) {

    }

    @Override
    public void loadDataSuccess(Object object, String requestTag) {
        //分享得积分
        if ("520".equals(requestTag)) {
            ContentUtil.makeToast(this, ((ResultBean) object).getData());
        }
    }
}
