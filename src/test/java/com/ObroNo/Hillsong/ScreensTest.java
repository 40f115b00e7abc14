/*
 * Robolectric tests that start the app from its launcher through AppHost and drive it as a user
 * would, with the lyrics service replacement and the local mail server running around each test.
 * Most tests reach the filled movie list first, then use the drawer, header icons, search bar or
 * back key. They check what the screens show and the intents the activities start, along with
 * dialogs, toasts, stored preferences and the movie cache. Within one test, app state persists
 * across launches, and some tests rely on that.
 */
package com.ObroNo.Hillsong;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ObroNo.Hillsong.Activites.AboutUsActivity;
import com.ObroNo.Hillsong.Activites.FavouriteListActivity;
import com.ObroNo.Hillsong.Activites.MoreAppActivity;
import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.Activites.RequestLyricsActivity;
import com.ObroNo.Hillsong.Activites.SettingActivity;
import com.ObroNo.Hillsong.Activites.TodayReleaseActivity;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The rule starts both servers before each test and stops them after, so each test gets its
     * own servers and endpoints pointed at them.
     */
    @Rule
    public AppHost host = new AppHost();

    /**
     * For drawer items that start another screen or an outside intent: it opens the drawer, picks
     * the item and returns the intent the movie list started. Robolectric takes that intent off
     * the activity's queue, so later calls see only their own.
     */
    static Intent choose(NavigationDrawerActivity movies, int item) {
        AppHost.chooseMenuItem(movies, item);
        return Shadows.shadowOf(movies).getNextStartedActivity();
    }

    @Test
    public void eachDrawerItemDoesItsThing() throws Exception {
        NavigationDrawerActivity movies = AppHost.movieList();
        AppHost.tap(movies, R.id.iv_back_home);
        // the drawer slides open as the screen is drawn: it is at least opening
        Object drawer = movies.findViewById(R.id.nav_view).getLayoutParams();
        // openState is not public, so it is read by reflection; any non-zero value means the
        // drawer is opening or open, which is all the check needs while the slide is still
        // running.
        Field openState = drawer.getClass().getDeclaredField("openState");
        openState.setAccessible(true);
        assertTrue(openState.getInt(drawer) != 0);

        AppHost.chooseMenuItem(movies, R.id.nav_about_us);
        // next builds the About screen from the intent the drawer item started, then starts and
        // resumes it.
        AboutUsActivity about = AppHost.next(movies);
        // The version line comes from the package's versionName formatted through
        // R.string.version.
        assertTrue(AppHost.screenText(about).contains(about.getString(R.string.app_name) + "\nVersion 1.0"));
        // The header's back icon calls onBackPressed, which finishes the About screen.
        AppHost.tap(about, R.id.iv_back_home);
        assertTrue(about.isFinishing());

        Intent share = choose(movies, R.id.nav_share_app);
        // Sharing goes through a chooser, so the text is read from the wrapped intent under
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(movies.getString(R.string.share_link) + "com.ObroNo.Hillsong", text.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("market://details?id=com.ObroNo.Hillsong", choose(movies, R.id.nav_rate_us).getDataString());

        AppHost.chooseMenuItem(movies, R.id.nav_more_app);
        MoreAppActivity more = AppHost.next(movies);
        // The More Apps screen opens its store link only when its button is tapped, so the intent
        // is read from that screen and not from the movie list.
        AppHost.tap(more, R.id.btn_more_app);
        Intent store = Shadows.shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(more.getString(R.string.more_app_link), store.getDataString());

        assertEquals(SettingActivity.class.getName(), choose(movies, R.id.nav_setting).getComponent().getClassName());
        assertEquals(FavouriteListActivity.class.getName(), choose(movies, R.id.nav_fav).getComponent().getClassName());
        assertEquals(RequestLyricsActivity.class.getName(), choose(movies, R.id.nav_request_song).getComponent().getClassName());
        assertEquals(TodayReleaseActivity.class.getName(), choose(movies, R.id.nav_today_release).getComponent().getClassName());
        // After the last item is chosen, no drawer may still show, so choosing an item closes it.
        assertFalse(((DrawerLayout) movies.findViewById(R.id.drawer_layout)).isDrawerVisible(Gravity.START));
    }

    @Test
    public void theRatingPromptComesFromTheFifthStartUntilAnsweredForGood() throws Exception {
        // Starts one to four build a fresh splash and movie list each time, but the stored state
        // carries over, so the count keeps rising; none of these may show an AlertDialog.
        for (int start = 1; start < 5; start++) {
            AppHost.launch();
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        }
        AppHost.launch();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral answer only puts the prompt off; the next launch must show a new dialog,
        // which assertNotSame checks.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        NavigationDrawerActivity later = AppHost.launch();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        // The positive answer opens the store page for the package, and after it no launch shows
        // the prompt again.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.ObroNo.Hillsong", Shadows.shadowOf(later).getNextStartedActivity().getDataString());

        AppHost.launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void settingsAreRestoredStoredAndDecideWhereTheListComesFrom() throws Exception {
        // One movie is cached and the last sync is marked as today, so with the default update
        // interval the list would come from the cache.
        AppHost.cacheMovie(7, "Cached Album", "2019-01-01");
        AppHost.lastSyncDaysAgo(0);
        NavigationDrawerActivity movies = AppHost.movieList();
        AppHost.chooseMenuItem(movies, R.id.nav_setting);
        SettingActivity settings = AppHost.next(movies);
        // With nothing changed, the screen shows the defaults: weekly updates, notifications on,
        // auto play off.
        assertTrue(((RadioButton) settings.findViewById(R.id.radio_every_week)).isChecked());
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_notification)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_auto_play)).isChecked());

        // Each click is written to the preferences at once, with no save step; "every time" is
        // stored as 0.
        settings.findViewById(R.id.radio_every_time).performClick();
        settings.findViewById(R.id.switch_auto_play).performClick();
        settings.findViewById(R.id.switch_notification).performClick();
        assertEquals(0, SaveSharedPreference.getUser_selected_update_time(settings));
        assertTrue(SaveSharedPreference.getAutoPlay(settings));
        assertFalse(SaveSharedPreference.getAllowNotification(settings));

        AppHost.chooseMenuItem(movies, R.id.nav_setting);
        // Reopening proves the screen reads its state back from the preferences and not from the
        // old instance.
        SettingActivity reopened = AppHost.next(movies);
        assertTrue(((RadioButton) reopened.findViewById(R.id.radio_every_time)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switch_auto_play)).isChecked());

        // "every time": even a cache synced today is refreshed from the service at the next start
        AppHost.movieList();
        // With "every time" set, the next start reloads from the service: waiting for five movies
        // with id 101 first shows the cache was rebuilt and the cached album is gone.
        MySQLiteHelper helper = new MySQLiteHelper(movies);
        AppHost.waitFor(() -> helper.GetAllMovieList().size() == 5);
        assertEquals(101, helper.GetAllMovieList().get(0).getMovieId());
    }

    @Test
    public void todaysReleasesListsTheCachedMoviesOfThisDayAndSearchesThem() throws Exception {
        Calendar c = Calendar.getInstance();
        // Today's month and day as "-MM-DD", with 1 added because Calendar months start at 0; 5
        // March gives "-03-05".
        String today = String.format("-%02d-%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        NavigationDrawerActivity movies = AppHost.movieList();
        AppHost.chooseMenuItem(movies, R.id.nav_today_release);
        TodayReleaseActivity none = AppHost.next(movies);
        // Until the matching albums are cached, none of the loaded movies falls on today's day, so
        // the empty message shows.
        assertTrue(AppHost.screenText(none).contains(none.getString(R.string.no_movie_release_today)));

        // These two albums have today's month and day but different years, so both listing shows
        // the match ignores the year.
        AppHost.cacheMovie(8, "Anniversary Album", (c.get(Calendar.YEAR) - 3) + today);
        AppHost.cacheMovie(9, "Birthday Album", (c.get(Calendar.YEAR) - 7) + today);
        AppHost.chooseMenuItem(movies, R.id.nav_today_release);
        final TodayReleaseActivity releases = AppHost.next(movies);
        final ListView list = releases.findViewById(R.id.lv_movie_list);
        assertEquals(2, list.getAdapter().getCount());
        AppHost.tap(releases, R.id.iv_search);
        ((EditText) releases.findViewById(R.id.et_search)).setText("birthday");
        // The lowercase query still finds "Birthday Album", and the wait is needed because the
        // filter does not apply at once.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppHost.screenText(releases).contains("Birthday Album"));
    }

    @Test
    public void searchFiltersTheMovieListAndClosesAgain() throws Exception {
        final NavigationDrawerActivity movies = AppHost.movieList();
        final ListView list = movies.findViewById(R.id.lv_movie_list);
        AppHost.tap(movies, R.id.iv_search);
        assertTrue(movies.findViewById(R.id.ll_search).isShown());
        ((EditText) movies.findViewById(R.id.et_search)).setText("UNITED");
        // the match and the footer
        AppHost.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(AppHost.screenText(movies).contains("River of Grace"));
        // Cancel clears the query and restores the full list; the search back icon then swaps the
        // search bar for the main header.
        AppHost.tap(movies, R.id.iv_search_canclce);
        AppHost.waitFor(() -> list.getAdapter().getCount() == 6);
        AppHost.tap(movies, R.id.iv_search_back);
        assertTrue(movies.findViewById(R.id.ll_main).isShown());
        assertFalse(movies.findViewById(R.id.ll_search).isShown());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyWarns() throws Exception {
        NavigationDrawerActivity movies = AppHost.movieList();
        // The first back only warns with a toast.
        movies.onBackPressed();
        assertEquals(movies.getString(R.string.backpress), ShadowToast.getTextOfLatestToast());
        assertFalse(movies.isFinishing());
        // Idling 2.1 s lets the two-second window lapse, so the next back warns again instead of
        // leaving.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        movies.onBackPressed();
        assertFalse(movies.isFinishing());
        // A second back inside the window finishes the screen.
        movies.onBackPressed();
        assertTrue(movies.isFinishing());
    }
}
