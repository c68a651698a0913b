package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Favourites reply: status and the collected items. relateId is the id sent back to
 * cancel one.
 */
public class MyFavoriteListBean extends BaseBean {

    private String status;
    private ArrayList<Datainfo> data;

    public static class Datainfo {

        private String relateId;
        private String name;
        private String info;
        private String iconUrl;

        public String getRelateId() { return relateId; }

        public String getName() { return name; }

        public String getInfo() { return info; }

        public String getIconUrl() { return iconUrl; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
