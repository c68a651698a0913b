package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

/**
 * Plain reply: status, and data as a text (a message).
 */
public class ResultBean extends BaseBean {

    private String status;
    private String data;

    public String getStatus() { return status; }

    public String getData() { return data; }
}
