/*
 * Shows a searchable, paged list of movie records in a drawer activity, backed by a local SQLite
 * cache that is refreshed from a web service. onCreate binds the views. Declaration then prepares
 * helpers, shows a progress dialog and reads the time of the last refresh. Initialisation picks
 * the first load from the age of that refresh, the network state and whether the cache has rows.
 * Every list request runs through MovieServiceCallTask with this activity as delegate, and
 * OnReceiveResult or OnError dispatch on the method identifier to parse JSON, write rows through
 * MySQLiteHelper and rebuild the list with setArrayToAdapter. Offset, isLoading and movieList are
 * shared by these callbacks and the scroll listener.
 */
package com.ObroNo.Hillsong.Activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObroNo.Hillsong.Adapters.MovieListAdapter;
import com.ObroNo.Hillsong.AppAsyncTask.MovieServiceCallTask;
import com.ObroNo.Hillsong.AppAsyncTask.SendEmailTask;
import com.ObroNo.Hillsong.CallBackInterface.MovieServiceResponse;
import com.ObroNo.Hillsong.CustomClass.EasyRatingDialog;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.ModelClass.SettingModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MovieServiceResponse so the async tasks can hand back either a response string or an
 * error, each paired with the identifier of the request that produced it.
 */
public class NavigationDrawerActivity extends AppCompatActivity implements MovieServiceResponse {
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.lv_movie_list)
    ListView listView;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.ll_nointernet)
    LinearLayout ll_nointernet;
    @Bind(R.id.adView)
    AdView adView;


    EasyRatingDialog easyRatingDialog;
    InputMethodManager im;
    View view;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set leaves
     * the activity.
     */
    boolean backpress_flag = false;
    AppUtills appUtills;
    LayoutInflater inflater;
    /**
     * Rows behind the adapter; null until the first load assigns it, which is why several places
     * guard clear() with a catch.
     */
    ArrayList<MovieModel> movieList;
    ArrayList<SettingModel> setting_array;
    MovieListAdapter movieadapter;

    /**
     * Filter of the current adapter, called by the search TextWatcher on each keystroke;
     * setArrayToAdapter replaces it each time it builds a new adapter.
     */
    Filter filter;
    MySQLiteHelper helper;
    ProgressDialog dialog;
    Calendar calendar;
    Date cur_day, past_day;
    /**
     * Time of the last recorded refresh, read as text from the settings row and parsed with the
     * same dateFormat that produced today.
     */
    String old_day;
    String today;
    DateFormat dateFormat;
    /**
     * Row count of the movie table taken in onPause and compared in onResume.
     */
    int database_size = 0;
    JSONObject jsonObject;
    JSONArray jsonArray;
    /**
     * Paging position sent as the offset argument of the next request. Pull-to-refresh resets it
     * to 0, LoadFromDataBase and LoadMoreData set it to the cache size, and each successful page
     * advances it by DATA_LIMIT.
     */
    int Offset = 0;
    /**
     * Footer row inflated from footer_listview, shown while a page loads and removed once the
     * server reports no more records.
     */
    View footer;
    /**
     * Guard that stops onScroll from starting another page request while one is in flight; search
     * mode also raises it so scrolling filtered results does not page.
     */
    boolean isLoading = false;
    /**
     * Movie id the match refresh uses as the point where freshly downloaded records stop being
     * added; 0 means no such point.
     */
    int lastRecordMovieId = 0;
    String TAG = "____NavigationDrawerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        // Must run before Declaration and Initialisation, which both use the bound views.
        ButterKnife.bind(this);

        // setStatusBarColor exists from API 21, and the window must draw the system bar background
        // for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Declaration sets helper, appUtills, dateFormat, today, old_day and footer, all of which
        // Initialisation reads, so this order is required.
        Declaration();
        Initialisation();
    }

    /**
     * Creates the helpers, shows the progress dialog that stays up until a load finishes or fails,
     * and records today and old_day for the refresh decision.
     */
    private void Declaration() {
        tv_header_name.setText(getResources().getString(R.string.movie_list_header));
        iv_back_home.setImageResource(R.drawable.vac_menu);

        easyRatingDialog = new EasyRatingDialog(this);
        appUtills = new AppUtills(this);
        helper = new MySQLiteHelper(this);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so it can be attached later as a list footer.
        footer = inflater.inflate(R.layout.footer_listview, null);

        dialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        // Shown before any data is requested; setArrayToAdapter, the empty branch of
        // LoadFromDataBase and OnError are the places in this class that take it down.
        dialog.show();

        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();

        // today is formatted with this pattern and parsed back with it later, so the day
        // difference is measured to the second.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        today = dateFormat.format(cur_day);

        // First launch seeds the main service's settings row with the current time, so the
        // getSettingByID read below has a row to return.
        if (SaveSharedPreference.getIsFirst(getApplicationContext())) {
            helper.AddSettingValue(AppConstants.MAIN_SERVICE_SETTING_ID, today);
            SaveSharedPreference.setIsFirst(getApplicationContext(), false);
        }

        // get(0) needs at least one settings row for this id, which the first-launch branch above
        // writes on a fresh install.
        setting_array = helper.getSettingByID(AppConstants.MAIN_SERVICE_SETTING_ID);
        old_day = setting_array.get(0).getTime();
    }

    /**
     * Sets up the ad, the drawer menu and pull-to-refresh, then chooses the first load.
     */
    private void Initialisation() {
        adVertisement();

        // Each menu id closes the drawer and starts its own screen or intent; returning true marks
        // the tapped item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.nav_about_us) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent_about_us = new Intent(getApplicationContext(), AboutUsActivity.class);
                    startActivity(intent_about_us);
                }

                if (id == R.id.nav_share_app) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    // The shared text is the share_link string followed by this app's package
                    // name.
                    String text = getResources().getString(R.string.share_link) + getPackageName();
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                }

                if (id == R.id.nav_rate_us) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    // Built the same way as the share text, rate_us_link plus the package name,
                    // and opened as a VIEW intent.
                    String rate_us = getString(R.string.rate_us_link) + getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us)));
                }

                if (id == R.id.nav_more_app) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent_more_app = new Intent(getApplicationContext(), MoreAppActivity.class);
                    startActivity(intent_more_app);
                }

                if (id == R.id.nav_setting) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent_more_app = new Intent(getApplicationContext(), SettingActivity.class);
                    intent_more_app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_more_app);
                }

                if (id == R.id.nav_fav) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent_fav = new Intent(getApplicationContext(), FavouriteListActivity.class);
                    intent_fav.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_fav);
                }

                if (id == R.id.nav_request_song) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent_request_song = new Intent(getApplicationContext(), RequestLyricsActivity.class);
                    intent_request_song.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_request_song);
                }

                if (id == R.id.nav_today_release) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent_today_release = new Intent(getApplicationContext(), TodayReleaseActivity.class);
                    intent_today_release.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_today_release);
                }
                return true;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from offset 0 makes the LOAD_FROM_SERVER_METHOD response replace
                // the whole table.
                Offset = 0;
                LoadFromServer();
            }
        });

        // Any failure while parsing the stored times, such as a malformed old_day, falls to the
        // outer catch and loads from the server.
        try {
            cur_day = dateFormat.parse(today);
            past_day = dateFormat.parse(old_day);
            long diff = cur_day.getTime() - past_day.getTime();
            long days = TimeUnit.MILLISECONDS.toDays(diff);

            // toDays truncates, so a gap of 47 hours counts as 1 day. With an update interval of
            // 2, a refresh stored 3 days ago gives 3 >= 2 and goes to the match refresh when
            // online, or to the cache when offline.
            if (days >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext())) {
                try {
                    if (appUtills.isInternetConnection()) {
                        LoadMatchData();
                    } else {
                        LoadFromDataBase();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadFromServer();
                }
            } else {
                // Within the interval the cache is used whenever it has rows; an empty or
                // unreadable cache goes to the server instead.
                try {
                    if (helper.GetAllMovieList().size() > 0) {
                        LoadFromDataBase();
                    } else {
                        LoadFromServer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadFromServer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoadFromServer();
        }
    }

    private void adVertisement() {
        // A default ad request with no extra options.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Requests DATA_LIMIT rows at the current Offset, and the result lands in the
     * LOAD_FROM_SERVER_METHOD case; offline it shows whatever the cache holds instead.
     */
    public void LoadFromServer() {
        Log.d(TAG, "LoadFromServer");
        Log.d(TAG, "Offset: " + Offset);
        if (appUtills.isInternetConnection()) {
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask(Integer.toString(AppConstants.DATA_LIMIT), Integer.toString(Offset), AppConstants.LOAD_FROM_SERVER_METHOD);
            // The delegate must be set before execute so the task can deliver OnReceiveResult or
            // OnError back to this activity.
            movieServiceCallTask.delegate = NavigationDrawerActivity.this;
            movieServiceCallTask.execute();
        } else {
            LoadFromDataBase();
        }
    }

    /**
     * Called from onScroll at the end of the list. The offset comes from the cache row count so
     * the next page starts after the rows already stored; for example, 40 cached rows give offset
     * 40.
     */
    public void LoadMoreData() {

        try {
            Offset = helper.GetAllMovieList().size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "LoadMoreData");
        Log.d(TAG, "Offset: " + Offset);
        if (appUtills.isInternetConnection()) {
            // Raised before the request so further onScroll calls skip until the
            // LOAD_MORE_DATA_METHOD result, or its error, clears it.
            isLoading = true;
            footer.setVisibility(View.VISIBLE);
            Log.d(TAG, "footer visible");
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask(Integer.toString(AppConstants.DATA_LIMIT), Integer.toString(Offset), AppConstants.LOAD_MORE_DATA_METHOD);
            movieServiceCallTask.delegate = NavigationDrawerActivity.this;
            movieServiceCallTask.execute();
        } else {
            // Offline, the guard is released at once so a later scroll can try again.
            isLoading = false;
            appUtills.snackBar(linearLayout, getResources().getString(R.string.no_internet));
            footer.setVisibility(View.GONE);
            Log.d(TAG, "footer gone");
        }
    }

    /**
     * Requests the newest records for the match refresh, passing a literal 40 where the other
     * loaders pass DATA_LIMIT, along with the current Offset; offline it falls back to the cache
     * and shows the no-internet message.
     */
    public void LoadMatchData() {
        Log.d(TAG, "LoadMatchData");
        if (appUtills.isInternetConnection()) {
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("40", Integer.toString(Offset), AppConstants.LOAD_MATCH_DATA_METHOD);
            movieServiceCallTask.delegate = NavigationDrawerActivity.this;
            movieServiceCallTask.execute();
        } else {
            LoadFromDataBase();
            appUtills.snackBar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Shows the cached rows if there are any. Otherwise it ends the loading state and replaces the
     * list with the no-internet panel, whose refresh button retries LoadFromServer.
     */
    public void LoadFromDataBase() {
        Log.d(TAG, "LoadFromDataBase");
        ArrayList<MovieModel> cached_movie_list = helper.GetAllMovieList();
        try {
            if (cached_movie_list.size() > 0) {
                movieList = cached_movie_list;
                setArrayToAdapter();
                // Offset follows the cache size so the next page continues after the cached rows;
                // 25 cached rows give offset 25.
                Offset = cached_movie_list.size();
                Log.d(TAG, "cached_movie_list.size: " + cached_movie_list.size());
            } else {
                Log.d(TAG, "else ");
                dialog.cancel();
                swipeRefreshLayout.setRefreshing(false);
                appUtills.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_nointernet.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dialog.cancel();
            swipeRefreshLayout.setRefreshing(false);
            appUtills.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_nointernet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the list from the movie table rather than from the current movieList, so a row a
     * caller adds to movieList only shows if it was also written to the table.
     */
    public void setArrayToAdapter() {
        Log.d(TAG, "setArrayToAdapter");
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_nointernet.setVisibility(View.GONE);
        try {
            // clear throws when movieList is still null, and the catch then just reads the table.
            movieList.clear();
            movieList = helper.GetAllMovieList();
        } catch (Exception e) {
            e.printStackTrace();
            movieList = helper.GetAllMovieList();
        }
        try {
            // With no rows it returns before creating an adapter, leaving the list and its
            // listeners as they were.
            if (movieList.size() == 0) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        movieadapter = new MovieListAdapter(movieList, this);
        filter = movieadapter.getFilter();
        // Only one footer is attached however often this runs; it is added before setAdapter and
        // is not selectable.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footer, null, false);
        }
        listView.setAdapter(movieadapter);
        movieadapter.notifyDataSetChanged();
        dialog.cancel();

        swipeRefreshLayout.setRefreshing(false);
        // Each keystroke runs the adapter's filter and sets the list's filter text to the typed
        // string.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter.filter(s);
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // load the next page once the last row is visible
                int last_visible_position = firstVisibleItem + visibleItemCount;
                // totalItemCount includes the footer. With 20 rows plus the footer, first visible
                // 14 and 7 visible, 14 + 7 = 21 equals the total, so the next page is requested.
                if (last_visible_position == totalItemCount) {
                    // onScroll fires many times while the end stays visible; isLoading lets only
                    // the first call start a request.
                    if (!isLoading) {
                        LoadMoreData();
                    }
                }
            }
        });
    }

    /**
     * Sends an error report asynchronously. The subject is EMAIL_SUBJECT_ERROR plus the package
     * name, and AppUtills builds the body from the method label and the error text.
     */
    public void SendErrorMail(String error, String Method_name) {
        SendEmailTask sendEmailTask = new SendEmailTask(AppConstants.EMAIL_SUBJECT_ERROR + getPackageName(), appUtills.GetFullStringWithPackage(NavigationDrawerActivity.this, Method_name, error).toString());
        sendEmailTask.execute();
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with nothing focused it does nothing.
     */
    public void setKeybordClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput with SHOW_FORCED switches the keyboard state rather than only showing it,
     * and the call is skipped when no view has focus.
     */
    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * The cancel icon first clears typed text; pressed again on an empty field, it leaves search
     * mode.
     */
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    /**
     * Swaps the header for the search bar and raises isLoading so scrolling the filtered list
     * cannot start a page load.
     */
    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
        isLoading = true;
        footer.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
        isLoading = false;
        footer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_refresh)
    public void getBtn_refresh() {
        LoadFromServer();
    }

    @OnClick(R.id.iv_back_home)
    public void setMenuOpen() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the start lifecycle event to the rating dialog helper.
        easyRatingDialog.onStart();
    }

    /**
     * Records the row count of the table so onResume can tell whether it changed while the
     * activity was in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            database_size = helper.GetAllMovieList().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A different count, for example 40 at pause and 50 on resume, rebuilds the list from
            // the table.
            if (helper.GetAllMovieList().size() != database_size) {
                setArrayToAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (backpress_flag) {
            super.onBackPressed();
        } else {
            backpress_flag = true;
            appUtills.toastShort(getResources().getString(R.string.backpress));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    backpress_flag = false;
                }
            }, 2000);
        }
    }

    /**
     * Runs when a MovieServiceCallTask finishes. method_identifier tells which request it was, and
     * each case parses the JSON array of movie objects into MovieModel rows and stores them
     * through the helper.
     */
    @Override
    public void OnReceiveResult(String response, int method_identifier) {
        switch (method_identifier) {
            // full reload from the server
            case AppConstants.LOAD_FROM_SERVER_METHOD:
                try {
                    // clear throws on a null list, and the catch starts a fresh one.
                    movieList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    movieList = new ArrayList<>();
                }

                try {
                    // The response is parsed before the table is deleted, so a reply that is not a
                    // JSON array throws here and the old cache is still there for
                    // LoadFromDataBase.
                    jsonArray = new JSONArray(response);
                    // Stores today as the new last-refresh time, which restarts the day count that
                    // Initialisation checks.
                    helper.UpdateSettingTABLE(AppConstants.MAIN_SERVICE_SETTING_ID, today);
                    helper.DeleteMovieTableData();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            MovieModel movie = new MovieModel();
                            // optInt gives 0 and optString gives an empty string when a key is
                            // absent. Text fields go through Html.fromHtml to turn markup and
                            // entities into plain text, while Awards, Rated, Runtime, Metascore
                            // and the dates are kept as sent.
                            movie.MovieId = jsonObject.optInt("MovieId");
                            movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                            movie.Release_date = jsonObject.optString("ReleaseDate");
                            movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                            movie.Update_date = jsonObject.optString("UpdateSongDate");
                            movie.Modified_date = jsonObject.optString("ModifiedDate");
                            movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                            movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                            movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                            movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                            movie.Awards = jsonObject.optString("Awards");
                            movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                            movie.Rated = jsonObject.optString("Rated");
                            movie.Runtime = jsonObject.optString("Runtime");
                            movie.Genre = Html.fromHtml(jsonObject.optString("Genre")).toString();
                            movie.Metascore = jsonObject.optString("Metascore");

                            movieList.add(movie);
                            helper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                    movie.Update_date, movie.Modified_date, movie.Description, movie.Diector,
                                    movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated,
                                    movie.Runtime, movie.Genre, movie.Metascore);
                        }
                    }
                    setArrayToAdapter();
                    // Offset advances by one page, from 0 to DATA_LIMIT after a pull-to-refresh.
                    Offset = Offset + AppConstants.DATA_LIMIT;
                    isLoading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadFromDataBase();
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:");
                }
                break;
            // next page while scrolling
            case AppConstants.LOAD_MORE_DATA_METHOD:
                // The server marks the end of the list with this exact JSON string literal, quotes
                // included; the footer is then removed from the list.
                if (response.equals("\"No Record Found\"")) {
                    listView.removeFooterView(footer);
                    footer.setVisibility(View.GONE);
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                MovieModel movie = new MovieModel();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date = jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date = jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards = jsonObject.optString("Awards");
                                movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated = jsonObject.optString("Rated");
                                movie.Runtime = jsonObject.optString("Runtime");
                                movie.Genre = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore = jsonObject.optString("Metascore");

                                movieList.add(movie);
                                helper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                        movie.Update_date, movie.Modified_date, movie.Description, movie.Diector,
                                        movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated,
                                        movie.Runtime, movie.Genre, movie.Metascore);
                            }
                        }
                        // setAdapter scrolls the list back to the top, so the first visible row is
                        // read before it and restored with setSelection afterwards.
                        movieadapter.notifyDataSetChanged();
                        Log.d(TAG, "getFirstVisiblePosition():" + listView.getFirstVisiblePosition());
                        int first_cell = listView.getFirstVisiblePosition();
                        listView.setAdapter(movieadapter);
                        movieadapter.notifyDataSetChanged();
                        listView.setSelection(first_cell);
                        // LoadMoreData recomputes Offset from the cache size before each request,
                        // so this increment only matters until then.
                        Offset = Offset + AppConstants.DATA_LIMIT;
                        isLoading = false;
                        try {
                            // Clearing the search box drops any filter so the new rows are
                            // visible.
                            et_search.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:");
                        isLoading = false;
                    }
                }
                break;
            // refresh of the newest records, merged with the cached list
            case AppConstants.LOAD_MATCH_DATA_METHOD:
                try {
                    jsonArray = new JSONArray(response);
                    // lastRecordMovieId becomes the id at index 30 of the cache, the row after the
                    // first 30; downloaded records are then added until one carries that id.
                    lastRecordMovieId = 0;
                    // With an empty cache nothing was shown yet, so movieList is still null and
                    // GetAllMovieList gives null.
                    if (movieList == null) {
                        movieList = new ArrayList<>();
                    }
                    ArrayList<MovieModel> cached = helper.GetAllMovieList();
                    // With 30 or fewer cached rows there is no index 30, and lastRecordMovieId
                    // stays 0.
                    if (cached != null && cached.size() > 30) {
                        try {
                            lastRecordMovieId = cached.get(30).getMovieId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // DeleteFirstNRecord(30) runs before any new row is added, and the stored
                    // refresh time is set to today.
                    helper.DeleteFirstNRecord(30);
                    Log.d(TAG, "DeleteFirstNRecord");
                    helper.UpdateSettingTABLE(AppConstants.MAIN_SERVICE_SETTING_ID, today);
                    boolean isIdMatched = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            MovieModel movie = new MovieModel();
                            movie.MovieId = jsonObject.optInt("MovieId");
                            movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                            movie.Release_date = jsonObject.optString("ReleaseDate");
                            movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                            movie.Update_date = jsonObject.optString("UpdateSongDate");
                            movie.Modified_date = jsonObject.optString("ModifiedDate");
                            movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                            movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                            movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                            movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                            movie.Awards = jsonObject.optString("Awards");
                            movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                            movie.Rated = jsonObject.optString("Rated");
                            movie.Runtime = jsonObject.optString("Runtime");
                            movie.Genre = Html.fromHtml(jsonObject.optString("Genre")).toString();
                            movie.Metascore = jsonObject.optString("Metascore");

                            // Reaching the marker id ends the loop before that record is added or
                            // stored.
                            if (movie.MovieId == lastRecordMovieId) {
                                isIdMatched = true;
                                break;
                            }

                            movieList.add(movie);
                            helper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                    movie.Update_date, movie.Modified_date, movie.Description, movie.Diector,
                                    movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated,
                                    movie.Runtime, movie.Genre, movie.Metascore);
                        }
                    }

                    // There are three outcomes. If the marker was found, the list is rebuilt. If
                    // there was no marker because the cache was short, it is rebuilt too. If a
                    // marker was set but not found in this batch, a further request with literal
                    // arguments 10 and 40 continues in the LOAD_UN_MATCH_DATA_METHOD case, or the
                    // list is rebuilt when offline.
                    if (!isIdMatched) {
                        Log.d(TAG, "!isIdMatched");
                        if (lastRecordMovieId == 0) {
                            setArrayToAdapter();
                        } else {
                            if (appUtills.isInternetConnection()) {
                                MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask("10", "40", AppConstants.LOAD_UN_MATCH_DATA_METHOD);
                                movieServiceCallTask.delegate = NavigationDrawerActivity.this;
                                movieServiceCallTask.execute();
                            } else {
                                setArrayToAdapter();
                            }
                        }
                    } else {
                        Log.d(TAG, "data matched");
                        setArrayToAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setArrayToAdapter();
                    Log.d(TAG, "error: 641" + e.toString());
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MATCH_DATA_METHOD:");
                }
                break;
            // further records until the cached one is reached
            case AppConstants.LOAD_UN_MATCH_DATA_METHOD:
                try {
                    jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            MovieModel movie = new MovieModel();
                            movie.MovieId = jsonObject.optInt("MovieId");
                            movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                            movie.Release_date = jsonObject.optString("ReleaseDate");
                            movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                            movie.Update_date = jsonObject.optString("UpdateSongDate");
                            movie.Modified_date = jsonObject.optString("ModifiedDate");
                            movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                            movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                            movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                            movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                            movie.Awards = jsonObject.optString("Awards");
                            movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                            movie.Rated = jsonObject.optString("Rated");
                            movie.Runtime = jsonObject.optString("Runtime");
                            movie.Genre = Html.fromHtml(jsonObject.optString("Genre")).toString();
                            movie.Metascore = jsonObject.optString("Metascore");

                            if (movie.MovieId == lastRecordMovieId) {
                                break;
                            }
                            movieList.add(movie);
                            helper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                    movie.Update_date, movie.Modified_date, movie.Description, movie.Diector,
                                    movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated,
                                    movie.Runtime, movie.Genre, movie.Metascore);
                        }
                    }
                    setArrayToAdapter();
                } catch (Exception e) {
                    setArrayToAdapter();
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_UN_MATCH_DATA_METHOD:");
                }
                break;

        }
    }

    @Override
    public void OnError(String error, int method_identifier) {
        dialog.dismiss();
        SendErrorMail(error, "OnError");
        switch (method_identifier) {
            // A failed full load falls back to the cache and ends the refresh spinner and the
            // paging guard.
            case AppConstants.LOAD_FROM_SERVER_METHOD:
                Log.d(TAG, "error case Constant.LOAD_FROM_SERVER_METHOD:" + error);
                LoadFromDataBase();
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                break;
            // A failed page only releases the guard and hides the footer, so the next scroll to
            // the end retries.
            case AppConstants.LOAD_MORE_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_MORE_DATA_METHOD:" + error);
                isLoading = false;
                footer.setVisibility(View.GONE);
                break;
            // A failed match refresh shows the cached rows.
            case AppConstants.LOAD_MATCH_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_MATCH_DATA_METHOD:" + error);
                LoadFromDataBase();
                break;
            case AppConstants.LOAD_UN_MATCH_DATA_METHOD:
                Log.d(TAG, "error case Constant.LOAD_UN_MATCH_DATA_METHOD:" + error);
                // A failed continuation shows the rows the match refresh already stored.
                setArrayToAdapter();
                break;
        }
    }
}
