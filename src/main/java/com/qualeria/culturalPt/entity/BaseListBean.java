package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Reply whose data is a list of T (home tags, home information, guess-you-like).
 */
public class BaseListBean<T> extends BaseBean<T> {

    private String status;
    private ArrayList<T> data;

    public String getStatus() { return status; }

    public ArrayList<T> getData() { return data; }
}
