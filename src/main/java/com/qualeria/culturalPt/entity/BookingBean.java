package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

/**
 * Booking hub reply: status and the entries. type "1" switches to an in-app tab given by
 * innerType, type "2" opens path in a web view; imag is the picture.
 */
public class BookingBean extends BaseBean {

    private String status;
    private ArrayList<Booking> data;

    public static class Booking {

        private String imag;
        private String type;
        private String innerType;
        private String path;

        public String getImag() { return imag; }

        public String getType() { return type; }

        public String getInnerType() { return innerType; }

        public String getPath() { return path; }
    }

    public String getStatus() { return status; }

    public ArrayList<Booking> getData() { return data; }
}
