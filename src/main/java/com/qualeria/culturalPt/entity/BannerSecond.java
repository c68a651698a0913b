/*
 * Holds the second banner reply: the mode is text in data and the entries are in data1. All fields
 * have getters only, so nothing here changes them.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Second home banner reply: data says what to show ("1" seckill, "2" online activities)
 * and data1 holds the entries.
 */
public class BannerSecond extends BaseBean {

    private String status;
    private String data;
    /**
     * Named data1 because data already holds the mode text.
     */
    private ArrayList<Datainfo> data1;

    public static class Datainfo {

        private String activityId;
        private String activityName;
        private String activityIconUrl;
        private String advertPic;
        private String linkUrl;

        public String getActivityId() { return activityId; }

        public String getActivityName() { return activityName; }

        public String getActivityIconUrl() { return activityIconUrl; }

        public String getAdvertPic() { return advertPic; }

        public String getLinkUrl() { return linkUrl; }
    }

    public String getStatus() { return status; }

    public String getData() { return data; }

    public ArrayList<Datainfo> getData1() { return data1; }
}
