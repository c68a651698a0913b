/*
 * A venue order entry whose getters prefix the room, address and date with Chinese display labels,
 * while the setters and the parent keep the raw values.
 */
package com.qualeria.culturalPt.entity;

public class OrderVenueBean extends OrderBasicBean{

    /**
     * room	string	活动室
     */

    String room;
    String venuename;

    public String getRoom() {
        // A null room yields the label followed by "null".
        return "活动室："+room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getVenuename() {
        return venuename;
    }

    public void setVenuename(String venuename) {
        this.venuename = venuename;
    }

    @Override
    public String getAddress() {
        return "地　址：" + super.getAddress();
    }

    @Override
    public String getDate() {
        return "时　间："+super.getDate();
    }
}
