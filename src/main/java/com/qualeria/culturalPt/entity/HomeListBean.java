/*
 * Flat row type for a mixed list: one class carries the fields of every row kind, and type, the
 * only field with a setter, decides which of them a row uses. It does not extend BaseBean and is
 * not Serializable.
 */
package com.qualeria.culturalPt.entity;

/**
 * One row of the home list. type picks the layout: 1 information (beipiaoinfo* fields), 2 the
 * section title row, 3 a guess-you-like activity (activity* fields). Subclasses fix their type.
 */
public class HomeListBean {

    /**
     * Plain int, so an unset type reads 0, which matches none of 1, 2 or 3.
     */
    private int type;
    private String beipiaoinfoId;
    private String beipiaoinfoTitle;
    private String beipiaoinfoHomepage;
    private String beipiaoinfoShowtype;
    private String linkUrl;
    private String timeStr;
    private String activityId;
    private String activityName;
    private String activityIconUrl;
    private String activityStartTime;
    private String activityEndTime;

    public int getType() { return type; }

    /**
     * The only setter; the row contents are set only from outside the class.
     */
    public void setType(int type) { this.type = type; }

    public String getBeipiaoinfoId() { return beipiaoinfoId; }

    public String getBeipiaoinfoTitle() { return beipiaoinfoTitle; }

    public String getBeipiaoinfoHomepage() { return beipiaoinfoHomepage; }

    public String getBeipiaoinfoShowtype() { return beipiaoinfoShowtype; }

    public String getLinkUrl() { return linkUrl; }

    public String getTimeStr() { return timeStr; }

    public String getActivityId() { return activityId; }

    public String getActivityName() { return activityName; }

    public String getActivityIconUrl() { return activityIconUrl; }

    public String getActivityStartTime() { return activityStartTime; }

    public String getActivityEndTime() { return activityEndTime; }
}
