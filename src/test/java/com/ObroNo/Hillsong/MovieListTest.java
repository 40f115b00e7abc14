/*
 * Robolectric tests for the movie list: the first load from the service, choosing between cache
 * and service by the age of the last sync, merging into a stale cache, paging by scroll, pull to
 * refresh and the offline panel. Each test prepares the cache, sync age, servers and network
 * through AppHost, launches the drawer activity and polls with AppHost.waitFor, because loading
 * runs in the background. Checks read both the adapter count, which includes a footer row while
 * more pages may come, and the cached ids read back through MySQLiteHelper. tearDown puts
 * DATA_LIMIT back to 30 because the paging test lowers this static page size.
 */
package com.ObroNo.Hillsong;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.AppAsyncTask.MovieServiceCallTask;
import com.ObroNo.Hillsong.CallBackInterface.MovieServiceResponse;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MovieListTest {

    /**
     * Holds the data files written by manyMovies; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public AppHost host = new AppHost();

    MySQLiteHelper helper;

    @Before
    public void setUp() {
        // Opened on the application context, so it reads the database the activities write and
        // cachedIds sees their results.
        helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppConstants.DATA_LIMIT = 30;
    }

    /**
     * Ids in the order GetAllMovieList returns them; tests compare the list's toString, such as
     * "[101, 102, 103, 104, 105]".
     */
    ArrayList<Integer> cachedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (MovieModel movie : helper.GetAllMovieList()) ids.add(movie.getMovieId());
        return ids;
    }

    /**
     * A data file of n movies by the searched artist, movie i released i days before 2020-12-31.
     */
    String manyMovies(int n) throws Exception {
        StringBuilder movies = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Month and day count back in blocks of 28: i=1 gives 2020-12-28, i=28 gives
            // 2020-12-01, i=29 gives 2020-11-28 and i=50 gives 2020-11-07, so a higher id is an
            // older release.
            movies.append(i > 1 ? "," : "").append(String.format(
                    "{\"MovieId\":%d,\"MovieName\":\"Album %d\",\"ReleaseDate\":\"2020-%02d-%02d\",\"Actors_Actresses\":\"Hillsong\",\"MovieType\":\"Hollywood\",\"Language\":\"English\"}",
                    i, i, 12 - (i - 1) / 28, 28 - (i - 1) % 28));
        }
        // The movies go into a JSON object with empty song and dialogue arrays; the file path is
        // what AppHost.startServers takes.
        File data = folder.newFile();
        Files.write(data.toPath(), ("{\"movies\":[" + movies + "],\"songs\":[],\"dialogues\":[]}").getBytes());
        return data.getPath();
    }

    @Test
    public void launcherReachesTheMovieListLoadedFromTheService() throws Exception {
        final NavigationDrawerActivity activity = AppHost.launch();
        final ListView list = activity.findViewById(R.id.lv_movie_list);
        AppHost.waitFor(() -> list.getAdapter() != null);
        // the five albums by the searched artist, newest first, plus the footer
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("[101, 102, 103, 104, 105]", cachedIds().toString());
    }

    @Test
    public void freshCacheIsShownWithoutAskingTheService() throws Exception {
        // Because the sync is one day old and the servers are stopped, the list can only come from
        // the cache; a count of 2 is the cached movie plus the footer.
        AppHost.cacheMovie(7, "Cached Album", "2019-01-01");
        AppHost.lastSyncDaysAgo(1);
        AppHost.stopServers();
        NavigationDrawerActivity activity = AppHost.launch();
        ListView list = activity.findViewById(R.id.lv_movie_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[7]", cachedIds().toString());
    }

    @Test
    public void staleCacheMergesTheNewestRecordsUpToTheCachedOnes() throws Exception {
        // The service has albums 1..50; the cache has 11..50 and is older than the update interval.
        AppHost.startServers(manyMovies(50));
        for (int i = 11; i <= 50; i++) {
            // Uses the same date formula as manyMovies, so the cached rows match the service's
            // rows for ids 11 to 50.
            AppHost.cacheMovie(i, "Album " + i, String.format("2020-%02d-%02d", 12 - (i - 1) / 28, 28 - (i - 1) % 28));
        }
        AppHost.lastSyncDaysAgo(8);
        final NavigationDrawerActivity activity = AppHost.launch();
        // method 3 brings 1..40, method 4 goes on from 41 and stops at the cached 41
        AppHost.waitFor(() -> helper.GetAllMovieList().size() == 50);
        // Album 1 has the newest date, so a newest-first order puts id 1 first and id 50 last.
        assertEquals(1, (int) cachedIds().get(0));
        assertEquals(50, (int) cachedIds().get(49));
    }

    @Test
    public void aStaleSyncWithAnEmptyCacheShowsTheMergedRecords() throws Exception {
        // With an empty cache and a stale sync, the result must still be exactly the five service
        // albums.
        AppHost.lastSyncDaysAgo(8);
        AppHost.movieList();
        assertEquals("[101, 102, 103, 104, 105]", cachedIds().toString());
    }

    @Test
    public void eachServiceCallGetsItsOwnReplyAndAnErrorStatusIsAnError() throws Exception {
        // Each task gets identifier i + 1 and its reply lands in slot identifier - 1, so a reply
        // in the wrong slot would show which call it belonged to.
        final String[] replies = new String[3];
        MovieServiceResponse delegate = new MovieServiceResponse() {
            public void OnReceiveResult(String response, int method_identifier) {
                replies[method_identifier - 1] = response;
            }

            public void OnError(String error, int method_identifier) {
                replies[method_identifier - 1] = "error";
            }
        };
        // the service answers a limit that is no number with status 400 and the exception's text
        String[][] calls = {{"1", "0"}, {"1", "1"}, {"one", "0"}};
        for (int i = 0; i < 3; i++) {
            MovieServiceCallTask task = new MovieServiceCallTask(calls[i][0], calls[i][1], i + 1);
            task.delegate = delegate;
            task.execute();
        }
        // all three requests are answered before any result is handed on
        CountDownLatch answered = new CountDownLatch(1);
        // execute() queues each task on SERIAL_EXECUTOR, so this runnable runs only after the
        // three background parts finish; results still reach the main thread later, hence the
        // waitFor.
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        answered.await();
        AppHost.waitFor(() -> replies[2] != null);
        assertEquals(101, new JSONArray(replies[0]).getJSONObject(0).getInt("MovieId"));
        assertEquals(102, new JSONArray(replies[1]).getJSONObject(0).getInt("MovieId"));
        assertEquals("error", replies[2]);
    }

    @Test
    public void scrollingLoadsPageAfterPageUntilNoRecordIsFound() throws Exception {
        // A page size of 2 splits the five albums into pages of 2, 2 and 1.
        AppConstants.DATA_LIMIT = 2;
        final NavigationDrawerActivity activity = AppHost.launch();
        final ListView list = activity.findViewById(R.id.lv_movie_list);
        // each page ends with the footer in view, which asks for the next page
        AppHost.waitFor(() -> list.getAdapter() != null);
        AppHost.waitFor(() -> {
            // scroll the last album to the top, so the footer comes into view
            list.setSelection(list.getCount() - 2);
            // The loop ends once the footer is removed, and the final count of 5 is the albums
            // alone, with no footer row.
            return list.getFooterViewsCount() == 0;
        });
        assertEquals("[101, 102, 103, 104, 105]", cachedIds().toString());
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void pullToRefreshReloadsTheListFromTheService() throws Exception {
        final NavigationDrawerActivity activity = AppHost.launch();
        final ListView list = activity.findViewById(R.id.lv_movie_list);
        AppHost.waitFor(() -> list.getAdapter() != null);
        // Removes cached records so that only a reload from the service can bring the count back
        // to five.
        helper.DeleteFirstNRecord(3);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_movie_list);
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 10 to 610 in steps of 30, far enough that the layout starts
        // refreshing, as the next assertion checks.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 610; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner's animation, whose end calls the listener, runs only on a real screen.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Both conditions are needed: the records are back and the spinner has been stopped.
        AppHost.waitFor(() -> helper.GetAllMovieList().size() == 5 && !swipe.isRefreshing());
    }

    @Test
    public void offlineWithNoCacheShowsTheNoInternetPanelWhoseButtonRetries() throws Exception {
        // Offline with an empty cache, the panel must show; once online again, its refresh button
        // must load the five albums and hide it.
        AppHost.setOnline(false);
        final NavigationDrawerActivity activity = AppHost.launch();
        View panel = activity.findViewById(R.id.ll_nointernet);
        assertTrue(panel.isShown());
        AppHost.setOnline(true);
        AppHost.tap(activity, R.id.btn_refresh);
        AppHost.waitFor(() -> !panel.isShown());
        assertEquals(5, helper.GetAllMovieList().size());
    }

    @Test
    public void offlineWithAStaleCacheShowsTheCache() throws Exception {
        // A 30-day-old sync while offline still shows the cache instead of the panel; a count of 2
        // is the movie plus the footer.
        AppHost.cacheMovie(7, "Cached Album", "2019-01-01");
        AppHost.lastSyncDaysAgo(30);
        AppHost.setOnline(false);
        NavigationDrawerActivity activity = AppHost.launch();
        assertFalse(activity.findViewById(R.id.ll_nointernet).isShown());
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_movie_list)).getAdapter().getCount());
    }
}
