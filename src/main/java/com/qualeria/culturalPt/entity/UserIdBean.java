package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

/**
 * Password login reply: status ("200" ok, "500" with msg on failure) and the user id.
 */
public class UserIdBean extends BaseBean {

    private String status;
    private String msg;
    private Datainfo data;

    public static class Datainfo {

        private String userId;

        public String getUserId() { return userId; }
    }

    public String getStatus() { return status; }

    public String getMsg() { return msg; }

    public Datainfo getData() { return data; }
}
