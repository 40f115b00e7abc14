/*
 * Lists the movies whose ids arrive in the launching Intent under "ID_LIST", loading them from the
 * local database through MySQLiteHelper and showing them with MovieListAdapter. onCreate binds the
 * views and tints the status bar on Lollipop and later. It then runs Declaration, which reads the
 * ids, creates the helpers and configures the list and swipe view. Initialisation follows, setting
 * the header and icons, querying and attaching the adapter. Going back, by the button or the
 * system key, returns to NavigationDrawerActivity instead of the previous screen.
 */
package com.ObroNo.Hillsong.Activites;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectMovieListActivity extends AppCompatActivity {

    @Bind(R.id.lv_main) ListView lv_main;
    @Bind(R.id.ll_main) LinearLayout ll_main;
    @Bind(R.id.ll_search) LinearLayout ll_search;
    @Bind(R.id.iv_search_canclce) ImageView iv_search_cancle;
    @Bind(R.id.et_search) EditText et_search;
    @Bind(R.id.iv_back_home) ImageView iv_back_home;
    @Bind(R.id.tv_header_name) TextView tv_header_name;
    @Bind(R.id.iv_search) ImageView iv_search;
    @Bind(R.id.linearlayout) LinearLayout linearLayout;
    @Bind(R.id.swipe_refresh_song) SwipeRefreshLayout swipe_refresh_song;
    AppUtills utill;
    JSONObject jsonObject;
    JSONArray jsonArray;
    int position, movie_id;
    Filter filter;
    MovieListAdapter adapter;
    View view;
    ArrayList<MovieModel> movie_data_List;
    MySQLiteHelper helper;
    InputMethodManager im;

    ArrayList<Integer> id_list = new ArrayList<>();
    private Drawable mActionBarBackgroundDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Declaration();
        Initialisation();
    }

    private void Declaration() {
        Intent i = getIntent();
        // These ids decide which movies are shown, because Initialisation passes this list
        // unchanged to getMovieListByIdAray.
        id_list = i.getExtras().getIntegerArrayList("ID_LIST");
        helper = new MySQLiteHelper(DirectMovieListActivity.this);
        utill = new AppUtills(DirectMovieListActivity.this);
        lv_main.setDivider(null);
        // Disables ListView's own type-to-filter, so typed keys don't filter the list.
        lv_main.setTextFilterEnabled(false);
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded on a pull; the spinner is simply stopped right away.
                swipe_refresh_song.setRefreshing(false);
            }
        });
    }

    private void Initialisation() {
        tv_header_name.setText(R.string.movie_list_header);
        iv_back_home.setImageResource(R.drawable.ic_menu_home);
        // Padding is in pixels: 10 on the left and 7 on the top, right and bottom, applied after
        // the home icon is swapped in.
        iv_back_home.setPadding(10, 7, 7, 7);
        iv_search.setVisibility(View.GONE);

        movie_data_List = helper.getMovieListByIdAray(id_list);
        SetArrayToAdapter();
    }

    public void SetArrayToAdapter() {
        adapter = new MovieListAdapter(movie_data_List, DirectMovieListActivity.this);
        filter = adapter.getFilter();
        lv_main.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back_home)
    public void setIv_back_home() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(DirectMovieListActivity.this, NavigationDrawerActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing NavigationDrawerActivity in the task and
        // removes the activities above it, rather than stacking a new copy. finish then closes
        // this screen in either case.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}
