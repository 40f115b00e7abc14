package com.ObroNo.Hillsong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.Activites.SplashActivity;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import lyricsservice.LyricsService;

/**
 * What the device and the outside world give the app in tests and in the start command: the
 * lyrics service replacement on 127.0.0.1, a local mail server, the launcher, and a wait for the
 * app's background tasks. As a rule, it runs both servers around each test.
 */
public class AppHost extends ExternalResource {

    @Override
    protected void before() throws Exception {
        startServers(LyricsService.DATA_FILE);
    }

    @Override
    protected void after() {
        stopServers();
    }

    public static LyricsService service;
    public static GreenMail mail;

    /**
     * Starts the service replacement on the given data file and the mail server, and points the
     * app's settings at both.
     */
    public static void startServers(String dataFile) throws Exception {
        stopServers();
        service = new LyricsService(new File(dataFile), 0);
        AppConstants.GET_MOVIE_BY_ACTOR_NAME_ENDPOINT = service.baseUrl() + "GetMovieByActorName?";
        AppConstants.GET_SONG_BY_MOVIE_ID_ENDPOINT = service.baseUrl() + "GetSongbyMovieId?";
        AppConstants.GET_DIALOGUES_BY_MOVIE_ID_ENDPOINT = service.baseUrl() + "GetDialoguesbyMovieId?";
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.setUser(AppConstants.SENDER_EMAIL, AppConstants.SENDER_EMAIL, AppConstants.PASSWORD);
        mail.start();
        AppConstants.SMTP_HOST = "127.0.0.1";
        AppConstants.SMTP_PORT = port;
    }

    public static void stopServers() {
        if (service != null) service.stop();
        if (mail != null) mail.stop();
        service = null;
        mail = null;
    }

    /**
     * Stores a movie in the app's cache the way its list screens do.
     */
    public static void cacheMovie(int id, String name, String releaseDate) {
        new MySQLiteHelper(RuntimeEnvironment.getApplication()).AddMovieList(id, releaseDate, name, "Hillsong Worship",
                "2020-01-01", "2020-01-01", "", "", "English", "", "", "", "", "", "", "");
    }

    /**
     * Records the last sync of the movie list as the given number of days ago.
     */
    public static void lastSyncDaysAgo(int days) {
        String time = new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
        new MySQLiteHelper(RuntimeEnvironment.getApplication()).AddSettingValue(1, time);
        SaveSharedPreference.setIsFirst(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Switches the device's network on or off.
     */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Runs the main looper, its clock and frames, letting real time pass for the background
     * threads, until the condition holds; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * The texts of every shown TextView in the activity's window, in layout order, one a line.
     */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    static void collectTexts(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Taps the view and lets the main looper run what the tap posted, as the time between two taps
     * does (ButterKnife's click listeners take no tap until then).
     */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the drawer with the header's menu icon and chooses the item.
     */
    public static void chooseMenuItem(NavigationDrawerActivity activity, int item) {
        tap(activity, R.id.iv_back_home);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the app and waits for the movie list to be filled.
     */
    public static NavigationDrawerActivity movieList() throws Exception {
        NavigationDrawerActivity activity = launch();
        final ListView list = activity.findViewById(R.id.lv_movie_list);
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    /**
     * Starts the app from the launcher intent and follows the splash screen to the next screen,
     * which it returns started and resumed.
     */
    public static <T extends Activity> T launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ObroNo.Hillsong", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return next(splash);
    }

    /**
     * Builds, starts and resumes the activity that the given one started last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
