package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Club type list reply: status and the types (dictName shown, dictId sent back).
 */
public class TeamTagBean extends BaseBean {

    private String status;
    private ArrayList<Datainfo> data;

    public static class Datainfo {

        private String dictId;
        private String dictName;

        public String getDictId() { return dictId; }

        public String getDictName() { return dictName; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
