/*
 * Robolectric tests for the release-anniversary notification and the daily reminder of
 * NotificationService. For anniversaries, a DATE_CHANGED broadcast schedules an alarm when
 * notifications are allowed and today is not yet handled; firing that alarm posts a notification
 * whose text lists cached movies by anniversary and whose intent opens a movie list or one movie's
 * songs. For the reminder, SplashActivity starts the service, and the tests move the main looper's
 * clock while switching the display on and off to reach its countdown.
 * screenGoesOffAndCountdownAlmostPasses changes the default time zone, which tearDown restores
 * from the value saved in setUp.
 */
package com.ObroNo.Hillsong;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ObroNo.Hillsong.Activites.DirectMovieListActivity;
import com.ObroNo.Hillsong.Activites.DirectSongListActivity;
import com.ObroNo.Hillsong.Activites.SplashActivity;
import com.ObroNo.Hillsong.Service.NotificationService;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDisplay;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    Application app;
    /**
     * Saved in setUp so tearDown can undo the default zone the reminder helper sets.
     */
    TimeZone zone;

    @Rule
    public AppHost host = new AppHost();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Caches a movie released on today's month and day, the given number of years ago.
     */
    static void cacheReleasedYearsAgo(int id, String name, int years) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; years 0 gives today's date, which the
        // notification reports as "released today".
        AppHost.cacheMovie(id, name, String.format("%d-%02d-%02d", c.get(Calendar.YEAR) - years, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
    }

    List<Notification> notifications() {
        // The shadow NotificationManager keeps every posted notification, in the order the tests
        // index them.
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Sends the date change the system sends, then fires the alarm it set; returns what the
     * notification opens.
     */
    Intent dateChangesAndAlarmFires() throws Exception {
        // The looper must idle after the broadcast for the receiver to set the alarm, and again
        // after the alarm fires for the notification to be posted.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        alarm.operation.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(notifications().get(0).contentIntent).getSavedIntent();
    }

    /**
     * The text the posted notification shows.
     */
    String shownText() {
        // The notification uses a custom content view, so it is inflated into a frame to read the
        // header text view.
        View shown = notifications().get(0).contentView.apply(app, new FrameLayout(app));
        return ((TextView) shown.findViewById(R.id.tv_noti_header)).getText().toString();
    }

    @Test
    public void anniversariesAreNotifiedOneLineEachInGroupOrderAndOpenTheirList() throws Exception {
        cacheReleasedYearsAgo(1, "Five Years On", 5);
        cacheReleasedYearsAgo(3, "Twenty Years On", 20);
        cacheReleasedYearsAgo(4, "Ten Years On", 10);
        cacheReleasedYearsAgo(5, "Three Years On", 3);
        // All four are years ago, so they appear as 20, 10 and 5 years in that order, followed by
        // the 3-year one as an other year.
        Intent opens = dateChangesAndAlarmFires();
        // none released this year: one line each, 20, 10 and 5 years, then other years
        assertEquals("Twenty Years On 20 years ago today\nTen Years On 10 years ago today\n"
                + "Five Years On 5 years ago today\nThree Years On released on this day", shownText());

        assertEquals(DirectMovieListActivity.class.getName(), opens.getComponent().getClassName());
        DirectMovieListActivity list = Robolectric.buildActivity(DirectMovieListActivity.class, opens).setup().get();
        // Four rows, one per cached movie, because this list has no footer.
        assertEquals(4, ((ListView) list.findViewById(R.id.lv_main)).getAdapter().getCount());
        assertTrue(AppHost.screenText(list).contains("Three Years On"));
    }

    @Test
    public void oneMovieReleasedTodayOpensItsSongs() throws Exception {
        // A single movie released today sends the notification to its songs instead of to a movie
        // list.
        cacheReleasedYearsAgo(101, "Morning Light", 0);
        Intent opens = dateChangesAndAlarmFires();
        assertEquals("Morning Light released today", shownText());
        assertEquals(DirectSongListActivity.class.getName(), opens.getComponent().getClassName());
        final DirectSongListActivity songs = Robolectric.buildActivity(DirectSongListActivity.class, opens).setup().get();
        AppHost.waitFor(() -> ((ListView) songs.findViewById(R.id.lv_main)).getAdapter() != null);
        // The song screen starts with the movie's name on its own line, above the songs loaded for
        // movie 101.
        assertTrue(AppHost.screenText(songs).startsWith("Morning Light\n"));
        assertTrue(AppHost.screenText(songs).contains("Amazing Grace"));
    }

    @Test
    public void theSummaryIsMadeOnceADayAndNotWithNotificationsOff() throws Exception {
        cacheReleasedYearsAgo(1, "Five Years On", 5);
        // With notifications off, the broadcast must not schedule an alarm.
        SaveSharedPreference.setAllowNotification(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms().getNextScheduledAlarm());

        SaveSharedPreference.setAllowNotification(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // today was handled by the first broadcast
        assertNull(alarms().getNextScheduledAlarm());
    }

    /**
     * At noon, creates the service the app started with the screen on, turns the screen off after
     * four ticks and waits until one minute before the countdown passes; returns the service.
     */
    ServiceController<NotificationService> screenGoesOffAndCountdownAlmostPasses(Intent start) {
        // The GMT hour picks the offset: at 15 GMT the zone is GMT-3, at 0 it is GMT+12 and at 23
        // it is GMT-11, so local time falls in the noon hour.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // from GMT-11 to GMT+12: noon there
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - now.get(Calendar.HOUR_OF_DAY))));
        Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_ON);
        // Runs onStartCommand with flags 0 and start id 1, as if the system had started the intent
        // the splash sent.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        // the ticks at 2, 4, 6 and 8 minutes see the screen on; the last restarts the countdown
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.MINUTES);
        Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
        // The clock is at 9 + 118 = 127 minutes, 119 after the restart at the 8-minute tick, so
        // the countdown ends just after this.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(118, TimeUnit.MINUTES);
        return service;
    }

    @Test
    public void theServiceTheAppStartsRemindsOnceADay() throws Exception {
        // getNextStartedService returns the intent the splash used to start the service.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent start = Shadows.shadowOf(splash).getNextStartedService();
        ServiceController<NotificationService> service = screenGoesOffAndCountdownAlmostPasses(start);
        assertEquals(0, notifications().size());
        // Two more minutes take the clock past the end of the countdown, so exactly one reminder
        // is posted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        assertEquals(1, notifications().size());
        Notification reminder = notifications().get(0);
        assertEquals(app.getString(R.string.notification_title), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // the service restarts itself and counts down again: no second reminder today
        service.destroy();
        // Destroying the service makes it start itself again, and that start is the next service
        // intent the app records.
        Intent restart = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), restart.getComponent().getClassName());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        screenGoesOffAndCountdownAlmostPasses(restart);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        assertEquals(0, notifications().size());
    }
}
