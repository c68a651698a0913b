/*
 * Holds the version check result in a nested Datainfo. toString prints only the update type,
 * version and grey flag, and prints data=null when no data was set.
 */
package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

/**
 * Version check reply. updateType: "0" no update, "2" forced, others optional. isOpenGrey "1"
 * turns on the grey theme.
 */
public class AppVersionBean extends BaseBean {

    private Datainfo data;

    public static class Datainfo {

        private String updateType;
        private String updateVersion;
        private String updateDescription;
        private String updateLink;
        private String isOpenGrey;

        public String getUpdateType() { return updateType; }

        public String getUpdateVersion() { return updateVersion; }

        public String getUpdateDescription() { return updateDescription; }

        public String getUpdateLink() { return updateLink; }

        public String getIsOpenGrey() { return isOpenGrey; }
    }

    public Datainfo getData() { return data; }

    @Override
    public String toString() {
        // Guard keeps toString from throwing while data is unset.
        if (data == null) return "AppVersionBean{data=null}";
        return "AppVersionBean{updateType='" + data.updateType + "', updateVersion='"
                + data.updateVersion + "', isOpenGrey='" + data.isOpenGrey + "'}";
    }
}
