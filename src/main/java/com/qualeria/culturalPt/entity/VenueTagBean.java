package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Venue tag list: status, and data as the tag names.
 */
public class VenueTagBean extends BaseBean {

    private String status;
    private ArrayList<String> data;

    public String getStatus() { return status; }

    public ArrayList<String> getData() { return data; }
}
