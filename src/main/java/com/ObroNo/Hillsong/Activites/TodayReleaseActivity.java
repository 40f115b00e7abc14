/*
 * Shows the movies whose release falls on today's month and day, and lets the user search among
 * them in place. onCreate sets the layout and binds views, then Declaration builds the helpers and
 * header, and Initialisation requests a banner ad. Initialisation also queries the database with
 * today's "MM-dd" key and installs the list adapter plus a text watcher that drives the adapter's
 * filter. The search icon swaps the header row for the search bar and opens the keyboard. The back
 * and cancel icons undo this, clearing the text so that the filter returns the full list.
 */
package com.ObroNo.Hillsong.Activites;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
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

import com.ObroNo.Hillsong.Adapters.MovieListAdapter;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class TodayReleaseActivity extends AppCompatActivity {

    String TAG = "#####";

    @Bind(R.id.tv_header_name)
    TextView tv_header_name;

    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    @Bind(R.id.lv_movie_list)
    ListView listView;

    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.iv_search_back)
    ImageView iv_search_back;

    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;

    @Bind(R.id.adView)
    AdView adView;

    AppUtills utill;
    MySQLiteHelper helper;
    ArrayList<MovieModel> movieList;

    MovieListAdapter movieadapter;
    ProgressDialog dialog;
    View view;

    InputMethodManager im;
    /**
     * True while the search bar is shown and false once it is closed; only setSerchLayout and
     * SetSearchBack change it.
     */
    boolean isLoading = false;


    /**
     * Taken from the adapter so every keystroke reuses one Filter; it stays null when no movies
     * are found, and in that case no text watcher is added either.
     */
    Filter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        // Binding must come before Declaration, which calls methods on the bound views straight
        // away.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration has to run first, because Initialisation uses the helper and utill objects
        // it creates.
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        swipeRefreshLayout.setEnabled(false);
        utill = new AppUtills(TodayReleaseActivity.this);
        dialog = new ProgressDialog(TodayReleaseActivity.this,R.style.ProgressDialogTheme);
        helper = new MySQLiteHelper(TodayReleaseActivity.this);
        tv_header_name.setText(getResources().getString(R.string.today_release_header));
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        iv_search_back.setImageResource(R.drawable.vac_arrow_back);
    }

    private void Initialisation()
    {
        adVertisement();
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        int month = c.get(Calendar.MONTH)+1;
        // Calendar.MONTH counts from zero, hence the +1, and both parts are zero-padded; on 5
        // March month is 3 and day is 5, which gives the key "03-05".
        String monthAndDate = (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        Log.e(TAG,"Dates: " + monthAndDate);


        movieList = helper.GetMovieListByMonthAndDate(monthAndDate);

        try
        {
            // A null result, an empty list and any exception thrown while setting up the adapter
            // all end in the same "no release today" snackbar.
            if (movieList != null) {
                if (movieList.size() > 0) {
                    movieadapter = new MovieListAdapter(movieList, TodayReleaseActivity.this);
                    filter = movieadapter.getFilter();
                    listView.setAdapter(movieadapter);
                    et_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Every text change sends the whole current query, so the filter
                            // always matches against the complete saved list rather than the
                            // previous result.
                            filter.filter(s);
                            listView.setFilterText(s.toString());
                        }

                         @Override
                         public void afterTextChanged(Editable s) {
                        }
                         });
                }
                else
                {

                    utill.snackBar(linearLayout,getResources().getString(R.string.no_movie_release_today));
                }
            }
            else
            {
                utill.snackBar(linearLayout,getResources().getString(R.string.no_movie_release_today));
            }

        } catch (Exception e) {

                  utill.snackBar(linearLayout,getResources().getString(R.string.no_movie_release_today));
        }

    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Hides the soft keyboard from whichever view has focus; when nothing is focused it does
     * nothing.
     */
    public void setKeybordClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Works only when some view has focus, which setSerchLayout ensures by focusing the search
     * field before calling it.
     */
    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle()
    {
        // matches("") is true only for empty text, so the first tap clears the query and a tap on
        // an already empty field closes the search bar.
        if (et_search.getText().toString().matches("")) {

            SetSearchBack();
        } else {
            // Clearing the text fires onTextChanged with an empty query, which every movie
            // contains, so the full list comes back.
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout()
    {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus is requested before setKeybordOpen, because that method does nothing while no view
        // has focus.
        et_search.requestFocus();
        setKeybordOpen();
        isLoading = true;
    }


    @OnClick(R.id.iv_search_back)
    public void SetSearchBack()
    {
        // The keyboard is closed first, while the search field is still the focused view whose
        // window token it uses.
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Emptying the field resets the filter, so reopening search starts from the full list.
        et_search.setText("");
        isLoading = false;
    }



    @OnClick(R.id.iv_back_home)
    public void setBackHome()
    {
        // Leaves through the normal back handling rather than starting another screen.
        onBackPressed();
    }

}
