/*
 * Holds the activity list reply. Its fields have no setters and no constructor, so their values
 * are set only from outside the class, and every value, prices and times included, stays text.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity list reply: status and the activity rows. Rows travel as an Intent extra
 * (search results), so they are Serializable.
 */
public class ActivityListBean extends BaseBean {

    private String status;
    /**
     * Left null unless set from the reply, since nothing here initialises it.
     */
    private ArrayList<Datainfo> data;

    /**
     * Serializable also requires every field to be serialisable. All fields are String here, so
     * adding a field of a non-serialisable type would make passing rows as an extra fail.
     */
    public static class Datainfo implements Serializable {

        private String activityId;
        private String activityName;
        private String activityIconUrl;
        private String activityAddress;
        private String activityStartTime;
        private String activityEndTime;
        private String activityIsFree;
        /**
         * Kept as text like activityIsFree; callers parse it if they need a number.
         */
        private String activityPrice;
        private String activityIsReservation;
        private String spikeType;
        private String extTagName;
        private String extTagSubName;

        public String getActivityId() { return activityId; }

        public String getActivityName() { return activityName; }

        public String getActivityIconUrl() { return activityIconUrl; }

        public String getActivityAddress() { return activityAddress; }

        public String getActivityStartTime() { return activityStartTime; }

        public String getActivityEndTime() { return activityEndTime; }

        public String getActivityIsFree() { return activityIsFree; }

        public String getActivityPrice() { return activityPrice; }

        public String getActivityIsReservation() { return activityIsReservation; }

        public String getSpikeType() { return spikeType; }

        public String getExtTagName() { return extTagName; }

        public String getExtTagSubName() { return extTagSubName; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
