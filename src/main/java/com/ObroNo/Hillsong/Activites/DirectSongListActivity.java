/*
 * Shows the songs of one movie in a searchable, pull-to-refresh list, backed by a SQLite cache and
 * a web service. onCreate binds the views, then Declaration finds the movie's index in
 * AppConstants.MOVIE_LIST from the M_ID extra. Initialisation then shows the cached rows when
 * their dates match the movie's, or starts a load. ReLoad runs SongServiceCallTask, which reports
 * back through OnProcessFinish or OnError. OnProcessFinish parses the JSON, brings the cache in
 * line with the response and shows the server list. AppConstants.SONG_LIST holds whichever list is
 * handed to the adapter.
 */
package com.ObroNo.Hillsong.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObroNo.Hillsong.Adapters.SongListAdapter;
import com.ObroNo.Hillsong.AppAsyncTask.SendEmailTask;
import com.ObroNo.Hillsong.AppAsyncTask.SongServiceCallTask;
import com.ObroNo.Hillsong.CallBackInterface.SongServiceResponse;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.SongModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectSongListActivity extends AppCompatActivity
        implements SongServiceResponse {

    String TAG=":::::::";
    @Bind(R.id.lv_main)
    ListView lv_main;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    @Bind(R.id.iv_search_canclce)
    ImageView iv_search_cancle;
    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;

    @Bind(R.id.linearlayout)
    LinearLayout linearLayout;
    //For No Internet

    @Bind(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh_song;

    /**
     * Rebuilt on every SetArrayToAdapter call.
     */
    SongListAdapter adapter;

    InputMethodManager im;
    ProgressDialog dialog;
    /**
     * Taken from the current adapter; the search box's TextWatcher reads this field, so it always
     * filters the newest adapter.
     */
    Filter filter;
    AppUtills utill;


    //Array List
    ArrayList<SongModel> server_data_List;
    /**
     * Cached songs read in Initialisation; OnProcessFinish compares them with the response and
     * re-reads them after deleting.
     */
    ArrayList<SongModel> dataBase_data_list;

    MySQLiteHelper helper;
    //JsonArray and JsonObject
    JSONArray jsonArray;
    JSONObject jsonObject;


    //String data
    String modified_date, update_date;
    int movie_id;
    /**
     * Index into AppConstants.MOVIE_LIST; stays 0 when no movie matches M_ID.
     */
    int position = 0;
    private Drawable mActionBarBackgroundDrawable;
    View view;
    int M_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        // The status bar colour can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration must run first: it sets position, helper, utill and dialog, which
        // Initialisation uses.
        Declaration();
        Initialisation();
    }


    private void Declaration() {
        // A missing extra gives 0.
        M_ID= getIntent().getIntExtra("M_ID",0);
        // Index 0 is checked first as a shortcut, which needs MOVIE_LIST to be non-empty.
        // Otherwise the loop scans every entry without breaking, so with duplicate ids the last
        // match wins. Example: M_ID 7 at index 3 gives position 3.
        if(AppConstants.MOVIE_LIST.get(position).getMovieId() == M_ID)
        {}
        else
        {
            for (int i = 0; i < AppConstants.MOVIE_LIST.size() ; i++)
            {

                if (AppConstants.MOVIE_LIST.get(i).getMovieId() == M_ID)
                {
                    position = i;
                }
            }
        }
        Log.d(TAG,"Position:"+position);
        helper = new MySQLiteHelper(this);
        utill = new AppUtills(this);
        dialog = new ProgressDialog(this,
                R.style.ProgressDialogTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        // Shown before any data is loaded; it is cancelled by SetArrayToAdapter, by ReLoad when
        // offline, or by OnError.
        dialog.show();

        lv_main.setDivider(null);
        // List filtering is done through the adapter's Filter from the search box instead.
        lv_main.setTextFilterEnabled(false);
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always goes to the server.
                ReLoad();
            }
        });
    }

    private void Initialisation()
    {
        tv_header_name.setText(AppConstants.MOVIE_LIST.get(position).getMovieName());
        movie_id = AppConstants.MOVIE_LIST.get(position).getMovieId();

        modified_date=AppConstants.MOVIE_LIST.get(position).getModified_date();
        update_date=AppConstants.MOVIE_LIST.get(position).getUpdate_date();

        try {
            // Only the first cached row's dates are compared with the movie's. The cache stores
            // the movie's dates on each row, so a match means the movie has not changed since the
            // rows were saved.
            dataBase_data_list = helper.GetSongByMovieId(AppConstants.MOVIE_LIST.get(position).getMovieId());
            if (dataBase_data_list.size() > 0) {
                if (dataBase_data_list.get(0).getModified_date().equals(modified_date) &&
                        dataBase_data_list.get(0).getUpdate_date().equals(update_date)) {
                    AppConstants.SONG_LIST = dataBase_data_list;
                    SetArrayToAdapter();
                } else {
                    if (utill.isInternetConnection())
                    {
                        ReLoad();
                    } else {
                        AppConstants.SONG_LIST = dataBase_data_list;
                        SetArrayToAdapter();
                    }
                }
            } else {

                // Empty cache: nothing to show, so fetch.
                ReLoad();
            }
        } catch (Exception e){
            e.printStackTrace();
            ReLoad();
        }

    }


    private void ReLoad()
    {
        if (utill.isInternetConnection()) {
            // The task takes the movie id as a string and calls back into this activity through
            // delegate_song.
            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(movie_id));
            songServiceCallTask.delegate_song = this;
            songServiceCallTask.execute();
        } else {
            // Offline: stop the dialog and the refresh spinner, since no callback will follow.
            dialog.cancel();
            swipe_refresh_song.setRefreshing(false);
            utill.snackBar(linearLayout,getResources().getString(R.string.no_internet));
        }
    }

    public void SetArrayToAdapter()
    {
        // A new adapter over the shared list; it is called both for cached data and after a server
        // load.
        adapter = new SongListAdapter(AppConstants.SONG_LIST, this);
        filter = adapter.getFilter();
        lv_main.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.cancel();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters with the whole current text; clearing the box restores the
                // full list.
                filter.filter(s);
                lv_main.setFilterText(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setKeybordClose() {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard, so it hides it if it is already shown.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle()
    {
        // matches("") is true only for empty text: the first tap clears the query, and a second
        // tap on the empty box closes the search bar.
        if (et_search.getText().toString().matches(""))
        {
            SetSearchBack();
        }
        else
        {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout()
    {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack()
    {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text fires the TextWatcher, which resets the filter to the full list.
        et_search.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome()
    {
       onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent i=new Intent(DirectSongListActivity.this,NavigationDrawerActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing NavigationDrawerActivity and removes
        // activities above it, instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void OnProcessFinish(String output) {
        // A fresh list per response, so a refresh never mixes in songs from the previous load.
        server_data_List = new ArrayList<SongModel>();

        server_data_List.clear();
        try {
            jsonArray=new JSONArray(output);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                jsonObject=jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    SongModel song = new SongModel();
                    // opt getters give 0 or an empty string for missing keys instead of throwing;
                    // only a bad JSON array reaches the JSONException handler.
                    song.SId = jsonObject.optInt("PopId");
                    song.MId = jsonObject.optInt("MovieId");
                    // Names, artist, actors and movie name are passed through Html.fromHtml to
                    // decode markup and entities; lyrics are stored as received.
                    song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                    song.Lyrics =jsonObject.optString("Lyrics");
                    song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                    song.Release_date = jsonObject.optString("ReleaseDate");
                    song.Modified_date=jsonObject.optString("ModifiedDate");
                    song.Update_date = jsonObject.optString("UpdateSongDate");
                    // Song_modify_date reads the same ModifiedDate key as Modified_date and is the
                    // value compared later to spot changed songs.
                    song.Song_modify_date=jsonObject.optString("ModifiedDate");


                    song.Actors=Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                    song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();

                    server_data_List.add(song);
                    // Each song is saved as soon as it is parsed, stored with the movie's dates
                    // rather than its own.
                    helper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date,
                            song.Artist, song.Lyrics,modified_date,update_date,song.Song_modify_date,song.Actors,song.Movie_name);
                }
            }
            AppConstants.SONG_LIST= server_data_List;
            try {

                // Sync runs only against a non-empty earlier cache; if dataBase_data_list is null,
                // the exception is caught below and the sync is skipped.
                if (dataBase_data_list.size() > 0) {
                    // Deletes cached songs absent from the response. Example: cached ids {1,2,3}
                    // and server ids {2,3,4} delete song 1.
                    for (int i = 0; i < dataBase_data_list.size(); i++) {
                        boolean isFound = false;
                        for (int j = 0; j < server_data_List.size(); j++) {
                            if (dataBase_data_list.get(i).getSId() == server_data_List.get(j).getSId())
                                isFound = true;
                        }
                        // Only cached songs missing from the response are deleted.
                        if (isFound == false)
                            helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());

                    }//for loop 1
                    try {
                        dataBase_data_list = null;
                        // Re-read after deletions so the second pass compares against what is now
                        // stored.
                        dataBase_data_list = helper.GetSongByMovieId(AppConstants.MOVIE_LIST.get(position).getMovieId());

                        if (dataBase_data_list.size() > 0) {
                            for (int i = 0; i < server_data_List.size(); i++)
                            {// for loop 2

                                boolean isFound = false;


                                for (int j = 0; j < dataBase_data_list.size(); j++) {

                                    if (server_data_List.get(i).getSId() == dataBase_data_list.get(j).getSId()) {
                                        isFound = true;


                                   // A known song is rewritten only when its modify date differs
                                   // from the stored one.
                                   if (!server_data_List.get(i).getSong_modify_date().equals(dataBase_data_list.get(j).getSong_modify_date()))
                                    {// Song modified date check


                                        helper.UpdateSongList(server_data_List.get(i).getSId(), server_data_List.get(i).getMId(),
                                                server_data_List.get(i).getSongName(), server_data_List.get(i).Release_date,
                                                server_data_List.get(i).getArtist(),
                                                server_data_List.get(i).getLyrics(), modified_date, update_date,
                                                server_data_List.get(i).getSong_modify_date(),
                                                server_data_List.get(i).getActors(), server_data_List.get(i).getMovie_name());
                                    }//Song modified date check
                                }
                                }

                                // Server songs with no stored row are added; in the example above,
                                // song 4.
                                if (isFound == false)
                                {
                                    helper.AddSongList(server_data_List.get(i).getSId(),
                                            server_data_List.get(i).getMId(), server_data_List.get(i).getSongName(),
                                            server_data_List.get(i).Release_date,
                                            server_data_List.get(i).getArtist(), server_data_List.get(i).getLyrics(),
                                            modified_date, update_date,server_data_List.get(i).getSong_modify_date(),
                                            server_data_List.get(i).getActors(),server_data_List.get(i).getMovie_name());
                                }



                           }// for loop 2
                        }//if condition for data base size

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }   // If condition for check size of database list
            } //Try for database try catch
            catch (Exception e) {
                e.printStackTrace();
            }
            // The server list is shown even if the cache sync failed.
            SetArrayToAdapter();
            swipe_refresh_song.setRefreshing(false);
        }
        catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON is reported by mail, the shared list is cleared, and every cached
            // song of this movie is deleted; a null cache list is caught and ignored.
            SendErrorMail(e.toString(),"OnProcessFinish");
            try {
                AppConstants.SONG_LIST= null;
                for (int i = 0; i < dataBase_data_list.size(); i++)
                {
                    helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());

                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // The list is left as it was; only the dialog and spinner are stopped.
            dialog.cancel();
            swipe_refresh_song.setRefreshing(false);
        }
    }

    @Override
    public void OnError(String output) {
        dialog.cancel();
        swipe_refresh_song.setRefreshing(false);
        // The user sees a generic message while the raw error text is mailed.
        utill.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
        SendErrorMail(output,"OnError");
    }
    public void SendErrorMail(String error,String MethodName)
    {
        // The subject is the error prefix plus the package name; the body is built by AppUtills
        // from the method name and error text.
        SendEmailTask mailTask=new SendEmailTask(AppConstants.EMAIL_SUBJECT_ERROR+ getPackageName(),utill.GetFullStringWithPackage(this, MethodName, error).toString());
        mailTask.execute();
    }

}
