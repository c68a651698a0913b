package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity tag list reply. status "1" on a tag marks it as one the user chose; the list
 * travels as an Intent extra to SelectMoreTagActivity, so rows are Serializable.
 */
public class ActTagBean extends BaseBean {

    private String status;
    private ArrayList<Datainfo> data;

    public static class Datainfo implements Serializable {

        private String tagName;
        private String status;

        public String getTagName() { return tagName; }

        public String getStatus() { return status; }

        public void setStatus(String status) { this.status = status; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
