/*
 * On each broadcast it loads the movies whose release month and day match today into the shared
 * MOVIE_LIST. When the stored check date differs from today's value, it sorts those movies by how
 * many years ago they were released and joins them into one HTML summary. setAlarm then schedules
 * that text, with the movie ids gathered in id_list, for Notification_receiver at ten in the
 * morning of the current day. The fields hold state that onReceive fills and setAlarm reads, so
 * setAlarm must run after the loop.
 */
package com.ObroNo.Hillsong.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyAlarmReceiver extends BroadcastReceiver {

    String TAG = ":::::::::";
    /**
     * Each group collects entries that start with "<br />", so groups can be concatenated in any
     * order and still stay separated.
     */
    StringBuilder relese = new StringBuilder();
    StringBuilder five = new StringBuilder();
    StringBuilder ten = new StringBuilder();
    StringBuilder twenty = new StringBuilder();
    StringBuilder other = new StringBuilder();
    AppUtills appUtills;
    /**
     * Ids of every movie in the summary, in list order; Notification_receiver uses its size to
     * pick which screen to open.
     */
    ArrayList<Integer> id_list = new ArrayList<>();



    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "Date Change on receive");

        appUtills = new AppUtills(context);

        // These integer values drive the year difference below and the alarm time in setAlarm.
        int today_date=appUtills.today_date();
        int c_month=appUtills.current_month();
        int c_year=appUtills.current_year();



        // Kept as a string because it is compared with the year text taken from each release date.
        String cur_year =appUtills.current_yeear_in_string();


        MySQLiteHelper sqlhelper = new MySQLiteHelper(context);
        // MOVIE_LIST is replaced on every broadcast, even when the date check below skips building
        // a summary.
        AppConstants.MOVIE_LIST=sqlhelper.GetMovieByMonthAndDate(appUtills.current_month_in_string(),appUtills.current_date_in_string());

        // The check date is stored before any work is done, so an exception in the try block still
        // marks the day, and the summary is not retried until the stored value and today differ
        // again.
        if(SaveSharedPreference.getAnniversaryCheckDate(context) != today_date) {
            SaveSharedPreference.setAnniversaryCheckDate(context,today_date);
            Log.d(TAG, "Shared Preference: " +today_date);

            try{
                Log.d(TAG, "in try");
                if(AppConstants.MOVIE_LIST.size() > 0) {
                    int m_year;
                    int diff;

                        for (int i=0;i<AppConstants.MOVIE_LIST.size(); i++) {

                            // Every movie in the summary is recorded, so the notification opens
                            // the movies it names.
                            id_list.add(AppConstants.MOVIE_LIST.get(i).getMovieId());

                            // A release year equal to the current year puts the movie in the
                            // release-today group, whatever its month and day.
                            if(cur_year.equals(appUtills.getYear_yyyy_mm_dd(AppConstants.MOVIE_LIST.get(i).getRelease_date()))) {
                                relese.append("<br />");
                                relese.append(appUtills.getColoredString(AppConstants.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.release_today)));

                            }
                            else {
                                m_year = appUtills.getYear_yyyy_mm_dd_int(AppConstants.MOVIE_LIST.get(i).getRelease_date());
                                // For example, a movie released ten years before the current year
                                // gives diff 10 and lands in the ten-year group. Any other
                                // difference, including 1 or a negative value, goes to the other
                                // group.
                                diff = c_year - m_year;

                                if (diff == 5) {
                                    five.append("<br />");
                                    five.append(appUtills.getColoredString(AppConstants.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.five_year)));

                                } else if (diff == 10) {
                                    ten.append("<br />");
                                    ten.append(appUtills.getColoredString(AppConstants.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.ten_year)));

                                } else if (diff == 20) {
                                    twenty.append("<br />");
                                    twenty.append(appUtills.getColoredString(AppConstants.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.twenty_year)));

                                } else {
                                    other.append("<br />");
                                    other.append(appUtills.getColoredString(AppConstants.MOVIE_LIST.get(i).getMovieName(),context.getResources().getString(R.string.other_year)));

                                }
                            }

                        }



                    // The groups are concatenated in a fixed order: release, 20, 10, 5, other.
                    // Every entry starts with "<br />"; the first one in the joined text is dropped.
                    StringBuilder full_string = new StringBuilder();

                    if(relese.length() > 0) {
                        full_string.append(relese);
                    }

                    if(twenty.length()>0){
                        full_string.append(twenty);
                    }

                    if(ten.length()>0){
                        full_string.append(ten);
                    }

                    if(five.length()>0){
                        full_string.append(five);
                    }
                    if(other.length()>0){
                        full_string.append(other);
                    }

                    // Every movie in a non-empty list lands in exactly one group, so this guard
                    // only matters when the list is empty.
                    if(full_string.length()>0) {
                        Log.d(TAG, "main string: " + full_string);

                        setAlarm(context,full_string.substring("<br />".length()),c_year,c_month,today_date);
                    }
                }

            }
            catch (Exception ex) {
                ex.printStackTrace();

                Log.d(TAG, "in try error" +ex.toString());
            }

        }

    }


    public void check_song_list(Context context,AppUtills utill,int c_month,int c_year,int today_date,String tag){
        for(int i=0;i<AppConstants.MOVIE_LIST.size();i++) {
            int m_month;
            String movie_full_date = AppConstants.MOVIE_LIST.get(i).getRelease_date();
            m_month = utill.getMonth_yyyy_mm_dd_int(movie_full_date);

            if (m_month == c_month) {
                 utill.getDate_yyyy_mm_dd_int(movie_full_date);
            }
        }
    }


    /**
     * Does nothing unless the user allows notifications, so no summary is delivered while that
     * preference is off.
     */
    public void setAlarm(Context context,String m_name,int c_year,int c_month,int c_date)

    {

        if(SaveSharedPreference.getAllowNotification(context)) {

            Intent intent = new Intent(context, Notification_receiver.class);

            Bundle args = new Bundle();
            args.putString("MOVIE_NAME",m_name);
            args.putInt("C_DATE",c_date);
            // These keys must match the ones Notification_receiver reads.
            args.putIntegerArrayList("ID_LIST",id_list);

            intent.putExtras(args);

            // The request code is fixed, and FLAG_UPDATE_CURRENT replaces the extras. Because
            // AlarmManager treats an equal PendingIntent as the same alarm, a later call replaces
            // any alarm set earlier rather than adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,1234, intent,PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR,c_year);
            calendar.set(Calendar.MONTH,c_month);
            calendar.set(Calendar.DATE,c_date);

            // HOUR with AM_PM set to AM yields 10:00 in the morning. If that time has already
            // passed, AlarmManager delivers the alarm right away.
            calendar.set(Calendar.HOUR, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            calendar.set(Calendar.AM_PM, Calendar.AM);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pendingIntent);



        }
    }


}
