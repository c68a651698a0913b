/*
 * Bridges a page shown in NativeWebViewActivity to native code through methods marked with
 * JavascriptInterface. Pages query login, network and device state as numbers or JSON strings, and
 * ask the activity to open pages, change the title, show a share button or close itself. Because
 * bridge calls arrive off the UI thread, view and WebView work is posted with runOnUiThread.
 * Sharing runs from a JSON payload: the image is downloaded and cached, a share sheet is opened,
 * and the result may award points through the activity's presenter. Login hand-offs store a return
 * URL in MyApplication.staticBean before opening LoginPswActivity.
 */
package com.qualeria.culturalPt.customView.webView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.andexert.library.RippleView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.network.NetUtil;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.MD5Utils;
import com.qualeria.culturalPt.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NativeJavascriptInterface {
    private String TAG = "JavascriptInterface_new";
    private NativeWebViewActivity context = null;
    private WebView web_view;

    public NativeJavascriptInterface(NativeWebViewActivity mainActivity, WebView webView) {
        this.context = mainActivity;
        web_view = webView;
    }

    /**
     * 判断网络连接状态
     *
     * @return 返回值1为wifi连接,2为其他,0代表没有网络
     */
    @JavascriptInterface
    public int currentNetworkState() {
        // Wi-Fi is tested first, so a Wi-Fi connection reports 1 even though it also counts as
        // connected. 2 means some other connection and 0 means none.
        int state = NetUtil.isWifiConnected() ? 1 : NetUtil.isNetworkConnected() ? 2 : 0;
        Log.i(TAG, "currentNetworkState==  " + state);
        return state;
    }

    /**
     * 获取用户是否登录
     *
     * @return 是否登录, true为已登录
     */
    @JavascriptInterface
    public boolean userIsLogin() {
        return MyApplication.islogin();
    }

    /**
     * 获取用户是否登录
     *
     * @return 是否登录, true为已登录
     */
    @JavascriptInterface
    public boolean appsdk_userIsLogin() {
        // Returns the same value as userIsLogin under a second name.
        return MyApplication.islogin();
    }

    /**
     * 获取用户id以及用户名称
     *
     * @return 用户ID
     */
    @JavascriptInterface
    public String getUserInfo() {
        Log.i(TAG, "appsdk_getUserInfo==  ");
        JSONObject json = new JSONObject();
        // If getUserinfo() or a put throws, the error is only printed, and the keys added so far
        // are still returned, so the page may receive a partial object.
        try {
            json.put("userId", MyApplication.getUserinfo().getUserId());
            json.put("userName", MyApplication.getUserinfo().getUserName());
            json.put("platform", "android");
            json.put("appVersion", MyApplication.getVersion());
            // Joins the device model, the SDK level string and the release as "osVersion=Product
            // Model: <model>,<sdk>,<release>".
            json.put("sysVersion", "osVersion=Product Model: " + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
            Log.i(TAG, "appsdk_getUserInfo  ==  " + json.toString());
        } catch (Exception e) {

            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 打开新的webView
     *
     * @param webUrl
     */
    @JavascriptInterface
    public void enterNewWindow(String webUrl) {
        Intent newWebView = new Intent(); //新建
        // Starts another instance of this activity and passes webUrl under the "url" extra, the
        // same key accessAppPage uses for its web pages.
        newWebView.setClass(context, NativeWebViewActivity.class); //配置新窗口内容
        //传递新页面内容
        Bundle bArgs = new Bundle();
        bArgs.putString("url", webUrl);
        newWebView.putExtras(bArgs);
        context.startActivity(newWebView);
    }

    /**
     * webView关闭
     */
    @JavascriptInterface
    public void exitWebPage() {
        context.finish();
    }

    /***
     * 跳转app页面
     *
     * @param index //跳转页面index
     */
    @JavascriptInterface
    public void accessAppPage(int index) {
        // Discards the result. Passing a null value means that, for index 10, the return URL is
        // read from the current page.
        accessAppPage(index, null);
    }

    /***
     * 跳转app页面
     *
     * @param index //跳转页面index
     * @param value webView跳转的具体页面(当跳转页面是webView时,需要此值传入跳转的url)
     * @return 是否跳转成功
     */
    @JavascriptInterface
    public int accessAppPage(int index, String value) {
        // Returns 1 for every recognised index, even when nothing is started (for example index 7
        // while logged out). It returns 0 only through the default branch for unknown indexes.
        int result = 0;
        Intent intent = new Intent();
        Bundle args = new Bundle();
        switch (index) {
            case 1: // 活动详情
                intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url", StringUtils.getDetailUrl(0, value));
                break;
            case 2: // 播客详情
                intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url", StringUtils.getDetailUrl(1, value));
                break;
            // Indexes 6, 14 and 100 only close the page. The intent stays without a component, so
            // the check at the end does not start anything.
            case 6: // 区分是回退还是关闭
                context.finishHasAnim();
                break;
            case 7: // 我的订单
                if (MyApplication.islogin()) {
                    intent = new Intent(context, NativeWebViewActivity.class);
                    intent.putExtra("url", "https://portal.example/wechatActivity/wcOrderListZjj.do?userId=" + MyApplication.getUserinfo().getUserId() + "&sourceCode=pt");
                }
                break;
            case 10: // 登陆页
                if (!MyApplication.islogin()) {
                    MyApplication.staticBean.UserLoginUpdata = true;
                    // With no value, the return URL is read from the WebView inside runOnUiThread,
                    // because WebView methods must run on the UI thread. The assignment therefore
                    // happens after this method has already returned.
                    if (value == null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.staticBean.WebViewRefreshUrl = context.webview.getUrl();
                            }
                        });
                    } else {
                        MyApplication.staticBean.WebViewRefreshUrl = value;
                    }
                    intent = new Intent(context, LoginPswActivity.class);
                }
                break;
            case 14:
                context.finish();
                break;
            case 100:
                context.finish();
                break;
            default:
                // 未知页面,不算跳转成功
                return result;
        }
        result = 1;
        // Only intents built with a target class have a component. The plain Intent created at the
        // top is skipped.
        if (intent.getComponent() != null) context.startActivity(intent);
        return result;
    }

    @JavascriptInterface
    public void changeNavTitle(final String navTitle) {
        // The title is set on the UI thread because bridge calls arrive on another thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.setTitle(navTitle);
            }
        });
    }

    /**
     * 当需要显示/隐藏分享按钮时,调用
     *
     * @param show
     */
    @JavascriptInterface
    public void setAppShareButtonStatus(final boolean show) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each show request installs a fresh ripple listener, and a click calls back into
                // the page through appShareButtonClick. Hiding only sets wvcommit to GONE.
                if (show) {
                    context.wvcommit.setVisibility(View.VISIBLE);
                    context.wvcommitIv.setVisibility(View.VISIBLE);
                    context.wvcommitIv.setImageResource(R.mipmap.nav_share_n);
                    context.wvcommit.setClickable(true);
                    context.wvcommit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            appShareButtonClick();
                        }
                    });
                } else {
                    context.wvcommit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取设备信息:
     *
     * @return JSON字符串
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "android");
            // Unlike getUserInfo, appVersion is prefixed with "v" here and sysVersion holds only
            // the release string.
            json.put("appVersion", "v" + MyApplication.getVersion());
            json.put("sysVersion", Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 根据当前图片地址与图片地址组打开图片展示页面
     *
     * @param index  当前图片地址,String
     * @param images 图片地址组,以";"分隔,String
     */
    @JavascriptInterface
    public void appPhotoBrowser(String index, String images) {
        // For example, images "a.jpg;b.jpg" with index "b.jpg" opens the viewer at position 1, and
        // an index not in the list gives -1. A string of only separators, such as ";", splits to
        // an empty array and opens nothing.
        String[] ary = images.split(";");
        List<String> imageArray = new ArrayList<String>();
        if (ary.length > 0) {
            for (int i = 0; i < ary.length; i++) {
                imageArray.add(ary[i]);
            }
            Intent intent = new Intent(context, PictureViewFra.class);
            intent.putExtra("ImgList", (Serializable) imageArray);
            intent.putExtra("position", imageArray.indexOf(index));
            context.startActivity(intent);
        }
    }

    public void appShareButtonClick() {
        // Calls the page's global appShareButtonClick function by loading a javascript: URL into
        // the current page.
        web_view.loadUrl("javascript:appShareButtonClick()");
    }


    @JavascriptInterface
    public void shareByApp(final String json) {
        try {
            // A malformed payload is caught below and nothing is shared. Keys that are missing or
            // null come back from getString as empty strings.
            JSONObject jb = new JSONObject(json);
            final String link = getString(jb, "link");
            String imgUrl = getString(jb, "imgUrl");
            final String title = getString(jb, "title");

            final String desc = getString(jb, "desc");
            final String addIntegral = getString(jb, "addIntegral");

            // The local copy is named after the MD5 of imgUrl in the external cache directory, so
            // one image URL always maps to the same file, which is rewritten on each share.
            final File file = getFileInfo(imgUrl);
            ContentUtil.makeLog("分享", json);
            // The share sheet opens only after the image has loaded. When loading fails or is
            // cancelled, these listeners do nothing and no sheet appears.
            MyApplication.imageLoader.loadImage(imgUrl,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap loadedImage) {
                            try {
                                BitmapUtils.save(loadedImage, file);
                                // If no file exists after saving, the user is told to wait instead
                                // of sharing without an image.
                                if (!file.exists()) {
                                    ContentUtil.makeToast(context, "图片未加载完，请稍候");
                                } else {
                                    String nLink;
                                    // An empty or missing link falls back to the URL of the page
                                    // currently shown, and that chosen link is used for every URL
                                    // field of the share.
                                    if (TextUtils.isEmpty(link)) {
                                        nLink = context.getCurrentUrl();
                                    } else {
                                        nLink = link;
                                    }
                                    OnekeyShare oks = new OnekeyShare();
                                    //关闭sso授权
                                    oks.disableSSOWhenAuthorize();
                                    oks.setTitle(title);
                                    oks.setTitleUrl(nLink);
                                    oks.setText(desc);
                                    // imagePath是网络图片的本地路径
                                    oks.setImagePath(file.getPath());
                                    oks.setUrl(nLink);
                                    oks.setComment(title + " " + nLink);
                                    oks.setSite(title);
                                    oks.setSiteUrl(nLink);
                                    // The callback keeps addIntegral and the final link so that
                                    // points can be claimed for exactly the URL that was shared.
                                    oks.setCallback(new OneKeyShareCallback(addIntegral, nLink));
                                    // 启动分享GUI
                                    oks.show(context);

                                    ContentUtil.makeLog("分享数据", title + "\n" + desc + "\n" + nLink);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }
                    });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public File getFileInfo(String url) {
        String md5 = MD5Utils.MD5(url);
        File dirfile = context.getExternalCacheDir();
        return new File(dirfile, md5);
    }

    /**
     * Reports the share outcome with a toast and a log. It awards points by calling
     * presenter.shareAddScore with "520", the user id and the shared link, but only when the user
     * is logged in and the payload's addIntegral was "1".
     */
    class OneKeyShareCallback implements PlatformActionListener {
        String addIntegral;
        String link;
        public OneKeyShareCallback(String addIntegral,String link) {
            super();
            this.addIntegral = addIntegral;
            this.link=link;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ContentUtil.makeLog("分享", "成功");
            ContentUtil.makeToast(context, "分享成功");
            if (MyApplication.islogin() && "1".equals(addIntegral)) {
                context.presenter.shareAddScore("520",
                        MyApplication.getUserinfo().getUserId(), link);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ContentUtil.makeToast(context, "分享失败:" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel reported by the QQ platform still awards points under the same conditions
            // as success. Cancels from other platforms award nothing.
            if (MyApplication.islogin() && "1".equals(addIntegral)) {
                if (QQ.NAME.equals(platform.getName())) {
                    context.presenter.shareAddScore("520",
                            MyApplication.getUserinfo().getUserId(), link);
                }
            }
            ContentUtil.makeLog("分享", "取消");
        }
    }

    /**
     * 退出到登录界面
     */
    @JavascriptInterface
    public void appSignOut(final String url) {
        // Stores url as the page to return to after the next login and clears the saved
        // preferences. It then opens the login screen and closes this page, both with the
        // activity's animated helpers.
        MyApplication.staticBean.UserLoginUpdata = true;
        MyApplication.staticBean.WebViewRefreshUrl = url;
        MyApplication.clearPref();
        Intent intent = new Intent(context, LoginPswActivity.class);
        context.startActivityHasAnim(intent);
        context.finishHasAnim();
    }


    /**
     * Returns null only when jb or key is null. A missing key, a JSON null or a read error all
     * give "", so callers can test the result with TextUtils.isEmpty. For example, {"link":null}
     * yields "" for "link".
     */
    protected String getString(JSONObject jb, String key) {
        if (jb == null || key == null) {
            return null;
        }
        String value = "";
        try {
            if (jb.has(key) && !jb.isNull(key)) {
                value = jb.getString(key);
            }
        } catch (JSONException e) {
            Log.d("解析json错误", "key:" + key);
            e.printStackTrace();
        }
        return value;
    }

}
