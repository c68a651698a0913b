/*
 * Holds a recommended-review response: status and msg strings plus a list of Datainfo entries,
 * each with an id, name, host unit, start time and cover URL as text. Both the response and its
 * entries override toString, so printing the bean prints every entry too.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * DES：精彩推荐
 */
public class WenderfulListBean extends BaseBean {

    /**
     * Stored as given by setStatus, and no value is checked here.
     */
    private String status;
    private String msg;
    /**
     * Package-private and null until setData is called. getData returns this same list rather than
     * a copy.
     */
    ArrayList<Datainfo> data;


    /**
     * A non-static inner class, so each entry needs an enclosing WenderfulListBean instance.
     */
    public class Datainfo {

        private String reviewId;
        private String reviewName;
        private String reviewHostUnit;
        /**
         * Stored as the received text. Nothing here parses it or checks its format.
         */
        private String reviewStartTime;
        private String reviewCoverUrl;

        public String getReviewId() {
            return reviewId;
        }

        public void setReviewId(String reviewId) {
            this.reviewId = reviewId;
        }

        public String getReviewName() {
            return reviewName;
        }

        public void setReviewName(String reviewName) {
            this.reviewName = reviewName;
        }

        public String getReviewHostUnit() {
            return reviewHostUnit;
        }

        public void setReviewHostUnit(String reviewHostUnit) {
            this.reviewHostUnit = reviewHostUnit;
        }

        public String getReviewStartTime() {
            return reviewStartTime;
        }

        public void setReviewStartTime(String reviewStartTime) {
            this.reviewStartTime = reviewStartTime;
        }

        public String getReviewCoverUrl() {
            return reviewCoverUrl;
        }

        public void setReviewCoverUrl(String reviewCoverUrl) {
            this.reviewCoverUrl = reviewCoverUrl;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes, so a null field prints as 'null', for example
            // reviewId='null'.
            return "Datainfo{" +
                    "reviewId='" + reviewId + '\'' +
                    ", reviewName='" + reviewName + '\'' +
                    ", reviewHostUnit='" + reviewHostUnit + '\'' +
                    ", reviewStartTime='" + reviewStartTime + '\'' +
                    ", reviewCoverUrl='" + reviewCoverUrl + '\'' +
                    '}';
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Returns the live list, so a caller adding entries changes this bean.
     */
    public ArrayList<Datainfo> getData() {
        return data;
    }

    public void setData(ArrayList<Datainfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null list prints as data=null. Entries print through Datainfo.toString.
        return "WenderfulListBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
