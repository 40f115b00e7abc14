/*
 * Robolectric tests for the song request form and the error reports the app mails, each checking
 * what reaches the mail server held in AppHost.mail. A test opens screens through AppHost helpers,
 * fills fields and taps buttons, then blocks on waitForIncomingEmail before it reads
 * getReceivedMessages, because the mail is sent off the test thread. Request tests also check the
 * daily request count kept in SaveSharedPreference. Error tests force a failure, either an
 * unparsable reply from a local HttpServer or a stopped AppHost.service, and check the error
 * subject and body.
 */
package com.ObroNo.Hillsong;

import android.widget.EditText;
import android.widget.ListView;

import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;
import com.ObroNo.Hillsong.Activites.RequestLyricsActivity;
import com.ObroNo.Hillsong.Activites.SongListActivity;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    /**
     * Being a JUnit rule, AppHost wraps every test, while the tests reach its static members
     * (mail, service, helpers) directly.
     */
    @Rule
    public AppHost host = new AppHost();

    /**
     * Reaches the form the way a user does: from the movie list it picks the request-song drawer
     * item and returns the activity that choice starts.
     */
    RequestLyricsActivity openRequestForm() throws Exception {
        NavigationDrawerActivity movies = AppHost.movieList();
        AppHost.chooseMenuItem(movies, R.id.nav_request_song);
        return AppHost.next(movies);
    }

    /**
     * Fills both fields and taps send but does not wait for any mail, so callers that check
     * delivery must wait on AppHost.mail themselves.
     */
    void request(RequestLyricsActivity form, String song, String movie) {
        ((EditText) form.findViewById(R.id.et_song_name)).setText(song);
        ((EditText) form.findViewById(R.id.et_movie_name)).setText(movie);
        AppHost.tap(form, R.id.btn_send);
    }

    @Test
    public void aSongRequestArrivesByMail() throws Exception {
        RequestLyricsActivity form = openRequestForm();
        request(form, "Dawn Song", "Morning Light");
        // Blocks up to ten seconds until at least one message has arrived; reading
        // getReceivedMessages earlier could find an empty array.
        assertTrue(AppHost.mail.waitForIncomingEmail(10000, 1));
        MimeMessage mail = AppHost.mail.getReceivedMessages()[0];
        assertEquals(AppConstants.RECIPEANT_EMAIL, mail.getAllRecipients()[0].toString());
        // The subject only has to begin with EMAIL_SUBJECT, so any text after it is accepted.
        assertTrue(mail.getSubject().startsWith(AppConstants.EMAIL_SUBJECT));
        String body = GreenMailUtil.getBody(mail);
        assertTrue(body.contains("Dawn Song") && body.contains("Morning Light"));
    }

    @Test
    public void anEmptySongNameSendsNothing() throws Exception {
        RequestLyricsActivity form = openRequestForm();
        // A lone space must count as an empty song name: the test expects the enter-song-name
        // toast and a stored request count still at 0.
        request(form, " ", "Morning Light");
        assertEquals(form.getString(R.string.enter_song_name), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SaveSharedPreference.getReqSongCount(form));
    }

    @Test
    public void requestsPastTheDailyLimitAreRefusedUntilTheNextDay() throws Exception {
        RequestLyricsActivity form = openRequestForm();
        // Sends one request past the limit, each with an empty movie name; with a limit of 3,
        // requests 1 to 3 would be mailed and request 4 would raise the limit toast.
        for (int i = 1; i <= AppConstants.MAX_EMAIL_PER_DAY + 1; i++) request(form, "Song " + i, "");
        assertEquals(form.getString(R.string.request_limit, AppConstants.MAX_EMAIL_PER_DAY), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.mail.waitForIncomingEmail(10000, AppConstants.MAX_EMAIL_PER_DAY));
        // waitForIncomingEmail passes as soon as the limit is reached, so this pause lets any
        // extra mail arrive before the exact count is checked.
        Thread.sleep(500);
        assertEquals(AppConstants.MAX_EMAIL_PER_DAY, AppHost.mail.getReceivedMessages().length);

        // a request stored yesterday leaves today's count at zero
        SaveSharedPreference.setReqSongCheckDate(form, 20000101);
        request(form, "Song next day", "");
        // The count starts again at the new request instead of adding to the old ones, and the
        // mail total grows to one past the limit.
        assertEquals(1, SaveSharedPreference.getReqSongCount(form));
        assertTrue(AppHost.mail.waitForIncomingEmail(10000, AppConstants.MAX_EMAIL_PER_DAY + 1));
    }

    @Test
    public void aReplyThatIsNotJsonClearsTheSongCacheAndMailsAnErrorReport() throws Exception {
        NavigationDrawerActivity movies = AppHost.movieList();
        MySQLiteHelper helper = new MySQLiteHelper(movies);
        // Seeds a cached song for movie 101 so the final assertNull shows that the cache was
        // cleared, not merely never filled.
        helper.AddSongList(1001, 101, "Amazing Grace", "2016-03-11", "x", "old", "2015-01-01", "2015-01-01", "2015-01-01", "", "");
        // a server that answers the song request with a page that is no JSON
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is a quoted JSON string rather than the song data, so the app's parsing
            // fails with the JSONException the report must name.
            byte[] page = "\"<html>Down for maintenance</html>\"".getBytes();
            // Status 200 with the exact length makes the failure come from parsing, not from HTTP.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // Sends the song-by-movie request to the local server by replacing the static endpoint
        // before the song list is opened.
        AppConstants.GET_SONG_BY_MOVIE_ID_ENDPOINT = "http://127.0.0.1:" + server.getAddress().getPort() + "/GetSongbyMovieId?";
        ((ListView) movies.findViewById(R.id.lv_movie_list)).getChildAt(0).performClick();
        final SongListActivity songs = AppHost.next(movies);
        // The error text on screen shows the failure has been handled before the mail is checked.
        AppHost.waitFor(() -> AppHost.screenText(songs).contains(songs.getString(R.string.something_went_wrong)));
        assertTrue(AppHost.mail.waitForIncomingEmail(10000, 1));
        MimeMessage mail = AppHost.mail.getReceivedMessages()[0];
        // An error subject is EMAIL_SUBJECT_ERROR followed by the app's package name.
        assertEquals(AppConstants.EMAIL_SUBJECT_ERROR + "com.ObroNo.Hillsong", mail.getSubject());
        assertTrue(GreenMailUtil.getBody(mail).contains("JSONException"));
        assertNull(helper.GetSongByMovieId(101));
        server.stop(0);
    }

    @Test
    public void aFailingServiceCallMailsAnErrorReport() throws Exception {
        // With AppHost's service stopped, the first service call at launch fails, and its OnError
        // path mails a report that names that method.
        AppHost.service.stop();
        AppHost.launch();
        assertTrue(AppHost.mail.waitForIncomingEmail(10000, 1));
        MimeMessage mail = AppHost.mail.getReceivedMessages()[0];
        assertEquals(AppConstants.EMAIL_SUBJECT_ERROR + "com.ObroNo.Hillsong", mail.getSubject());
        assertTrue(GreenMailUtil.getBody(mail).contains("Method Name: OnError"));
    }
}
