package com.ObroNo.Hillsong;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.ObroNo.Hillsong.Activites.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

import lyricsservice.LyricsService;

/**
 * The README's start command (not part of the test run): starts the service replacement and the
 * mail server, opens the app from its launcher and prints what its screen shows and what mail
 * arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.startServers(System.getProperty("data", LyricsService.DATA_FILE));
        try {
            Activity screen = AppHost.launch();
            final ListView list = screen.findViewById(R.id.lv_movie_list);
            AppHost.waitFor(() -> list.getAdapter() != null || !list.isShown());
            System.out.println("== " + screen.getClass().getSimpleName());
            System.out.print(AppHost.screenText(screen));
            String request = System.getProperty("request");
            if (request != null) {
                // -Drequest="song/movie": request the song from the drawer, as a user does
                AppHost.chooseMenuItem((NavigationDrawerActivity) screen, R.id.nav_request_song);
                Activity form = AppHost.next(screen);
                ((EditText) form.findViewById(R.id.et_song_name)).setText(request.split("/")[0]);
                ((EditText) form.findViewById(R.id.et_movie_name)).setText(request.contains("/") ? request.split("/", 2)[1] : "");
                AppHost.tap(form, R.id.btn_send);
                System.out.println("== " + form.getClass().getSimpleName() + ": " + ShadowToast.getTextOfLatestToast());
                AppHost.mail.waitForIncomingEmail(10000, 1);
            }
            Thread.sleep(1000);
            for (MimeMessage message : AppHost.mail.getReceivedMessages()) {
                System.out.println("== mail to " + message.getAllRecipients()[0] + ": " + message.getSubject());
            }
        } finally {
            AppHost.stopServers();
        }
    }
}
