package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User info reply (login by a third party, or user lookup): status and a one-element list with
 * the user. Userinfo is also what MyApplication keeps for the signed-in user.
 */
public class UserBean extends BaseBean {

    private String status;
    private ArrayList<Userinfo> data;

    /**
     * userSex "1" man, "2" woman; userType "1".."4"; teamUserSize and userIntegral are numbers as
     * text; sourceCode "2" may enter the points mall.
     */
    public static class Userinfo implements Serializable {

        private String userId;
        private String userName;
        private String userHeadImgUrl;
        private String userMobileNo;
        private String userSex;
        private String userIntegral;
        private String userType;
        private String teamUserSize;
        private String sourceCode;

        public String getUserId() { return userId; }

        public void setUserId(String userId) { this.userId = userId; }

        public String getUserName() { return userName; }

        public void setUserName(String userName) { this.userName = userName; }

        public String getUserHeadImgUrl() { return userHeadImgUrl; }

        public void setUserHeadImgUrl(String userHeadImgUrl) {
            this.userHeadImgUrl = userHeadImgUrl;
        }

        public String getUserMobileNo() { return userMobileNo; }


        public String getUserSex() { return userSex; }

        public void setUserSex(String userSex) { this.userSex = userSex; }

        public String getUserIntegral() { return userIntegral; }


        public String getUserType() { return userType; }


        public String getTeamUserSize() { return teamUserSize; }


        public String getSourceCode() { return sourceCode; }


        @Override
        public String toString() {
            return "Userinfo{userId='" + userId + "', userName='" + userName + "', userHeadImgUrl='"
                    + userHeadImgUrl + "', userMobileNo='" + userMobileNo + "', userSex='" + userSex
                    + "', userIntegral='" + userIntegral + "', userType='" + userType
                    + "', teamUserSize='" + teamUserSize + "', sourceCode='" + sourceCode + "'}";
        }
    }

    public String getStatus() { return status; }

    public ArrayList<Userinfo> getData() { return data; }
}
