/*
 * Shows the favourite songs read from MySQLiteHelper in a ListView, with a search bar that filters
 * the list as the user types. It also loads an interstitial ad that is shown as soon as loading
 * finishes. onCreate binds the views, then Declaration loads the list and, only when it is
 * non-empty, SetArrayToAdapter builds the adapter and hooks its Filter to et_search. onResume runs
 * Declaration again, so the list reflects the database on every return. The header icons toggle
 * between ll_main and ll_search, opening and closing the soft keyboard as they go.
 */
package com.ObroNo.Hillsong.Activites;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.SongModel;
import com.ObroNo.Hillsong.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FavouriteListActivity extends AppCompatActivity {

    //UI
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.lv_song_activity)
    ListView listView;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.adView)
    AdView adView;

    ArrayList<SongModel> song_list = new ArrayList<SongModel>();
    SongListAdapter songListAdapter;
    MySQLiteHelper helper;
    /**
     * Taken from songListAdapter, so it filters that adapter's data; it stays null while no
     * adapter has been built.
     */
    Filter filter;
    InterstitialAd mInterstitialAd;
    //keyboard
    View view;
    InputMethodManager im;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        ButterKnife.bind(this);
        // Colouring the status bar needs API 21, so older devices keep the default colour.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    private void Initialisation() {
        requestNewInterstitial();
    }

    /**
     * The ad shows itself from onAdLoaded, so it appears whenever loading finishes, without any
     * user action. onAdClosed does nothing, so no further ad is requested after this one closes.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()){

                    mInterstitialAd.show();
                }
            }
        });
    }

    private void Declaration() {
        helper = new MySQLiteHelper(this);
        tv_header_name.setText(R.string.favourite_song_header);
       // When the list has no adapter or an empty one, ListView shows ll_nodata in place of the
       // rows.
       listView.setEmptyView(ll_nodata);
        song_list = helper.getAllFavouriteSongList();
        try {
            // With zero favourites, adapter creation is skipped, listView keeps no adapter and
            // ll_nodata shows.
            if (song_list.size() > 0) {
                SetArrayToAdapter();
            }
        } catch (Exception e) {
            listView.setAdapter(null);
            listView.setEmptyView(ll_nodata);
        }
    }

    public void SetArrayToAdapter() {
        songListAdapter = new SongListAdapter(song_list, this);
        filter = songListAdapter.getFilter();
        listView.setAdapter(songListAdapter);
        // Each text change runs the adapter's Filter on the whole current text. Typing "gr"
        // filters twice, first for "g" and then for "gr", and passes the same text to the
        // ListView's own filter text.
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
    }

    /**
     * Hides the keyboard only when some view has focus, because the window token comes from that
     * view.
     */
    public void setKeybordClose() {
        view = getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * SHOW_FORCED keeps the keyboard up until it is explicitly hidden. setSerchLayout calls this
     * right after focusing et_search, so a focused view exists.
     */
    public void setKeybordOpen() {
        view = getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void  setSerchCancle(){
        // Cancel works in two steps: a tap on a non-empty box clears the text, which runs the
        // filter again through the TextWatcher, and a tap on an empty box leaves search mode.
        // matches("") is true only for empty text.
        if (et_search.getText().toString().matches("")){
            SetSearchBack();
        }else{
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void  setSerchLayout(){
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack(){
        setKeybordClose();
        // Clearing the text after swapping the layouts also runs the filter again with empty text.
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setivback(){
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the favourites from the database, so songs added or removed on another screen
        // appear on return.
        Declaration();
        try {
            songListAdapter.notifyDataSetChanged();
            songListAdapter = null;
        }catch (Exception e){

        }
    }
}
