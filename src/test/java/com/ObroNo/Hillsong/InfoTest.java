/*
 * Drives the movie info screen end to end against the local service replacement that the AppHost
 * rule starts around each test. One test long-presses the first movie and checks that two
 * dialogues are stored for movie 101 before the dialogues button shows; it then follows that
 * button to the dialogues list. The other test follows the song button from the second movie and
 * checks that the info screen is finishing.
 */
package com.ObroNo.Hillsong;

import android.widget.ListView;

import com.ObroNo.Hillsong.Activites.DialoguesActivity;
import com.ObroNo.Hillsong.Activites.InfoActivity;
import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.Activites.SongListActivity;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void longPressOpensTheMovieInfoWhoseDialoguesAreFetchedStoredAndListed() throws Exception {
        NavigationDrawerActivity movies = AppHost.movieList();
        ((ListView) movies.findViewById(R.id.lv_movie_list)).getChildAt(0).performLongClick();
        final InfoActivity info = AppHost.next(movies);
        assertTrue(AppHost.screenText(info).startsWith("Morning Light\n"));
        // The container becoming visible is taken as the sign that the background fetch has ended,
        // before the stored rows are counted.
        AppHost.waitFor(() -> info.findViewById(R.id.ll_fab_dialogues).isShown());
        assertEquals(2, new MySQLiteHelper(info).GetDialogByMovieId(101).size());

        AppHost.tap(info, R.id.fab_dialogues);
        DialoguesActivity dialogues = AppHost.next(info);
        String screen = AppHost.screenText(dialogues);
        assertTrue(screen.startsWith("Morning Light\n"));
        assertTrue(screen.contains("We will sing together"));
        assertEquals(2, ((ListView) dialogues.findViewById(R.id.lv_dialog)).getAdapter().getCount());
    }

    @Test
    public void theSongButtonOpensTheMoviesSongs() throws Exception {
        NavigationDrawerActivity movies = AppHost.movieList();
        ((ListView) movies.findViewById(R.id.lv_movie_list)).getChildAt(1).performLongClick();
        InfoActivity info = AppHost.next(movies);
        AppHost.tap(info, R.id.fab_song_list);
        final SongListActivity songs = AppHost.next(info);
        AppHost.waitFor(() -> ((ListView) songs.findViewById(R.id.lv_main)).getAdapter() != null);
        assertTrue(AppHost.screenText(songs).startsWith("River of Grace\n"));
        assertTrue(AppHost.screenText(songs).contains("Flowing River"));
        // isFinishing shows that InfoActivity called finish when it started the song list.
        assertTrue(info.isFinishing());
    }
}
