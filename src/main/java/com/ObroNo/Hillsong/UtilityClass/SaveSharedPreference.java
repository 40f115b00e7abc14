package com.ObroNo.Hillsong.UtilityClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static accessors over the app's default SharedPreferences. Each setter uses commit(), which
 * writes synchronously and blocks the calling thread until the write finishes.
 */
public class SaveSharedPreference {

    /**
     * The constants below are the defaults returned when a key has never been stored.
     */
    static final boolean isFirst = true;

    static boolean isFirstTime = true;

    static final int user_selected_update_time = 7;

    /**
     * The key strings are the names stored on disk. Renaming one makes existing values
     * unreachable, and reads fall back to the defaults.
     */
    static String key_first_time = "first_key";

    static String key_upadte_time = "update_key";

    static String key = "keyIsFirst";

    static boolean isCheck_push_notification = true;

    static String key_push_notification = "notification_key";

    // Variable for display date
    static final int display_date = 0;

    static String key_display_date = "key_display_date";

    // Variable for check date
    static final int check_date = 0;

    static String key_check_date = "key_check_date";


    static boolean isCheck_auto_play = false;

    static String key_auto_play = "auto_play_key";


    // Variable for Request Song count and data count
    static final int req_song_date = 0;

    static final int req_song_count = 0;

    static String key_req_song_date = "key_req_song_date";

    static String key_req_song_count = "key_req_song_count";




    /**
     * All keys share the default preferences file, so they must not collide with other keys kept
     * there.
     */
    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }




    /**
     * Set and Get Is first time install
     *
     * @param context
     * @param value
     */
    public static void setFirstTimeInstall(Context context, boolean value) {

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(key_first_time, value);

        editor.commit();

    }

    /**
     * True on a fresh install, because the key is absent until setFirstTimeInstall runs.
     */
    public static boolean getFirstTimeInstall(Context context) {

        return getSharedPreferences(context).getBoolean(key_first_time, isFirstTime);

    }


    /**
     * Set and Get User selected update time
     *
     * @param context
     * @param value
     */
    public static void setUser_selected_update_time(Context context, int value) {

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(key_upadte_time, value);

        editor.commit();

    }

    public static int getUser_selected_update_time(Context context) {

        return getSharedPreferences(context).getInt(key_upadte_time, user_selected_update_time);

    }




    /**
     * Set and Get the is-first flag
     *
     * @param context
     * @param val
     */
    public static void setIsFirst(Context context, boolean val) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(key, val);

        editor.commit();
    }

    /**
     * Uses "keyIsFirst", not "first_key", so this flag is independent of getFirstTimeInstall.
     */
    public static boolean getIsFirst(Context context) {
        return getSharedPreferences(context).getBoolean(key, isFirst);
    }




    /**
     * Set and Get Boolean Values for Set notification is allow or not
     *
     * @param context
     * @param value
     */
    public static void setAllowNotification(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(key_push_notification, value);

        editor.commit();
    }

    /**
     * Notifications count as allowed until a value is stored.
     */
    public static boolean getAllowNotification(Context context) {
        return getSharedPreferences(context).getBoolean(key_push_notification, isCheck_push_notification);
    }




    /**
     * Set and Get Display Date
     *
     * @param context
     * @param value
     */
    public static void setDisplay_date(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(key_display_date, value);

        editor.commit();
    }

    /**
     * Returns 0 when no value has been stored.
     */
    public static int getDisplay_date(Context context) {
        return getSharedPreferences(context).getInt(key_display_date, display_date);

    }




    /**
     * Set and Get anniversary check date
     *
     * @param context
     * @param date
     */
    public static void setAnniversaryCheckDate(Context context, int date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(key_check_date, date);

        editor.commit();

    }

    /**
     * Returns 0 when no value has been stored.
     */
    public static int getAnniversaryCheckDate(Context context) {
        return getSharedPreferences(context).getInt(key_check_date, check_date);

    }





    /**
     * Set and Get boolean value for auto play
     *
     * @param context
     * @param value
     */
    public static void setAutoPlay(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(key_auto_play, value);

        editor.commit();
    }

    /**
     * Auto play is off until a value is stored.
     */
    public static boolean getAutoPlay(Context context) {
        return getSharedPreferences(context).getBoolean(key_auto_play, isCheck_auto_play);
    }




    /**
     * Request song check date
     *
     * @param context
     * @param date
     */
    public static void setReqSongCheckDate(Context context, int date){

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(key_req_song_date, date);

        editor.commit();
    }

    public static int getReqSongCheckDate(Context context){
        return getSharedPreferences(context).getInt(key_req_song_date, req_song_date);
    }




    /**
     * Request song count
     *
     * @param context
     * @param date
     */
    public static void setReqSongCount(Context context, int date){

        // The int passed in is stored as the request count under key_req_song_count.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(key_req_song_count, date);

        editor.commit();

    }


    /**
     * Returns 0 when no count has been stored.
     */
    public static int getReqSongCount(Context context){
        return getSharedPreferences(context).getInt(key_req_song_count, req_song_count);
    }



}
