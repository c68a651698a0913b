/*
 * Mutable holder for one activity order. It adds the activity name, seat, phone and state text to
 * the order number, dates and address inherited from OrderBasicBean, all kept as strings.
 */
package com.qualeria.culturalPt.entity;

/**
 * An activity order: the activity, seat, contact phone and order state text.
 */
public class OrderActivityBean extends OrderBasicBean {

    private String activityname;
    private String seat;
    private String mobile;
    private String status;

    public String getActivityname() { return activityname; }

    public void setActivityname(String activityname) { this.activityname = activityname; }

    public String getSeat() { return seat; }

    public void setSeat(String seat) { this.seat = seat; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }
}
