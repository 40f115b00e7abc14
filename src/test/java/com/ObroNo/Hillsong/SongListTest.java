/*
 * Tests for the song list that opens when a movie row is tapped. They cover fetching from the
 * service, storing the songs in the database, using that cache on a later visit, bringing stale
 * rows up to date, a movie with no songs, and search. Each test opens the list through openSongs
 * and reads the database through helper.
 */
package com.ObroNo.Hillsong;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.Activites.SongListActivity;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.SongModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    @Rule
    public AppHost host = new AppHost();

    MySQLiteHelper helper;

    @Before
    public void setUp() {
        // Uses the application context, so it reads the same database the screens write.
        helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Taps the movie in the given row of the movie list and waits for its songs.
     */
    static SongListActivity openSongs(int row) throws Exception {
        // A movie with no songs is also a result, so the wait ends once the list has an adapter or
        // the screen says "No Record Found".
        NavigationDrawerActivity movies = AppHost.movieList();
        ((ListView) movies.findViewById(R.id.lv_movie_list)).getChildAt(row).performClick();
        final SongListActivity songs = AppHost.next(movies);
        final ListView list = songs.findViewById(R.id.lv_main);
        AppHost.waitFor(() -> list.getAdapter() != null || AppHost.screenText(songs).contains("No Record Found"));
        return songs;
    }

    /**
     * Gives the cached song ids of a movie in database order as list text, such as "[1001, 1002]";
     * with no rows or a null result it gives "[]".
     */
    String songIds(int movieId) {
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<SongModel> songs = helper.GetSongByMovieId(movieId);
        if (songs != null) for (SongModel song : songs) ids.add(song.getSId());
        return ids.toString();
    }

    @Test
    public void tappingAMovieListsItsSongsAndStoresThem() throws Exception {
        SongListActivity songs = openSongs(0);
        assertTrue(AppHost.screenText(songs).startsWith("Morning Light\n"));
        assertEquals(3, ((ListView) songs.findViewById(R.id.lv_main)).getAdapter().getCount());
        // Row 0 is movie 101, and its three songs are stored in the order the service gave them.
        assertEquals("[1001, 1002, 1003]", songIds(101));
    }

    @Test
    public void aSecondVisitShowsTheCachedSongsWhenTheirDatesMatch() throws Exception {
        openSongs(0);
        // With the servers stopped, the second visit can only be served from the cached songs.
        AppHost.stopServers();
        SongListActivity again = openSongs(0);
        assertEquals(3, ((ListView) again.findViewById(R.id.lv_main)).getAdapter().getCount());
    }

    @Test
    public void aStaleCacheIsSyncedWithTheService() throws Exception {
        // song 9999 is gone from the service, song 1003 changed there since it was cached
        helper.AddSongList(9999, 101, "Old Song", "2016-01-01", "x", "old", "2015-01-01", "2015-01-01", "2015-01-01", "", "");
        // Song 9999 does not exist on the service, and song 1003 is cached with old words and 2015
        // dates. After the visit, 9999 must be gone, and 1003 must have the service's lyrics and
        // modified date.
        helper.AddSongList(1003, 101, "Quiet Place", "2016-03-09", "x", "old words", "2015-01-01", "2015-01-01", "2015-01-01", "", "");
        openSongs(0);
        assertEquals("[1001, 1002, 1003]", songIds(101));
        SongModel changed = helper.GetSongByMovieId(101).get(2);
        assertTrue(changed.getLyrics().startsWith("In the quiet place"));
        assertEquals("2016-04-01", changed.getModified_date());
    }

    @Test
    public void aMovieWithoutSongsSaysNoRecordFound() throws Exception {
        // Row 2 is movie 103, which has no songs: the screen must say so, the loading dialog must
        // be closed, and nothing may be stored.
        SongListActivity songs = openSongs(2);
        assertTrue(AppHost.screenText(songs).contains("No Record Found"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[]", songIds(103));
    }

    @Test
    public void searchFindsSongsByNameOrArtistInAnyCase() throws Exception {
        final SongListActivity songs = openSongs(0);
        final ListView list = songs.findViewById(R.id.lv_main);
        AppHost.tap(songs, R.id.iv_search);
        assertTrue(songs.findViewById(R.id.ll_search).isShown());
        ((EditText) songs.findViewById(R.id.et_search)).setText("Grace");
        AppHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppHost.screenText(songs).contains("Amazing Grace"));
        ((EditText) songs.findViewById(R.id.et_search)).setText("RIVERS");
        AppHost.waitFor(() -> AppHost.screenText(songs).contains("Dawn Song"));
        // The first cancel clears the query and brings back all three songs; a second cancel on an
        // empty query hides the search bar.
        AppHost.tap(songs, R.id.iv_search_canclce);
        AppHost.waitFor(() -> list.getAdapter().getCount() == 3);
        AppHost.tap(songs, R.id.iv_search_canclce);
        assertEquals(View.GONE, songs.findViewById(R.id.ll_search).getVisibility());
    }
}
