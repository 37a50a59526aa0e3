/*
 * Static access to one private SharedPreferences file named "friends99", holding caller, user,
 * notification and points-rate values. init must run before any getter or setter, because each
 * call reaches the file through the stored Context and a null context throws. Setters write with
 * apply(). Getters return a fixed default when a key is absent: "" for strings, a per-key true or
 * false for booleans and 0 for longs.
 */
package com.torvofen.earnTreasure.HelperClass;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Held statically, so the Context given to init stays reachable for the life of the process.
     */
    private static Context mAppContext;

    /**
     * These strings are the keys on disk; changing a value leaves data saved under the old key
     * unreadable.
     */
    private static final String PREFERENCE_KEY_CALLER_ID = "callerId";
    private static final String PREFERENCE_KEY_CALLER_NAME="callerName";
    private static final String PREFERENCE_KEY_VIDEO_ID="videoId";
    private static final String PREFERENCE_KEY_CALLER_IMAGE="callerImage";
    private static final String PREFERENCE_KEY_USER_ID = "userId";
    private static final String PREFERENCE_KEY_CONNECTED = "connected";
    private static final String PREFERENCE_KEY_NICKNAME = "nickname";
    private static final String PREFERENCE_KEY_PROFILE_URL = "profileUrl";
    private static final String PREFERENCE_KEY_NOTIFICATIONS = "notifications";
    private static final String PREFERENCE_KEY_NOTIFICATIONS_SHOW_PREVIEWS = "notificationsShowPreviews";
    private static final String PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB = "notificationsDoNotDisturb";
    private static final String PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB_FROM = "notificationsDoNotDisturbFrom";
    private static final String PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB_TO = "notificationsDoNotDisturbTo";
    private static final String PREFERENCE_KEY_GROUP_CHANNEL_DISTINCT = "channelDistinct";
    private static final String PREFERENCE_KEY_CONVERSATION_ID = "conversationId";
    private static final String PREFERENCE_KEY_GENDER="gender";
    private static final String PREFERENCE_KEY_STATE="state";

    /**
     * Private constructor, so all access goes through the static methods.
     */
    private PreferenceUtils() {
    }

    public static void init(Context appContext) {
        mAppContext = appContext;
    }

    /**
     * Android caches the SharedPreferences object per file name, so fetching it on every call
     * returns the same instance.
     */
    private static SharedPreferences getSharedPreferences() {
        return mAppContext.getSharedPreferences("friends99", Context.MODE_PRIVATE);
    }

    public static String getCallerId() {
        // Returns "" when unset, which callers cannot tell apart from a stored empty string.
        return getSharedPreferences().getString(PREFERENCE_KEY_CALLER_ID, "");
    }
    public static String getCallerName() {
        return getSharedPreferences().getString(PREFERENCE_KEY_CALLER_NAME, "");
    }
    public static  String getVideoId()
    {
        return getSharedPreferences().getString(PREFERENCE_KEY_VIDEO_ID, "");

    }
    public static  String getCallerImage()
    {
        return getSharedPreferences().getString(PREFERENCE_KEY_CALLER_IMAGE, "");
    }
    public static void setCallerName(String name){
        // apply() updates the in-memory value at once and writes to disk in the background. A null
        // value removes the key, after which the getter returns "".
        getSharedPreferences().edit().putString(PREFERENCE_KEY_CALLER_NAME,name).apply();
    }

    public static void setVideoId(String id){
        getSharedPreferences().edit().putString(PREFERENCE_KEY_VIDEO_ID,id).apply();
    }
    public static void setCallerId(String id) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_CALLER_ID,id).apply();
    }
    public static void setCallerImage(String imageurl){
        getSharedPreferences().edit().putString(PREFERENCE_KEY_CALLER_IMAGE,imageurl).apply();
    }
    public static String getGender(){
        return getSharedPreferences().getString(PREFERENCE_KEY_GENDER,"");
    }

    public static String getState(){
        return getSharedPreferences().getString(PREFERENCE_KEY_STATE,"");
    }
    public static void setGender(String gender){
        getSharedPreferences().edit().putString(PREFERENCE_KEY_GENDER,gender).apply();
    }
    public static void setState(String state){
        getSharedPreferences().edit().putString(PREFERENCE_KEY_STATE,state).apply();
    }
    public static void setUserId(String value) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_USER_ID, value).apply();
    }

    public static String getUserId() {
        return getSharedPreferences().getString(PREFERENCE_KEY_USER_ID, "");
    }

    public static void setNickname(String value) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_NICKNAME, value).apply();
    }

    public static String getNickname() {
        return getSharedPreferences().getString(PREFERENCE_KEY_NICKNAME, "");
    }

    public static void setProfileUrl(String value) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_PROFILE_URL, value).apply();
    }

    public static String getProfileUrl() {
        return getSharedPreferences().getString(PREFERENCE_KEY_PROFILE_URL, "");
    }

    public static void setConnected(boolean connected) {
        // Defaults to false, so the state reads as disconnected until it is set.
        getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_CONNECTED, connected).apply();
    }

    public static boolean getConnected() {
        return getSharedPreferences().getBoolean(PREFERENCE_KEY_CONNECTED, false);
    }

    public static void clearAll() {
        // Removes every key in the file, including user id, notification flags and both points
        // rates.
        getSharedPreferences().edit().clear().apply();
    }

    public static void setNotifications(boolean value) {
        getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_NOTIFICATIONS, value).apply();
    }

    public static boolean getNotifications() {
        // Defaults to true, so notifications count as on until turned off.
        return getSharedPreferences().getBoolean(PREFERENCE_KEY_NOTIFICATIONS, true);
    }

    public static void setNotificationsShowPreviews(boolean value) {
        getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_NOTIFICATIONS_SHOW_PREVIEWS, value).apply();
    }

    public static boolean getNotificationsShowPreviews() {
        // Also defaults to true, unlike the do-not-disturb flag, which defaults to false.
        return getSharedPreferences().getBoolean(PREFERENCE_KEY_NOTIFICATIONS_SHOW_PREVIEWS, true);
    }

    public static void setNotificationsDoNotDisturb(boolean value) {
        getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB, value).apply();
    }

    public static boolean getNotificationsDoNotDisturb() {
        return getSharedPreferences().getBoolean(PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB, false);
    }

    public static void setNotificationsDoNotDisturbFrom(String value) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB_FROM, value).apply();
    }

    public static String getNotificationsDoNotDisturbFrom() {
        // The from and to values are kept as free-form strings; nothing here parses or checks
        // them.
        return getSharedPreferences().getString(PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB_FROM, "");
    }

    public static void setNotificationsDoNotDisturbTo(String value) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB_TO, value).apply();
    }

    public static String getNotificationsDoNotDisturbTo() {
        return getSharedPreferences().getString(PREFERENCE_KEY_NOTIFICATIONS_DO_NOT_DISTURB_TO, "");
    }

    public static void setGroupChannelDistinct(boolean value) {
        getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_GROUP_CHANNEL_DISTINCT, value).apply();
    }

    public static boolean getGroupChannelDistinct() {
        // Defaults to true when never set.
        return getSharedPreferences().getBoolean(PREFERENCE_KEY_GROUP_CHANNEL_DISTINCT, true);
    }

    public static void setConversationId(String value) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_CONVERSATION_ID, value).apply();
    }

    public static String getConversationId() {
        return getSharedPreferences().getString(PREFERENCE_KEY_CONVERSATION_ID, "");
    }


    public static void setPointsDeductedPerMinute(long pointsDeductedPerMinute) {
        // The key is written inline instead of as a constant; it is stored with putLong, so
        // reading it with another typed getter would throw ClassCastException.
        getSharedPreferences().edit().putLong("pointsDeductedPerMinute", pointsDeductedPerMinute).apply();
    }

    public static long getPointsDeductedPerMinute() {
        // Returns 0 when unset, so a rate read before it is saved yields no deduction.
        return getSharedPreferences().getLong("pointsDeductedPerMinute", 0);
    }

    public static void setPointsEarnedPerMinute(long pointsEarnedPerMinute) {
        getSharedPreferences().edit().putLong("pointsEarnedPerMinute", pointsEarnedPerMinute).apply();
    }

    public static long getPointsEarnedPerMinute() {
        // Returns 0 when unset, so a rate read before it is saved yields no earnings.
        return getSharedPreferences().getLong("pointsEarnedPerMinute", 0);
    }
}
