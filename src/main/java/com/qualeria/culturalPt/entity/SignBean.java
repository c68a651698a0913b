package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

/**
 * Sign-in and sign-in check reply: status ("200", "300" already signed) and data as a message text.
 */
public class SignBean extends BaseBean {

    private String status;
    private String data;

    public String getStatus() { return status; }

    public String getData() { return data; }
}
