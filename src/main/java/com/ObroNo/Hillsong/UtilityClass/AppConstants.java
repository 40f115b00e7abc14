/*
 * Holds app-wide static settings: service query URLs, integer mode codes, mail settings, content
 * filters and two shared lists. Apart from the constants marked final, every field is public and
 * can be reassigned by any class at runtime. The two list fields start as null until some code
 * assigns them.
 */
package com.ObroNo.Hillsong.UtilityClass;

import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.ModelClass.SongModel;
import com.ObroNo.Hillsong.R;

import java.util.ArrayList;

public class AppConstants {
    /**
     * Each endpoint ends in "?", so callers append query parameters directly with no separator.
     */
    public static String GET_MOVIE_BY_ACTOR_NAME_ENDPOINT = "http://lyrics-service.example/Service/SearchDataService_v2.svc/GetMovieByActorName?";

    public static String GET_SONG_BY_MOVIE_ID_ENDPOINT = "http://lyrics-service.example/Service/SearchDataService_v2.svc/GetSongbyMovieId?";

    public static String GET_DIALOGUES_BY_MOVIE_ID_ENDPOINT = "http://lyrics-service.example/Service/SearchDataService_v2.svc/GetDialoguesbyMovieId?";

    /**
     * The LOAD_*_METHOD codes (1, 2, 3 and 4) are distinct compile-time constants, so they can
     * serve as switch case labels. A new code needs a value that is not already taken.
     */
    public static final int LOAD_MORE_DATA_METHOD = 2;

    public static final int LOAD_FROM_SERVER_METHOD = 1;

    public static String GET_METHOD = "GET";


    /**
     * Shared static state with no initializer: it reads as null until something assigns a list.
     * Every reader sees the same instance.
     */
    public static ArrayList<MovieModel> MOVIE_LIST;

    public static ArrayList<SongModel> SONG_LIST;

    public static String SENDER_EMAIL = "noreply@mailer.example";

    public static String RECIPEANT_EMAIL = "requests@mailer.example";

    public static String PASSWORD = "YOUR_EMAIL_PASSWORD";

    /**
     * The SMTP server SendEmailTask logs in to with SENDER_EMAIL and PASSWORD.
     */
    public static String SMTP_HOST = "smtp.mailer.example";

    /**
     * Port used with SMTP_HOST when SendEmailTask logs in.
     */
    public static int SMTP_PORT = 587;

    public static String EMAIL_SUBJECT = "Song Request | ";

    public static String EMAIL_SUBJECT_ERROR = "ERROR:APP - ";

    public static int MAX_EMAIL_PER_DAY = 3;

    public static final int LOAD_MATCH_DATA_METHOD = 3;

    public static final int LOAD_UN_MATCH_DATA_METHOD = 4;

    public static String ACTOR_NAME = "Hillsong";

    public static String MOVIE_TYPE = "Hollywood";

    /**
     * The three *_SERVICE_SETTING_ID values (1, 2 and 3) are distinct final ints, so they can also
     * be used as switch labels.
     */
    public static final int MAIN_SERVICE_SETTING_ID = 1;

    public static final int OLD_SERVICE_SETTING_ID = 2;

    public static final int POPULAR_SONG_SERVICE_SETTING_ID = 3;

    public static String MOVIE_LANGUAGE = "English";

    public static int DATA_LIMIT = 30;

    public static long notification_time = 120;

    public static Integer notification_icon = R.drawable.icon;

    public static final String ParcelMovieListKey = "MovieList";

    public static final String ParcelSongListKey = "SongList";

}
