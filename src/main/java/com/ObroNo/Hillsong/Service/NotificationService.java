/*
 * Runs as a service that counts down notification_time minutes in two-minute ticks, restarting the
 * count whenever a tick finds the screen on. Once a full countdown passes with the screen off
 * during working hours, it posts a reminder notification at most once per stored display date and
 * stops itself. Stopping triggers onDestroy, which starts the service again, and onTaskRemoved
 * schedules a restart five seconds later. Together these keep the cycle going: each new instance
 * begins a fresh countdown in onCreate.
 */
package com.ObroNo.Hillsong.Service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.ObroNo.Hillsong.Activites.SplashActivity;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;

public class NotificationService extends Service {
    CountDownTimer countDownTimer;
    /**
     * 1 * 120 * 1000 = 120,000 ms, so the timer ticks every two minutes.
     */
    private final long interval = 1 * 120 * 1000;

    /**
     * Read once when the instance is created. For example, a notification_time of 30 gives
     * 1,800,000 ms, or fifteen ticks.
     */
    private long startTime = AppConstants.notification_time * 60L * 1000L;
    String TAG = "&&&&&&";
    Context context = this;

    AppUtills appUtills;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        appUtills = new AppUtills(context);

        Log.d(TAG, "onCreate Notification service");

        countDownTimer = new CountDownTimer(startTime, interval) {

            public void onTick(long millisUntilFinished) {


                // Any tick that sees the screen on restarts the full countdown. onFinish is
                // reached only if every tick saw the screen off. start() ticks at once, so that
                // first tick is not checked, and the restart is posted to run after this tick has
                // queued the next one, which its cancel() then drops.
                if (appUtills.isScreenOn(context) && millisUntilFinished <= startTime - interval) {
                    new Handler().post(new Runnable() {
                        public void run() {
                            cancel();
                            start();
                        }
                    });

                } else {
                    Log.d(TAG, "screen off");
                }

            }

            public void onFinish() {

                    // Outside working hours the countdown simply restarts, so the service waits
                    // another full period before checking again.
                    if (appUtills.isWorkingHour()) {
                        // The stored display date limits the notification to once per date value,
                        // but the service still stops and restarts either way.
                        if(SaveSharedPreference.getDisplay_date(context)!=appUtills.today_date()) {
                            SaveSharedPreference.setDisplay_date(context,appUtills.today_date());
                            My_Notification();

                        }

                        // This ends the instance; onDestroy then starts a new one, which begins a
                        // fresh countdown.
                        stopService(new Intent(NotificationService.this, NotificationService.class));

                        Log.d(TAG, "start service itself");

                    } else {
                        Log.d(TAG, "restart");
                        start();
                    }
                }
        }.start();


        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, " on destroy");

        // Starting the service from its own onDestroy is what keeps it running after each
        // stopService.
        startService(new Intent(NotificationService.this, NotificationService.class));
        super.onDestroy();

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, " on task removed");
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.setPackage(getPackageName());

        // FLAG_ONE_SHOT lets the PendingIntent be used only once. ELAPSED_REALTIME does not wake
        // the device, so the restart happens five seconds later or at the next wake-up.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }


    /**
     * Builds the reminder from the notification_layout views and opens SplashActivity on a new or
     * cleared task. Notification id 0 means each new reminder replaces the previous one.
     */
    private void My_Notification() {
        final NotificationCompat.Builder builder;
        PendingIntent pIntent;
        Notification notification;
        Intent intent = new Intent(context,SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_layout);

        remoteViews.setImageViewResource(R.id.iv_noti_icon, AppConstants.notification_icon);
        remoteViews.setTextViewText(R.id.tv_noti_header, getResources().getString(R.string.notification_title)+"\n"+getResources().getString(R.string.notification_content));



        pIntent = PendingIntent.getActivity(context, 23, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(context);
        notification = builder.setSmallIcon(AppConstants.notification_icon)
                .setTicker(getResources().getString(R.string.notification_bar_top)).setContentTitle(getResources().getString(R.string.notification_title))
                .setContentIntent(pIntent).setContent(remoteViews).setAutoCancel(true).build();
        // bigContentView exists only from Jelly Bean on, so older devices show only the normal
        // content view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = remoteViews;
        }


        // These flags are added after build(). Auto-cancel removes the notification when it is
        // tapped, and the LED blinks 800 ms on and 1000 ms off.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE;
        notification.ledARGB = 0xFFFFA500;
        notification.ledOnMS = 800; // Set led blink
        notification.ledOffMS = 1000; // Set led blink
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
        Log.d(TAG, "notification");

    }



}
