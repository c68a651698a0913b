// Stand-in for ShareSDK's share sheet (cn.sharesdk.onekeyshare.OnekeyShare). No client app to share
// to is installed here, so show() reports onError.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    private static final int ACTION_SHARE = 2;
    private static String testPlatform;

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    /**
     * Test hook: the next show() shares to the platform of that name and completes with
     * onComplete, handing over the share's fields (title, titleUrl, text, imagePath, url, comment,
     * site, siteUrl).
     */
    public static void setTestPlatform(String platformName) {
        testPlatform = platformName;
    }

    /** Nothing to switch: without client apps there is no single sign-on to skip. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Shares; the callback hears back on the main thread. */
    public void show(Context context) {
        final String platform = testPlatform;
        testPlatform = null;
        final HashMap<String, Object> shared = new HashMap<>(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (platform == null) {
                    callback.onError(null, ACTION_SHARE, new Throwable("没有可分享的客户端"));
                } else {
                    callback.onComplete(ShareSDK.getPlatform(platform), ACTION_SHARE, shared);
                }
            }
        });
    }
}
