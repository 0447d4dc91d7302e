/*
 * Stores the app's string settings and the logged-in account in the private preferences file
 * "education". Each public getter and saver goes through get and save with one fixed key; the
 * account is kept as a fastjson string and turned back into a ChatUserInfo on read.
 */
package com.telrenix.szwb.education.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.entity.ChatUserInfo;

/**
 * The app's saved settings: each get/save pair uses one key. Getters give "" when nothing is saved.
 */
public class SharedPreferenceHelper {

    /**
     * File name shared by every key here; changing it, or any key value below, leaves earlier
     * saved values unread.
     */
    private static final String NAME = "education";
    /**
     * Key under which the account's JSON text is kept.
     */
    private static final String ACCOUNT_INFO = "account_info";

    private static final String USER_TOKEN = "user_token";
    private static final String AD = "ad";
    private static final String AUTO_SIGN_IN_TIME = "auto_sign_in_time";
    private static final String BASE_VIEW = "base_view";
    private static final String COURSE_FK = "course_fk";
    private static final String HOME_AD = "home_ad";
    private static final String HOME_TAB = "home_tab";
    private static final String LAST_LOGIN_MOBILE = "last_login_mobile";
    private static final String SEARCH = "search";
    private static final String PRIVACY_AGREED = "privacy_agreed";

    /**
     * Goes through the application context, so the same file is reached whichever Context is
     * passed.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A key never saved, or removed, reads as the empty string.
        return preferences(context).getString(key, "");
    }

    private static void save(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a following get sees them, and writes to
        // disk in the background. Saving a null value removes the key, after which the getter
        // returns "".
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Never null: an empty ChatUserInfo when no account is saved.
     */
    public static ChatUserInfo getAccountInfo(Context context) {
        String json = get(context, ACCOUNT_INFO);
        // An empty stored string skips parsing; when parsing yields null, a new empty object is
        // returned instead.
        ChatUserInfo info = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, ChatUserInfo.class);
        return info == null ? new ChatUserInfo() : info;
    }

    public static void saveAccountInfo(Context context, ChatUserInfo info) {
        // The whole object is serialized with fastjson and replaces the previous account JSON.
        save(context, ACCOUNT_INFO, JSON.toJSONString(info));
    }

    public static String getUserToken(Context context) {
        return get(context, USER_TOKEN);
    }

    public static void saveUserToken(Context context, String value) {
        save(context, USER_TOKEN, value);
    }

    public static String getAd(Context context) {
        return get(context, AD);
    }

    public static void saveAd(Context context, String value) {
        save(context, AD, value);
    }

    public static String getAutoSignInTime(Context context) {
        return get(context, AUTO_SIGN_IN_TIME);
    }

    public static void saveAutoSignInTime(Context context, String value) {
        save(context, AUTO_SIGN_IN_TIME, value);
    }

    public static String getBaseView(Context context) {
        return get(context, BASE_VIEW);
    }

    public static void saveBaseView(Context context, String value) {
        save(context, BASE_VIEW, value);
    }

    public static String getCourseFk(Context context) {
        return get(context, COURSE_FK);
    }

    public static void saveCourseFk(Context context, String value) {
        save(context, COURSE_FK, value);
    }

    public static String getHomeAd(Context context) {
        return get(context, HOME_AD);
    }

    public static void saveHomeAd(Context context, String value) {
        save(context, HOME_AD, value);
    }

    public static String getHomeTab(Context context) {
        return get(context, HOME_TAB);
    }

    public static void saveHomeTab(Context context, String value) {
        save(context, HOME_TAB, value);
    }

    public static String getLastLoginMobile(Context context) {
        return get(context, LAST_LOGIN_MOBILE);
    }

    public static void saveLastLoginMobile(Context context, String value) {
        save(context, LAST_LOGIN_MOBILE, value);
    }

    public static String getSearch(Context context) {
        return get(context, SEARCH);
    }

    public static void saveSearch(Context context, String value) {
        save(context, SEARCH, value);
    }

    public static String getPrivacyAgreed(Context context) {
        // Kept as a string like every other setting here; before anything is saved it reads as the
        // empty string.
        return get(context, PRIVACY_AGREED);
    }

    public static void savePrivacyAgreed(Context context, String value) {
        save(context, PRIVACY_AGREED, value);
    }

}
