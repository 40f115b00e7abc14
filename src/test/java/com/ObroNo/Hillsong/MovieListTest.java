package com.ObroNo.Hillsong;

import android.widget.ListView;

import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MovieListTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers("stubs/lyrics-service-data.json");
    }

    @After
    public void tearDown() {
        AppHost.stopServers();
    }

    @Test
    public void launcherReachesTheMovieListLoadedFromTheService() throws Exception {
        final NavigationDrawerActivity activity = AppHost.launch();
        final ListView list = activity.findViewById(R.id.lv_movie_list);
        AppHost.waitFor(() -> list.getAdapter() != null);
        // the five albums by the searched artist, newest first, plus the footer
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(5, new MySQLiteHelper(activity).GetAllMovieList().size());
    }
}
