/*
 * Wraps SharedPreferencesHelper with static getters and setters for the user session, agent and
 * area data, popup timestamps and display flags, each keyed by one of the constants below. Most
 * values live in the SP_FILE_NAME preference file. The privacy-dialog, profile-completion and
 * first-enter values live in a separate "setting" file. Each call fetches a helper with
 * getInstance and reads or writes a single key, so this class holds no state of its own. login
 * writes the id, phone and token parts that isLogin, getMemberId and getToken read later, and
 * clear removes those keys together with other per-user keys.
 */
package com.zenrotor.mall.utils;

import android.content.Context;

import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;

/**
 * SP
 */

public class BQJSPUtils {
    /**
     * Both private keys are read and written only in the "setting" file, by the first-enter and
     * privacy-dialog accessors.
     */
    private static final String SP_KEY_FIRST_ENTER = "first_enter";
    private static final String SP_PRIVACY_DIALOG_SHOW = "privacy_dialog_show";

    /**
     * 保存用户信息
     */
    public static final String SP_KEY_TOKEN_TYPE = "token_type";
    public static final String SP_KEY_TOKEN = "token";
    public static final String SP_KEY_LOGIN_TIME = "login_time";
    public static final String SP_KEY_ID = "id";
    public static final String SP_KEY_NICK_NAME = "nick_name";
    public static final String SP_KEY_PHONE = "phone";

    /**
     * Stored in the "setting" file, and clear does not list this key, so the flag survives clear.
     */
    public static final String SP_SHOW_PREFECT_USER_INFO = "need_prefect_user_info";

    /*存储是否是代理*/
    public static final String SP_IS_AGENT = "sp_is_agent";
    public static final String SP_PROVINCE = "sp_province";
    public static final String SP_CITY = "sp_city";

    public static final String SP_STAFF_ID = "staff_id";

    public static final String SP_SUGGESTED_MATCH_SHOW = "suggested_match_show";

    /**
     * Name of the preference file used by most accessors; the "setting" literal in the later
     * methods names the second file.
     */
    public static final String SP_FILE_NAME = "baiqiujie";

    /**
     * 小程序直播间
     */
    public static final String SP_APPLET_LIVE_SHOW_DATE = "applet_live_show_date";
    public static final String SP_APPLET_LIVE_ROOM_ID = "applet_live_room_id";

    public static final String SP_INSIDE_POP_SHOW_DATE = "inside_pop_show_date";

    /**
     * Stores the caller's long unchanged; getAppletLiveShowDate returns 0 until this has been
     * called.
     */
    public static void setAppletLiveShowDate(Context context, long date) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_APPLET_LIVE_SHOW_DATE, date);
    }

    public static long getAppletLiveShowDate(Context context) {
        // The cast unboxes the stored value, so the key must hold a long; the 0L default keeps the
        // type consistent when the key is absent.
        return (long) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_APPLET_LIVE_SHOW_DATE, 0L);
    }

    /**
     * Stores the given string under the room-id key despite the parameter name; getRoomId returns
     * "" while it is unset.
     */
    public static void setRoomId(Context context, String date) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_APPLET_LIVE_ROOM_ID, date);
    }

    public static String getRoomId(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_APPLET_LIVE_ROOM_ID, "");
    }

    public static void setShowDate(Context context) {
        // Records the current time in epoch milliseconds, so a caller can subtract getShowDate
        // from System.currentTimeMillis to get the elapsed milliseconds.
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_INSIDE_POP_SHOW_DATE, System.currentTimeMillis());
    }

    /**
     * Returns 0 when the date was never set or after clear removed it, which compares as the
     * earliest possible time.
     */
    public static long getShowDate(Context context) {
        return (long) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_INSIDE_POP_SHOW_DATE, 0L);
    }

    /**
     * 保存用户信息
     *
     * @param context
     * @param phone
     */
    public static void login(
            Context context,
            String id,
            String phone,
            String token_type,
            String token) {
        // Four separate writes: only the id, the phone and the two token parts are set here, and
        // writing the id is what makes isLogin return true.
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_KEY_ID, id);
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_KEY_PHONE, phone);
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_KEY_TOKEN_TYPE, token_type);
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_KEY_TOKEN, token);
    }

    /**
     * 清除用户信息
     *
     * @param context
     */
    public static void clear(Context context) {
        // Removes the session keys one at a time, among them nickname, staff id, the inside-popup
        // date, the suggested-match flag and the agent, province and city values; the applet live
        // keys and the "setting" flags are not in this list.
        SharedPreferencesHelper.getInstance(context).remove(SP_KEY_LOGIN_TIME);
        SharedPreferencesHelper.getInstance(context).remove(SP_KEY_TOKEN);
        SharedPreferencesHelper.getInstance(context).remove(SP_KEY_NICK_NAME);
        //清除
        SharedPreferencesHelper.getInstance(context).remove(SP_KEY_TOKEN_TYPE);
        SharedPreferencesHelper.getInstance(context).remove(SP_KEY_ID);
        SharedPreferencesHelper.getInstance(context).remove(SP_KEY_PHONE);
        SharedPreferencesHelper.getInstance(context).remove(SP_STAFF_ID);
        SharedPreferencesHelper.getInstance(context).remove(SP_INSIDE_POP_SHOW_DATE);
        SharedPreferencesHelper.getInstance(context).remove(SP_SUGGESTED_MATCH_SHOW);
        //清除是否是代理，省市区
        SharedPreferencesHelper.getInstance(context).remove(SP_IS_AGENT);
        SharedPreferencesHelper.getInstance(context).remove(SP_PROVINCE);
        SharedPreferencesHelper.getInstance(context).remove(SP_CITY);
    }

    /**
     * 获取用户电话
     *
     * @param context
     * @return
     */
    public static String getPhone(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_KEY_PHONE, "");
    }

    /**
     * 获取用户登录时间
     *
     * @param context
     * @return
     */
    public static int getLoginTime(Context context) {
        // The default 0 is an Integer, so the stored value must be an int for the cast to succeed.
        return (int) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_KEY_LOGIN_TIME, 0);
    }

    /**
     * 获取用户昵称
     *
     * @param context
     * @return
     */
    public static String getNickName(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_KEY_NICK_NAME, "");
    }

    public static void setNickName(Context context, String nickName) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_KEY_NICK_NAME, nickName);
    }

    /**
     * 获取token
     *
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        // Joins the type and the token with no separator, so any space must already be part of the
        // stored type. Returns "" when neither part is stored, and only the token when the type is
        // missing.
        return ((String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_KEY_TOKEN_TYPE, "")) +
                ((String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_KEY_TOKEN, ""));
    }

    /**
     * 获取用户id
     *
     * @param context
     * @return
     */
    public static String getMemberId(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_KEY_ID, "");
    }

    /**
     * 是否登录
     *
     * @return
     */
    public static boolean isLogin(Context context) {
        // Login state depends only on whether the id key written by login exists, not on the token
        // or on the id's value.
        return SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).contain(SP_KEY_ID);
    }

    public static void setStaffId(Context context, String staffId) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_STAFF_ID, staffId);
    }

    public static String getStaffId(Context context) {
        // Falls back to "9999" rather than "" when no staff id is stored, including after clear.
        return (String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_STAFF_ID, "9999");
    }

    public static void setShowPrivacyDialog(Context context, boolean isShow) {
        SharedPreferencesHelper.getInstance(context, "setting").put(SP_PRIVACY_DIALOG_SHOW, isShow);
    }

    public static boolean getShowPrivacyDialog(Context context) {
        // Defaults to true, so the dialog counts as due until setShowPrivacyDialog(false) has been
        // stored.
        return (boolean) SharedPreferencesHelper.getInstance(context, "setting").getValue(SP_PRIVACY_DIALOG_SHOW, true);
    }

    public static void setShowPrefectUserInfo(Context context, boolean isShow) {
        SharedPreferencesHelper.getInstance(context, "setting").put(SP_SHOW_PREFECT_USER_INFO, isShow);
    }

    public static boolean getShowPrefectUserInfo(Context context) {
        return (boolean) SharedPreferencesHelper.getInstance(context, "setting").getValue(SP_SHOW_PREFECT_USER_INFO, true);
    }

    public static void setIsAgent(Context context, boolean isShow) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_IS_AGENT, isShow);
    }

    public static boolean isAgent(Context context) {
        // Reads false until setIsAgent stores true; clear removes the key, which makes it read
        // false again.
        return (boolean) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_IS_AGENT, false);
    }

    public static void setProvince(Context context, String areaName) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_PROVINCE, areaName);
    }

    public static String getProvince(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_PROVINCE, "");
    }

    public static void setCity(Context context, String areaName) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_CITY, areaName);
    }

    public static String getCity(Context context) {
        return (String) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_CITY, "");
    }

    public static void setShowSuggestedMatchDialog(Context context, boolean isShow) {
        SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).put(SP_SUGGESTED_MATCH_SHOW, isShow);
    }

    public static boolean getShowSuggestedMatchDialog(Context context) {
        // Defaults to true; clear removes the key, so the flag reads true again afterwards.
        return (boolean) SharedPreferencesHelper.getInstance(context, SP_FILE_NAME).getValue(SP_SUGGESTED_MATCH_SHOW, true);
    }

    public static int getFirstEnter(Context context) {
        // Returns the int stored by setFirstEnter, or 0 when nothing is stored. The value is kept
        // in the "setting" file, and clear does not remove it.
        return (int) SharedPreferencesHelper.getInstance(context, "setting").getValue(SP_KEY_FIRST_ENTER, 0);
    }

    public static void setFirstEnter(Context context, int id) {
        SharedPreferencesHelper.getInstance(context, "setting").put(SP_KEY_FIRST_ENTER, id);
    }
}
