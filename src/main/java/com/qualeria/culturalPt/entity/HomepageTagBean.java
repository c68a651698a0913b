package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

/**
 * One home topic tag. type "1" opens outsideChainUrl in a web view; type "2" opens the in-app page
 * given by innerType ("1".."6"). Serializable (BaseBean) so a tag list can go into a Bundle.
 */
public class HomepageTagBean extends BaseBean {

    private String title;
    private String type;
    private String outsideChainUrl;
    private String innerType;

    public String getTitle() { return title; }

    public String getType() { return type; }

    public String getOutsideChainUrl() { return outsideChainUrl; }

    public String getInnerType() { return innerType; }
}
