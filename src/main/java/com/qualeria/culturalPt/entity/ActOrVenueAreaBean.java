package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Area list for the activity and venue filters: status, and data as the area names.
 */
public class ActOrVenueAreaBean extends BaseBean {

    private String status;
    private ArrayList<String> data;

    public String getStatus() { return status; }

    public ArrayList<String> getData() { return data; }
}
