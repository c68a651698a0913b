package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Area list reply for the club filter: status and the area rows.
 */
public class AreaListBean extends BaseBean {

    private String status;
    private ArrayList<Datainfo> data;

    public static class Datainfo {

        private String dictName;

        public String getDictName() { return dictName; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
