/*
 * Read-only holder for the recommended activity reply. Its rows carry a subset of the
 * ActivityListBean row fields, with no id, and unlike those rows they are not Serializable, so
 * they cannot go into an Intent extra.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Recommended activities reply: status and the activity rows.
 */
public class HomeActListBean extends BaseBean {

    private String status;
    private ArrayList<Datainfo> data;

    public static class Datainfo {

        private String activityName;
        private String activityIconUrl;
        private String activityAddress;
        private String activityStartTime;
        private String extTagName;
        private String extTagSubName;

        public String getActivityName() { return activityName; }

        public String getActivityIconUrl() { return activityIconUrl; }

        public String getActivityAddress() { return activityAddress; }

        public String getActivityStartTime() { return activityStartTime; }

        public String getExtTagName() { return extTagName; }

        public String getExtTagSubName() { return extTagSubName; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
