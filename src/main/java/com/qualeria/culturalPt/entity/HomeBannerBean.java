/*
 * Holds a home banner response: status and msg strings plus a list of Datainfo entries, each
 * carrying an advert's image URL, link, link type, sort value and URL as text. Values arrive
 * through the setters and are read back unchanged.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.util.ArrayList;

public class HomeBannerBean extends BaseBean {

    private String status;
    private String msg;
    /**
     * Package-private, unlike status and msg, and null until setData is called. getData hands back
     * this same list rather than a copy, so edits made by a caller show here.
     */
    ArrayList<Datainfo> data;

    /**
     * A non-static inner class, so each Datainfo needs an enclosing HomeBannerBean instance before
     * it can be created.
     */
    public class Datainfo {

        private String advertImgUrl;
        private String advertLink;
        private String advertLinkType;
        /**
         * Kept as text, so comparing two values as strings puts "10" before "2".
         */
        private String advertSort;
        private String advertUrl;

        public String getAdvertLink() {
            return advertLink;
        }

        public void setAdvertLink(String advertLink) {
            this.advertLink = advertLink;
        }

        public String getAdvertLinkType() {
            return advertLinkType;
        }

        public void setAdvertLinkType(String advertLinkType) {
            this.advertLinkType = advertLinkType;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public void setAdvertUrl(String advertUrl) {
            this.advertUrl = advertUrl;
        }

        public String getAdvertSort() {
            return advertSort;
        }

        public void setAdvertSort(String advertSort) {
            this.advertSort = advertSort;
        }

        public String getAdvertImgUrl() {
            return advertImgUrl;
        }

        public void setAdvertImgUrl(String advertImgUrl) {
            this.advertImgUrl = advertImgUrl;
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public ArrayList<Datainfo> getData() {
        return data;
    }

    public void setData(ArrayList<Datainfo> data) {
        this.data = data;
    }
}
