package com.qualeria.culturalPt.application;

/**
 * Flags handed between screens for one run of the app.
 */
public class StaticBean {
    // a screen sent the user to log in and wants to hear back
    public static boolean UserLoginUpdata = false;
    // a web page to reopen once the user has logged in
    public static String WebViewRefreshUrl;
    // the user's activity tags were changed
    public static boolean UserTagHasUpdata = false;
}
