/*
 * Lists the songs of one movie handed in through the launching intent, preferring the SQLite cache
 * and falling back to a network task. Declaration sets up the helper, utilities, progress dialog
 * and pull-to-refresh, and must run before Initialisation, which compares the cached rows' dates
 * with the movie's to choose between the cache and ReLoad. The server reply arrives in
 * OnProcessFinish, which parses the JSON, writes rows to the database, reconciles deletions and
 * changes against the earlier cache, and publishes the list through AppConstants.SONG_LIST before
 * SetArrayToAdapter shows it. A search bar swaps in for the header and filters the adapter as the
 * text changes.
 */
package com.ObroNo.Hillsong.Activites;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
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
import com.ObroNo.Hillsong.AppAsyncTask.SendEmailTask;
import com.ObroNo.Hillsong.AppAsyncTask.SongServiceCallTask;
import com.ObroNo.Hillsong.CallBackInterface.DialoguesServiceResponse;
import com.ObroNo.Hillsong.CallBackInterface.SongServiceResponse;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.DialogModel;
import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.ModelClass.SongModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongListActivity extends AppCompatActivity implements SongServiceResponse, DialoguesServiceResponse {

    @Bind(R.id.lv_main)ListView lv_main;
    @Bind(R.id.ll_main)LinearLayout ll_main;
    @Bind(R.id.ll_search)LinearLayout ll_search;
    @Bind(R.id.et_search)EditText et_search;
    @Bind(R.id.iv_back_home)ImageView iv_back_home;
    @Bind(R.id.tv_header_name)TextView tv_header_name;
    @Bind(R.id.linearlayout)LinearLayout linearLayout;
    @Bind(R.id.swipe_refresh_song)SwipeRefreshLayout swipe_refresh_song;
    @Bind(R.id.adView)AdView adView;
    /**
     * dataBase_data_list holds the cached rows for the movie read at start and is re-read during
     * reconciliation; server_data_List holds the rows parsed from the latest reply.
     */
    ArrayList<SongModel> dataBase_data_list,server_data_List;
    ProgressDialog dialog;
    InputMethodManager im;
    SongListAdapter adapter;
    View view;
    Filter filter;
    JSONArray jsonArray;
    JSONObject jsonObject;
    MySQLiteHelper helper;
    ArrayList<DialogModel> dialogList;
    AppUtills appUtills;
    MovieModel movie;
    /**
     * movie_id, modified_date and update_date are copied from the parcelled movie; the two dates
     * are written into every cached song row and later compared against to judge whether the cache
     * is current.
     */
    int movie_id,position;
    String update_date,modified_date;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        // Colouring the status bar needs API 21 or later, so older devices keep the default
        // colour.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        Intent intent = getIntent();
        position=0;
        // The movie is required: Initialisation reads it without a null check.
        movie= intent.getParcelableExtra(AppConstants.ParcelMovieListKey);
        helper=new MySQLiteHelper(this);
        appUtills=new AppUtills(this);
        dialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        // The dialog is shown at once and is cancelled by whichever path ends the load:
        // SetArrayToAdapter, the offline branch of ReLoad, or one of the callbacks.
        dialog.show();
        lv_main.setTextFilterEnabled(false);
        // Pulling down always goes to the network, even when the cache is current.
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ReLoad();
            }
        });
    }

    private void Initialisation() {
        requestNewInterstitial();
        tv_header_name.setText(movie.getMovieName());
        movie_id=movie.getMovieId();
        modified_date=movie.getModified_date();
        update_date=movie.getUpdate_date();
        // Only the first cached row is checked, since rows are stored with the movie's dates
        // rather than their own. Example: if the first row's modified and update dates both equal
        // the movie's, the cache is shown without network; any difference refetches when online or
        // shows the stale cache when offline. An empty cache, or any exception while reading it,
        // triggers ReLoad.
        try {
            dataBase_data_list=helper.GetSongByMovieId(movie.getMovieId());
            if(dataBase_data_list.size() > 0){
                if(dataBase_data_list.get(0).getModified_date().equals(modified_date) &&
                        dataBase_data_list.get(0).getUpdate_date().equals(update_date)){
                    AppConstants.SONG_LIST=dataBase_data_list;
                    SetArrayToAdapter();
                }else {
                    if(appUtills.isInternetConnection()){
                        ReLoad();
                    }else {
                        AppConstants.SONG_LIST=dataBase_data_list;
                        SetArrayToAdapter();
                    }
                }
            }else {
                ReLoad();
            }
        }catch (Exception e){
            ReLoad();
        }
    }

    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is set after loadAd and shows the interstitial as soon as it finishes
        // loading, so the ad appears over the list without any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdClosed() {
            }
        });
    }

    private void ReLoad(){
        if(appUtills.isInternetConnection()) {
            // The task is given the movie id as text; setting delegate_song to this routes its
            // results to this activity's callbacks.
            SongServiceCallTask task = new SongServiceCallTask(Integer.toString(movie_id));
            task.delegate_song = this;
            task.execute();
        }else {
            // Offline, both the initial dialog and a pull-to-refresh spinner are stopped so
            // neither stays on screen.
            dialog.cancel();
            swipe_refresh_song.setRefreshing(false);
            appUtills.snackBar(linearLayout,getResources().getString(R.string.no_internet));
        }
    }

    public void SetArrayToAdapter(){
        // The adapter is always built from the shared AppConstants.SONG_LIST, so callers must
        // assign that list first.
        adapter = new SongListAdapter(AppConstants.SONG_LIST, this);
        filter=adapter.getFilter();
        lv_main.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.cancel();
        // Each call adds another watcher to et_search; the filter field is reassigned above, so
        // every watcher filters through the latest adapter.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter.filter(s);
                lv_main.setFilterText(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void SendErrorMail(String error,String MethodName){
        // The mail body is built by AppUtills from the package, the method name and the error
        // text; sending runs in its own task.
        SendEmailTask email=new SendEmailTask(AppConstants.EMAIL_SUBJECT_ERROR + getPackageName(), appUtills.GetFullStringWithPackage(this, MethodName, error).toString());
        email.execute();
    }

    public void setKeybordClose(){
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }
    public void setKeybordOpen(){
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state rather than forcing it open, so it relies
            // on the keyboard being hidden when search is opened.
            im.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)public void setSerchCancle(){
        // matches("") is true only for an empty box: an empty box closes search, while any text is
        // cleared first and a second tap then closes it.
        if(et_search.getText().toString().matches("")){
            SetSearchBack();
        }else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)public void setSerchLayout(){
        // The header row and the search row swap visibility; SetSearchBack reverses this.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
    }

    @OnClick(R.id.iv_search_back)public void SetSearchBack(){
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Once a watcher is attached, clearing the text fires it with an empty string, so the list
        // filter is reset as search closes.
        et_search.setText("");
    }

    @OnClick(R.id.iv_back_home)public void setBackHome(){
        onBackPressed();
    }

    @Override
    public void OnProcessFinish(String response) {
        // A fresh list for each reply, so a refresh never appends to an earlier reply's songs.
        server_data_List=new ArrayList<>();
        server_data_List.clear();
        try {
            // The server sends this plain-text marker instead of a JSON array when the movie has
            // no songs. The list and the cache are left as they are; the load has ended.
            if(response.contains("No Record Found")){
                dialog.cancel();
                swipe_refresh_song.setRefreshing(false);
                appUtills.snackBar(linearLayout,getResources().getString(R.string.no_record_found));
            }else {
                // Any reply that is neither the marker nor a JSON array lands in the JSONException
                // handler below.
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        SongModel song = new SongModel();
                        // optInt yields 0 and optString an empty string for a missing key, so
                        // absent fields do not throw; Html.fromHtml turns entities and markup in
                        // the text fields into plain text.
                        song.SId = jsonObject.optInt("SongId");
                        song.MId = jsonObject.optInt("MovieId");
                        song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                        song.Lyrics = jsonObject.optString("Lyrics");
                        song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                        song.Release_date = jsonObject.optString("ReleaseDate");
                        song.Modified_date = jsonObject.optString("ModifiedDate");
                        song.Update_date = jsonObject.optString("UpdateSongDate");
                        song.Song_modify_date = jsonObject.optString("ModifiedDate");
                        song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                        song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        server_data_List.add(song);
                        // Each parsed song is written at once, tagged with the movie's dates
                        // rather than its own, and those are the dates Initialisation later
                        // compares.
                        helper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics,
                                modified_date, update_date, song.Song_modify_date,song.Actors,song.Movie_name);
                    }
                }
                AppConstants.SONG_LIST=server_data_List;
                try {
                    // Reconciliation runs only when a cache existed at start. If
                    // dataBase_data_list is null, size() throws and the catch below skips this
                    // block, leaving the parsed list in use.
                    if(dataBase_data_list.size() > 0){
                        // First pass: a cached song whose id is absent from the reply is deleted.
                        // Example: cache ids 1, 2, 3 and reply ids 1, 3 delete song 2.
                        for (int i=0;i<dataBase_data_list.size();i++){
                            boolean isFound=false;
                            for (int j=0;j<server_data_List.size();j++){
                                if (dataBase_data_list.get(i).getSId()==server_data_List.get(j).getSId()){
                                    isFound=true;
                                }
                            }
                            if(!isFound){
                                helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());
                            }
                        }
                        try {
                            dataBase_data_list=null;
                            // The cache is re-read after the deletions, so the second pass sees
                            // the rows just added and removed.
                            dataBase_data_list=helper.GetSongByMovieId(movie.getMovieId());
                            if(dataBase_data_list.size() > 0){
                                for(int i=0;i<server_data_List.size();i++){
                                    boolean isFound=false;
                                    for(int j=0;j<dataBase_data_list.size();j++){
                                        if(server_data_List.get(i).getSId()==dataBase_data_list.get(j).getSId()){
                                            isFound=true;
                                            // A song present in both lists is rewritten only when
                                            // its own modify date differs; unchanged songs keep
                                            // their rows.
                                            if(!server_data_List.get(i).getSong_modify_date().equals(dataBase_data_list.get(j).getSong_modify_date())) {
                                                helper.UpdateSongList(server_data_List.get(i).getSId(), server_data_List.get(i).getMId(), server_data_List.get(i).getSongName(),
                                                        server_data_List.get(i).Release_date, server_data_List.get(i).getArtist(), server_data_List.get(i).getLyrics(), modified_date,
                                                        update_date, server_data_List.get(i).getSong_modify_date(),server_data_List.get(i).getActors(),server_data_List.get(i).getMovie_name());
                                            }
                                        }
                                    }
                                    // A reply song not found in the re-read cache is inserted.
                                    if (!isFound) {
                                        helper.AddSongList(server_data_List.get(i).getSId(), server_data_List.get(i).getMId(), server_data_List.get(i).getSongName(),
                                                server_data_List.get(i).Release_date, server_data_List.get(i).getArtist(), server_data_List.get(i).getLyrics(), modified_date,
                                                update_date, server_data_List.get(i).getSong_modify_date(),server_data_List.get(i).getActors(),server_data_List.get(i).getMovie_name());
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //Set Array List To Adapter
                SetArrayToAdapter();
                // The refresh spinner stops only after the server list is shown, whether or not
                // reconciliation succeeded.
                swipe_refresh_song.setRefreshing(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // On unparseable data the shared list is cleared and every song cached at start is
                // deleted, so the next launch finds an empty cache and refetches.
                AppConstants.SONG_LIST = null;
                for (int i = 0; i < dataBase_data_list.size(); i++) {
                    helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dialog.cancel();
            appUtills.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
            swipe_refresh_song.setRefreshing(false);
            // The parse error is mailed after the user has been told.
            SendErrorMail(e.toString(), "OnProcessFinish");
        }
    }

    @Override
    public void OnError(String error) {
        // A network failure keeps whatever list is shown; only the progress indicators are stopped
        // and the error is mailed.
        dialog.cancel();
        swipe_refresh_song.setRefreshing(false);
        appUtills.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
        SendErrorMail(error,"OnError");
    }

    @Override
    public void OnResultOk(String response) {
        try {
            // The same marker means there are no dialogues; then nothing is parsed or stored.
            if(!response.contains("No Record Found")){
                jsonArray = new JSONArray(response);
                dialogList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        DialogModel model = new DialogModel();
                        model.Dia_Id=jsonObject.optInt("Dia_Id");
                        model.MovieId=jsonObject.optInt("MovieId");
                        model.MovieName=Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        model.MovieType=jsonObject.optString("MovieType");
                        model.Dia_Hindi= Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        model.Dia_English=Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        model.Star=Html.fromHtml(jsonObject.optString("Star")).toString();
                        model.Category=Html.fromHtml(jsonObject.optString("Category")).toString();
                        dialogList.add(model);
                        // Each dialogue is stored in the database as it is parsed; dialogList is
                        // filled here and not read anywhere else in this class.
                        helper.AddDialogues(model.Dia_Id,model.MovieId,model.MovieName,model.Dia_Hindi,model.getDia_English(),model.Star,model.Category);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SendErrorMail(e.toString(),"OnResultOk DialoguesService");
        }
    }

    /**
     * Dialogue errors end here with nothing shown or reported.
     */
    @Override
    public void OnErrorResult(String error) {

    }
}
