/*
 * Exercises the lyrics screen and its audio player under Robolectric, with the AppHost rule
 * serving lyrics and mail locally. setUp creates two empty .mp3 files and a text file on external
 * storage. It registers each of them with ShadowMediaPlayer as a two-minute clip, so the player
 * can prepare them without real audio. openLyrics goes from the movie list to the first song's
 * lyrics. player reads the activity's mediaPlayer field, and imageOf reports which drawable
 * resource an ImageView shows.
 */
package com.ObroNo.Hillsong;

import android.Manifest;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ObroNo.Hillsong.Activites.FavouriteListActivity;
import com.ObroNo.Hillsong.Activites.LyricsActivity;
import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.Activites.SongListActivity;
import com.ObroNo.Hillsong.CustomClass.Custom_font_textview;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    /**
     * Built by the first openLyrics call and kept for the rest of the test, so later visits and
     * drawer choices start from the same movie list.
     */
    NavigationDrawerActivity movies;
    File storage;

    @Rule
    public AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // the device's storage and media player, as the host gives them
        storage = Environment.getExternalStorageDirectory();
        // The Music folder gives the folder browser a level to enter.
        new File(storage, "Music").mkdirs();
        for (String name : new String[]{"hymn.mp3", "Music/psalm.mp3", "notes.txt"}) {
            File file = new File(storage, name);
            file.createNewFile();
            // MediaInfo(120000, 0) is a duration of 120 000 ms with no preparation delay.
            // notes.txt is registered as well, so a refusal of it cannot come from the player
            // failing to open the file.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
    }

    /**
     * Opens the first movie's songs from the movie list and taps the first song.
     */
    LyricsActivity openLyrics() throws Exception {
        // Only the first call launches the app; later calls reuse the list, so a favourite set on
        // one visit is seen on the next.
        if (movies == null) movies = AppHost.movieList();
        ((ListView) movies.findViewById(R.id.lv_movie_list)).getChildAt(0).performClick();
        final SongListActivity songs = AppHost.next(movies);
        final ListView list = songs.findViewById(R.id.lv_main);
        // Songs arrive from the service on a background task, so the list has no rows to click
        // until it is filled.
        AppHost.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return AppHost.next(songs);
    }

    static MediaPlayer player(LyricsActivity lyrics) throws Exception {
        // Reads the mediaPlayer field by reflection, whatever its access; renaming that field in
        // LyricsActivity breaks these tests at run time, not at compile time.
        Field field = LyricsActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(lyrics);
    }

    static int imageOf(LyricsActivity lyrics, int id) {
        // getCreatedFromResId gives the resource the drawable was inflated from, so the assertions
        // can compare it with R.drawable ids.
        return Shadows.shadowOf(((ImageView) lyrics.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the player and its track dialog, and waits for the storage scan.
     */
    static Dialog openTrackDialog(LyricsActivity lyrics) throws Exception {
        // The list icon is tapped only after the first tap has shown the player, and the wait
        // covers the adapter being set after the tap returns.
        AppHost.tap(lyrics, R.id.btn_floating);
        AppHost.tap(lyrics, R.id.iv_list);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> ((ListView) dialog.findViewById(R.id.lv_audio_list)).getAdapter() != null);
        return dialog;
    }

    @Test
    public void theLyricsOfATappedSongShowInTheCustomFont() throws Exception {
        LyricsActivity lyrics = openLyrics();
        TextView text = lyrics.findViewById(R.id.tv_lyrics_display);
        assertTrue(text instanceof Custom_font_textview);
        assertTrue(text.getText().toString().startsWith("Amazing grace, how sweet the sound"));
        // Inequality with Typeface.DEFAULT is taken as proof that the asset font was applied.
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
        assertTrue(AppHost.screenText(lyrics).startsWith("Amazing Grace\n"));
    }

    @Test
    public void theHeartAddsAndRemovesAFavouriteThatTheDrawerListShows() throws Exception {
        LyricsActivity lyrics = openLyrics();
        // On this screen the header's iv_search view is the heart: one tap adds the song and swaps
        // in the filled icon.
        AppHost.tap(lyrics, R.id.iv_search);
        assertEquals(R.drawable.ic_favorite, imageOf(lyrics, R.id.iv_search));

        AppHost.chooseMenuItem(movies, R.id.nav_fav);
        FavouriteListActivity favourites = AppHost.next(movies);
        assertTrue(AppHost.screenText(favourites).contains("Amazing Grace"));
        assertFalse(favourites.findViewById(R.id.ll_nodata).isShown());

        // A second visit builds a new LyricsActivity, so the filled heart must come from the
        // stored favourites.
        LyricsActivity again = openLyrics();
        assertEquals(R.drawable.ic_favorite, imageOf(again, R.id.iv_search));
        AppHost.tap(again, R.id.iv_search);
        assertEquals(R.drawable.ic_favorite_blank, imageOf(again, R.id.iv_search));
        AppHost.chooseMenuItem(movies, R.id.nav_fav);
        FavouriteListActivity empty = AppHost.next(movies);
        assertTrue(empty.findViewById(R.id.ll_nodata).isShown());
    }

    @Test
    public void aScannedTrackPlaysPausesSeeksAndIsOfferedAgainOnTheNextVisit() throws Exception {
        // The permission is granted before the screen opens, so the scan can read storage; the
        // permission test below starts without it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LyricsActivity lyrics = openLyrics();
        Dialog dialog = openTrackDialog(lyrics);
        ListView tracks = dialog.findViewById(R.id.lv_audio_list);
        // Of the three files set up, two are expected, matching the two .mp3 files.
        assertEquals(2, tracks.getAdapter().getCount());
        tracks.performItemClick(tracks.getChildAt(0), 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals("hymn.mp3", ((TextView) lyrics.findViewById(R.id.tv_songname)).getText().toString());

        AppHost.tap(lyrics, R.id.iv_play_pause);
        assertTrue(player(lyrics).isPlaying());
        assertEquals(R.drawable.vac_pause, imageOf(lyrics, R.id.iv_play_pause));

        SeekBar seekBar = lyrics.findViewById(R.id.seekbar);
        // The bar has no width until a layout pass has run, and before that a touch position
        // cannot map to progress.
        AppHost.waitFor(() -> seekBar.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // Example: a touch at half the width of a 120 000 ms track should seek near 60 000 ms; the
        // window of 50 000 to 70 000 allows for padding and for playback going on meanwhile.
        float middle = seekBar.getWidth() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, middle, 5, 0));
        // the middle of the bar is the middle of the two-minute track
        AppHost.waitFor(() -> player(lyrics).getCurrentPosition() > 50000 && player(lyrics).getCurrentPosition() < 70000);

        AppHost.tap(lyrics, R.id.iv_play_pause);
        assertFalse(player(lyrics).isPlaying());
        assertEquals(R.drawable.vac_play, imageOf(lyrics, R.id.iv_play_pause));

        // Leaving and reopening the lyrics checks that the chosen track is remembered across
        // visits.
        lyrics.onBackPressed();
        LyricsActivity again = openLyrics();
        AppHost.tap(again, R.id.btn_floating);
        assertEquals("hymn.mp3", ((TextView) again.findViewById(R.id.tv_songname)).getText().toString());

        // the home key leaves the screen while the track plays
        AppHost.tap(again, R.id.iv_play_pause);
        // callActivityOnPause runs only onPause, without finishing the screen; state END means the
        // player was released there while it was playing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player(again)).getState());
    }

    @Test
    public void withoutTheStoragePermissionTheListAsksForIt() throws Exception {
        LyricsActivity lyrics = openLyrics();
        Dialog dialog = openTrackDialog(lyrics);
        // Without the permission the adapter stays empty and the activity asks for
        // READ_EXTERNAL_STORAGE.
        assertEquals(0, ((ListView) dialog.findViewById(R.id.lv_audio_list)).getAdapter().getCount());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, Shadows.shadowOf(lyrics).getLastRequestedPermission().requestedPermissions[0]);

        // the system's prompt covers the screen, the user allows it and the screen comes back
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(lyrics);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test calls the result callback itself, with request code 1 and a granted result, as
        // the system would after the user agrees.
        lyrics.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        instrumentation.callActivityOnResume(lyrics);
        final ListView tracks = dialog.findViewById(R.id.lv_audio_list);
        AppHost.waitFor(() -> tracks.getChildCount() == 2);
        assertFalse(lyrics.isFinishing());
    }

    @Test
    public void theFolderBrowserPlaysAnAudioFileAndRefusesOthers() throws Exception {
        // Auto-play is switched on before the screen opens, and the final isPlaying assertion
        // depends on it.
        SaveSharedPreference.setAutoPlay(RuntimeEnvironment.getApplication(), true);
        LyricsActivity lyrics = openLyrics();
        Dialog dialog = openTrackDialog(lyrics);
        dialog.findViewById(R.id.iv_filemanager).performClick();
        ListView files = dialog.findViewById(R.id.lv_file_list);
        // At the storage root three entries are expected: hymn.mp3, notes.txt and the Music
        // folder.
        AppHost.waitFor(() -> files.getChildCount() == 3);
        // Rows are found by name, so the test does not depend on the order in which the browser
        // lists entries.
        int music = -1, notes = -1;
        for (int i = 0; i < files.getChildCount(); i++) {
            String name = ((TextView) files.getChildAt(i).findViewById(R.id.fname)).getText().toString();
            if (name.equals("Music")) music = i;
            if (name.equals("notes.txt")) notes = i;
        }
        files.performItemClick(files.getChildAt(notes), notes, 0);
        assertEquals("Not Audio file", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.iv_back_dir).performClick();
        files.performItemClick(files.getChildAt(music), music, 0);
        AppHost.waitFor(() -> files.getChildCount() == 1);
        files.performItemClick(files.getChildAt(0), 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals("psalm.mp3", ((TextView) lyrics.findViewById(R.id.tv_songname)).getText().toString());
        // auto-play is on in the settings
        assertTrue(player(lyrics).isPlaying());
        // The chosen local path is stored under key 1001, the same key the stream test reads URLs
        // back with.
        assertTrue(new MySQLiteHelper(lyrics).getPlayerSongPath(1001).endsWith("Music/psalm.mp3"));
    }

    @Test
    public void aUrlIsStreamedAndABadOneIsRefused() throws Exception {
        // Only the string has to match the registered data source, which ShadowMediaPlayer answers
        // with a 90 000 ms clip.
        String url = "http://127.0.0.1:9/track.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 0));
        // addException makes the player throw IOException when it is given this string.
        ShadowMediaPlayer.addException(DataSource.toDataSource("not a url"), new java.io.IOException("unreadable"));
        LyricsActivity lyrics = openLyrics();
        AppHost.tap(lyrics, R.id.btn_floating);

        AppHost.tap(lyrics, R.id.iv_online);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.et_url)).setText(url);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // stored once the stream is prepared
        AppHost.waitFor(() -> url.equals(new MySQLiteHelper(lyrics).getPlayerSongUrl(1001)));
        assertTrue(lyrics.findViewById(R.id.iv_play_pause).isEnabled());

        AppHost.tap(lyrics, R.id.iv_online);
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.et_url)).setText("not a url");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is awaited rather than checked at once, since it may appear after the click
        // returns.
        AppHost.waitFor(() -> "Please input valid url".equals(ShadowToast.getTextOfLatestToast()));
    }
}
