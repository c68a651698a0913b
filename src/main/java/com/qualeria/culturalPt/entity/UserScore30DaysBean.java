/*
 * Holds the points reply in two nested types: Datainfo with the current total and the list of
 * changes, and ScoreDetail for each change. Totals and amounts stay text, but changeType is an
 * int, so a missing changeType reads 0 and counts as gained. toString prints only the status and
 * the total, and gives null for the total when data is unset.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Points reply (status "1" on success): the current total and the point changes.
 */
public class UserScore30DaysBean extends BaseBean {

    private String status;
    private Datainfo data;

    public static class Datainfo {

        private String integralNow;
        private ArrayList<ScoreDetail> userIntegralDetails;

        public String getIntegralNow() { return integralNow; }

        public ArrayList<ScoreDetail> getUserIntegralDetails() { return userIntegralDetails; }
    }

    /**
     * One change of points. changeType 1 means points spent, any other value points gained.
     */
    public static class ScoreDetail {

        private String name;
        private String description;
        private String date;
        private int changeType;
        private String integralChange;

        public String getName() { return name; }

        public String getDescription() { return description; }

        public String getDate() { return date; }

        public int getChangeType() { return changeType; }

        public String getIntegralChange() { return integralChange; }
    }

    public String getStatus() { return status; }

    public Datainfo getData() { return data; }

    @Override
    public String toString() {
        // The ternary keeps toString from throwing before data is set.
        return "UserScore30DaysBean{status='" + status + "', integralNow='"
                + (data == null ? null : data.integralNow) + "'}";
    }
}
