// Stand-in for ShareSDK's sign-in platform (cn.sharesdk.framework.Platform). No QQ, WeChat or Weibo
// client can be installed here, so showUser reports what a phone without the app gets: onError.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private String[] testUser;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Nothing to switch: without the client app there is no single sign-on to use or skip. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Test hook: the next showUser signs in this user (gender "m" or "f") and completes with
     * onComplete instead of the missing-client error.
     */
    public void setTestUser(String userId, String userName, String userIcon, String userGender) {
        testUser = new String[]{userId, userName, userIcon, userGender};
    }

    /** Asks for the signed-in user's profile; the listener hears back on the main thread. */
    public void showUser(String account) {
        final String[] user = testUser;
        testUser = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (user == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, Wechat.NAME.equals(name)
                            ? new WechatClientNotExistException() : new Throwable(name + " 客户端未安装"));
                    return;
                }
                db.platformName = name;
                db.userId = user[0];
                db.userName = user[1];
                db.userIcon = user[2];
                db.userGender = user[3];
                HashMap<String, Object> res = new HashMap<>();
                res.put("id", user[0]);
                res.put("nickname", user[1]);
                res.put("icon", user[2]);
                res.put("gender", user[3]);
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }
}
