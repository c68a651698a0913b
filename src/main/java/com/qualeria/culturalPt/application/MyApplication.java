/*
 * Sets up process-wide state once when the app starts: the shared preferences file, the
 * first-start flag, the image loader and its default display options. The preference helpers read
 * and write that file, so they must not run before onCreate. The logged-in user lives there as a
 * serialized, Base64-encoded object under "userinfo"; getUserinfo decodes it, islogin and the two
 * isloginAnd helpers test its user id, and clearPref removes it.
 */
package com.qualeria.culturalPt.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.SerializableUtil;

public class MyApplication extends Application {

    private static Context context;
    public static SharedPreferences sharepref;
    // true until the app has started once
    public static boolean isFirstStart;
    // signed in today
    public static boolean isSign = false;
    public static StaticBean staticBean = new StaticBean();
    public static ImageLoader imageLoader;
    public static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        sharepref = getSharedPreferences("culturalPt", MODE_PRIVATE);
        // The flag is read before false is written, so isFirstStart is true only in the run in
        // which the key was still missing, e.g. right after install; apply writes it in the
        // background.
        isFirstStart = sharepref.getBoolean("isFirstStart", true);
        sharepref.edit().putBoolean("isFirstStart", false).apply();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Default options for displayImage calls: results are cached both in memory and on disk.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Builds a new options object on each call, with the same caching as options plus corners
     * rounded by a radius of 20 passed to RoundedBitmapDisplayer.
     */
    public static DisplayImageOptions getRoundImageOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(20)).build();
    }

    /**
     * The manifest's versionName.
     */
    public static String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 1 greys the home screen.
     */
    public static void putColorType(String isOpenGrey) {
        // Any value but the exact string "1", null included, stores 0.
        int type = "1".equals(isOpenGrey) ? 1 : 0;
        // commit writes synchronously, so the value is saved when the method returns.
        sharepref.edit().putInt("color_type", type).commit();
    }

    public static boolean islogin() {
        // getUserinfo never returns null, so only the id needs checking; null or empty means
        // logged out.
        String userId = getUserinfo().getUserId();
        return userId != null && userId.length() > 0;
    }

    public static boolean isloginAndToast(Activity activity) {
        if (!islogin()) {
            ContentUtil.makeToast(activity, "请先登录");
            return false;
        }
        return true;
    }

    public static boolean isloginAndToLogin(Activity activity) {
        if (!islogin()) {
            activity.startActivity(new Intent(activity, LoginPswActivity.class));
            return false;
        }
        return true;
    }

    /**
     * The logged-in user, or an empty one when logged out.
     */
    public static UserBean.Userinfo getUserinfo() {
        String saved = sharepref.getString("userinfo", "");
        if (saved.length() > 0) {
            // Anything that decodes to another type, or to null, falls through to the empty user
            // below.
            Object user = SerializableUtil.unserialize(SerializableUtil.decodeBase64(saved));
            if (user instanceof UserBean.Userinfo) {
                return (UserBean.Userinfo) user;
            }
        }
        // A fresh object on each call; changes to it are kept only if passed to putPref.
        return new UserBean.Userinfo();
    }

    public static void putPref(UserBean.Userinfo userinfo) {
        // Stored in the form getUserinfo reads back: serialized bytes encoded as Base64 text.
        String saved = SerializableUtil.encodeBase64(SerializableUtil.serialize(userinfo));
        sharepref.edit().putString("userinfo", saved).commit();
    }

    public static void clearPref() {
        // Also resets isSign, so a later login starts as not signed in today.
        sharepref.edit().remove("userinfo").remove("userid").commit();
        isSign = false;
    }
}
