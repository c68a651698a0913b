// Stand-in for ShareSDK's stored sign-in data of a platform (cn.sharesdk.framework.PlatformDb).
package cn.sharesdk.framework;

/** The user a platform signed in, filled by Platform.showUser; all null before that. */
public class PlatformDb {
    String platformName, userId, userName, userIcon, userGender;

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /** "m" or "f". */
    public String getUserGender() {
        return userGender;
    }
}
