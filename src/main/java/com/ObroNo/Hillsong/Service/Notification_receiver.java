/*
 * Receives the alarm that DailyAlarmReceiver schedules and reads the summary text, date value and
 * movie ids from its extras. If notifications are still allowed, it shows the summary as a
 * notification. Tapping it opens the movie list when two or more ids are given, or the song list
 * for the single id otherwise. The ids are kept in a field so ShowNotification can read them after
 * onReceive sets them.
 */
package com.ObroNo.Hillsong.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import com.ObroNo.Hillsong.Activites.DirectMovieListActivity;
import com.ObroNo.Hillsong.Activites.DirectSongListActivity;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;

import java.util.ArrayList;

public class Notification_receiver extends BroadcastReceiver {

    String TAG = ":::::::::";
    String m_name;
    int c_date;
    int m_id;
    ArrayList<Integer> id_list;
    int c_month;
    int c_year;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Assumes the intent carries extras with the keys written by DailyAlarmReceiver.setAlarm.
        c_date = intent.getExtras().getInt("C_DATE");
        m_name = intent.getExtras().getString("MOVIE_NAME");
        id_list= intent.getExtras().getIntegerArrayList("ID_LIST");



        // The preference is checked again at delivery, so turning notifications off after the
        // alarm was set still suppresses it.
        if(SaveSharedPreference.getAllowNotification(context)) {
            ShowNotification(context,m_name,id_list.size());
        }
    }


    public void ShowNotification(Context context, String m_name, int size){


        // Prepare intent which is triggered if the
        // notification is selected

        Intent intent;



        // A size of 0 also reaches the else branch, which reads the first id, so the list must
        // hold at least one id.
        if(size >=2)
        {
            intent = new Intent(context, DirectMovieListActivity.class);
            Log.d(TAG,"id list size"+id_list.size());
            Bundle args = new Bundle();

            args.putIntegerArrayList("ID_LIST",id_list);
            intent.putExtras(args);
        }
        else {
             intent = new Intent(context, DirectSongListActivity.class);
            Bundle args = new Bundle();
            Log.d(TAG,"m_id:"+id_list.get(0));
            args.putInt("M_ID",id_list.get(0));
            intent.putExtras(args);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Using the date value as the request code gives each date its own PendingIntent, while
        // FLAG_UPDATE_CURRENT refreshes the extras for a repeated date.
        PendingIntent pIntent = PendingIntent.getActivity(context,c_date, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_layout);

        remoteViews.setImageViewResource(R.id.iv_noti_icon, AppConstants.notification_icon);
        // Html.fromHtml turns the "<br />" separators and the colored markup into styled text for
        // the layout.
        remoteViews.setTextViewText(R.id.tv_noti_header,Html.fromHtml(m_name));

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(AppConstants.notification_icon)
                .setTicker("Movie Anniversary").setContentTitle(m_name)
                .setContentIntent(pIntent).setContent(remoteViews).setAutoCancel(false).build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = remoteViews;
        }


        // Because FLAG_AUTO_CANCEL is added after build(), the notification is removed when tapped
        // despite setAutoCancel(false).
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE;
        notification.ledARGB = 0xFFFFA500;
        notification.ledOnMS = 800; // Set led blink
        notification.ledOffMS = 1000; // Set led blink

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is the date value, so a second alarm for the same date replaces the earlier
        // notification, while different dates show side by side.
        notificationManager.notify(c_date, notification);

    }
}
