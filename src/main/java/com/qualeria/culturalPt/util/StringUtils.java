/*
 * Builds web page addresses by content type. getDetailUrl appends the given id and the current
 * user's id to an activity (type 0) or venue (type 1) detail address. getJointUrl returns the
 * subscription list address for type 0.
 */
package com.qualeria.culturalPt.util;

import com.qualeria.culturalPt.application.MyApplication;

public class StringUtils {

    public static String getDetailUrl(int type, String id) {
        // Unknown types skip every case and return this empty string rather than null.
        String detailUrl = "";
        switch (type) {
            case 0: // 活动
                detailUrl = "https://detail.example/wechatActivity/preActivityDetail.do?" +
                        "sourceCode=pt&callback=https://portal.example/&activityId="
                        + id + "&userId=" + MyApplication.getUserinfo().getUserId();
                break;
            case 1: // 场馆
                detailUrl = "https://detail.example/wechatVenue/venueDetailIndex.do?" +
                        "sourceCode=pt&callback=https://portal.example/&venueId="
                        + id + "&userId=" + MyApplication.getUserinfo().getUserId();
                break;
            default:
                break;
        }

        return detailUrl;
    }

    public static String getJointUrl(int type) {
        String jointUrl = "";
        switch (type) {
            case 0:
                jointUrl = "https://portal.example/wechatVenueSubscribe/wcSubscribeList.do?" +
                        "sourceCode=pt&callback=https://portal.example/&userId=" + MyApplication.getUserinfo().getUserId();
                break;
            default:
                break;
        }
        // As in getDetailUrl, any type other than 0 yields the empty string.
        return jointUrl;
    }
}
