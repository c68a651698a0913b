/*
 * Read-only holder for the club list reply, with every row value kept as text. A caller wanting
 * the star count parses clubLevel itself, for example "3" to 3 of the 5 stars; Integer.parseInt
 * throws on an empty or null value.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Club list reply: status and the club rows. clubLevel is a whole number text (0-5 stars).
 */
public class TeamListBean extends BaseBean {

    private String status;
    private ArrayList<Datainfo> data;

    public static class Datainfo {

        private String id;
        private String clubName;
        private String clubLogo;
        private String clubAddress;
        private String clubCreateTime;
        private String clubLevel;

        public String getId() { return id; }

        public String getClubName() { return clubName; }

        public String getClubLogo() { return clubLogo; }

        public String getClubAddress() { return clubAddress; }

        public String getClubCreateTime() { return clubCreateTime; }

        public String getClubLevel() { return clubLevel; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
