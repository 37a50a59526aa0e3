/*
 * Mutable record of one user: profile fields, a point balance, and for each of three earning
 * activities (spin, watch, captcha) a count paired with a date string. Numeric fields start at 0,
 * strings at null and the profile flag at false, so a fresh instance reads as a user with no
 * points and no activity. Nothing here checks ranges, enforces a date format or links a count to
 * its date; callers keep them consistent through the setters.
 */
package com.torvofen.earnTreasure.DataModals;

public class UserDataModal {
    private String userName,userId,profileImage,PhoneNo;
    /**
     * Balance kept as a long starting at 0, so an unset instance reports zero points rather than
     * failing.
     */
    private long points=0;
    /**
     * Activity counters each start at 0; each is paired with a date string (spinAndEarnDate,
     * watchAndEarnDate, captchaDate) that stays null until set.
     */
    private long spinAndEarnNumber=0;
    private long watchAndEarnNo = 0;
    private long captchaAndEarnNo = 0;
    /**
     * Dates are plain Strings, so any comparison or parsing is done outside this class in whatever
     * format the setter was given.
     */
    private String spinAndEarnDate;
    private String captchaDate;
    /**
     * Exposed through isProfileSetUp/setProfileSetUp, which follows the JavaBeans boolean pattern,
     * so bean-style tools see the property as profileSetUp.
     */
    private boolean isProfileSetUp;

    private String watchAndEarnDate;

    public boolean isProfileSetUp() {
        return isProfileSetUp;
    }

    public void setProfileSetUp(boolean profileSetUp) {
        isProfileSetUp = profileSetUp;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getSpinAndEarnNumber() {
        return spinAndEarnNumber;
    }

    public void setSpinAndEarnNumber(long spinAndEarnNumber) {
        this.spinAndEarnNumber = spinAndEarnNumber;
    }

    public long getWatchAndEarnNo() {
        return watchAndEarnNo;
    }

    public void setWatchAndEarnNo(long watchAndEarnNo) {
        this.watchAndEarnNo = watchAndEarnNo;
    }

    public long getCaptchaAndEarnNo() {
        return captchaAndEarnNo;
    }

    public void setCaptchaAndEarnNo(long captchaAndEarnNo) {
        this.captchaAndEarnNo = captchaAndEarnNo;
    }


    public String getSpinAndEarnDate() {
        return spinAndEarnDate;
    }

    public void setSpinAndEarnDate(String spinAndEarnDate) {
        this.spinAndEarnDate = spinAndEarnDate;
    }

    public String getCaptchaDate() {
        return captchaDate;
    }

    public void setCaptchaDate(String captchaDate) {
        this.captchaDate = captchaDate;
    }

    public String getWatchAndEarnDate() {
        return watchAndEarnDate;
    }

    public void setWatchAndEarnDate(String watchAndEarnDate) {
        this.watchAndEarnDate = watchAndEarnDate;
    }
}
