package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Venue list reply: status and the venue rows. Rows travel as an Intent extra (search
 * results), so they are Serializable. venueLat and venueLon are decimal texts.
 */
public class VenueListBean extends BaseBean {

    private String status;
    private ArrayList<Datainfo> data;

    public static class Datainfo implements Serializable {

        private String venueId;
        private String venueName;
        private String venueIconUrl;
        private String venueAddress;
        private String venueLat;
        private String venueLon;
        private String extRoomCount;
        private String extActivityCount;

        public String getVenueId() { return venueId; }

        public String getVenueName() { return venueName; }

        public String getVenueIconUrl() { return venueIconUrl; }

        public String getVenueAddress() { return venueAddress; }

        public String getVenueLat() { return venueLat; }

        public String getVenueLon() { return venueLon; }

        public String getExtRoomCount() { return extRoomCount; }

        public String getExtActivityCount() { return extActivityCount; }
    }

    public String getStatus() { return status; }

    public ArrayList<Datainfo> getData() { return data; }
}
