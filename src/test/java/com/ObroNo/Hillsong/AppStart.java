package com.ObroNo.Hillsong;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            Thread.sleep(1000);
            for (MimeMessage message : AppHost.mail.getReceivedMessages()) {
                System.out.println("== mail to " + message.getAllRecipients()[0] + ": " + message.getSubject());
            }
        } finally {
            AppHost.stopServers();
        }
    }
}
