/*
 * Reads a song name and an optional movie name, then mails the request through SendEmailTask. The
 * daily limit is kept in SaveSharedPreference as a check date and a count. SendRequest resets the
 * count when the stored date differs from today, refuses once the count reaches the limit, and
 * raises the count after each queued mail.
 */
package com.ObroNo.Hillsong.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.ObroNo.Hillsong.AppAsyncTask.SendEmailTask;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Mails a song request. At most AppConstants.MAX_EMAIL_PER_DAY requests go out a day; the count
 * starts from zero on a new date.
 */
public class RequestLyricsActivity extends AppCompatActivity {

    EditText et_song_name;
    EditText et_movie_name;
    AppUtills appUtills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_lyrics);
        AboutUsActivity.HeaderBar(this, R.string.request_song_header);
        appUtills = new AppUtills(this);
        et_song_name = (EditText) findViewById(R.id.et_song_name);
        et_movie_name = (EditText) findViewById(R.id.et_movie_name);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRequest();
            }
        });
    }

    public void SendRequest() {
        String song = et_song_name.getText().toString().trim();
        String movie = et_movie_name.getText().toString().trim();
        // Only the song name is required; after trim, a name made only of spaces counts as empty,
        // while the movie name may stay blank.
        if (song.length() == 0) {
            appUtills.toastShort(getString(R.string.enter_song_name));
            return;
        }
        // The date is kept as yyyyMMdd, so the count restarts on every new day.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        if (SaveSharedPreference.getReqSongCheckDate(this) != today) {
            SaveSharedPreference.setReqSongCheckDate(this, today);
            SaveSharedPreference.setReqSongCount(this, 0);
        }
        int count = SaveSharedPreference.getReqSongCount(this);
        // Example: were the limit 3, a stored count of 3 is refused here, while a count of 2 lets
        // the mail go and is stored as 3.
        if (count >= AppConstants.MAX_EMAIL_PER_DAY) {
            appUtills.toastShort(getString(R.string.request_limit, AppConstants.MAX_EMAIL_PER_DAY));
            return;
        }
        new SendEmailTask(AppConstants.EMAIL_SUBJECT + song, "Song Name: " + song + "\nMovie Name: " + movie).execute();
        // The count goes up as soon as the task is queued, not when the mail gets through, since
        // SendEmailTask only logs a failure.
        SaveSharedPreference.setReqSongCount(this, count + 1);
        et_song_name.setText("");
        et_movie_name.setText("");
        appUtills.toast(getString(R.string.request_sent));
    }
}
