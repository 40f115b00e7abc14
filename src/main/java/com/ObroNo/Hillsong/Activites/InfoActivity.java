/*
 * Shows one movie passed in through the intent and offers a dialogues button when the local
 * database holds dialogues for it. onCreate reads the extras, fills the name and metascore views,
 * then checks the database. When no dialogues are stored and a connection exists, it starts
 * DialoguesServiceCallTask with this activity as delegate. OnResultOk parses the JSON reply into
 * DialogModel entries, saves each one with AddDialogues, and calls DialogInitialisation again.
 * JSON errors are reported by mail through SendEmailTask.
 */
package com.ObroNo.Hillsong.Activites;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObroNo.Hillsong.AppAsyncTask.DialoguesServiceCallTask;
import com.ObroNo.Hillsong.AppAsyncTask.SendEmailTask;
import com.ObroNo.Hillsong.CallBackInterface.DialoguesServiceResponse;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.DialogModel;
import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends AppCompatActivity implements DialoguesServiceResponse {

    @Bind(R.id.ll_fab_dialogues)
    LinearLayout ll_fab_dialogues;

    @Bind(R.id.tv_movie_name)
    TextView tv_movie_name;
    @Bind(R.id.tv_relese_date)
    TextView tv_metascore;
    @Bind(R.id.fab_dialogues)
    FloatingActionButton fab_dialogues;

    Intent intent;
    AppUtills appUtills;
    /**
     * Read from the "Position" extra, with 0 as the default; nothing else in this class reads it.
     */
    int position;
    MovieModel movie;
    MySQLiteHelper helper;
    JSONArray jsonArray;
    JSONObject jsonObject;
    ArrayList<DialogModel> dialogList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration must run first: the later steps read movie, helper and appUtills.
        Declaration();
        Initialisation();
        DialogInitialisation();
    }

    private void Declaration() {
        helper = new MySQLiteHelper(this);
        intent = getIntent();
        position = intent.getIntExtra("Position", 0);
        // Without a "MovieList" extra this is null and Initialisation throws.
        movie = intent.getParcelableExtra(AppConstants.ParcelMovieListKey);
        appUtills = new AppUtills(this);
    }

    private void Initialisation() {
        tv_movie_name.setText(movie.getMovieName());
        tv_metascore.setText(movie.getMetascore());
    }

    private void DialogInitialisation() {
            // Reads the stored dialogues for this movie id; the count decides between showing the
            // button and asking the service.
            dialogList = helper.GetDialogByMovieId(movie.getMovieId());
            if (dialogList.size() > 0) {
                ll_fab_dialogues.setVisibility(View.VISIBLE);
                // The listener passes only the movie id as "M_ID"; DialoguesActivity receives no
                // other data.
                fab_dialogues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(InfoActivity.this, DialoguesActivity.class);
                        intent.putExtra("M_ID", movie.getMovieId());
                        startActivity(intent);
                    }
                });
            } else {
                // Offline with nothing stored, no request is made and the button is not made
                // visible here.
                if (appUtills.isInternetConnection()){
                    DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                    // The delegate is set before execute, so the task's result callbacks reach
                    // this activity.
                    serviceCallTask.delegate = this;
                    serviceCallTask.execute();
                }
            }
    }

    public void SendErrorMail(String error, String MethodName) {
        // The subject is the error prefix plus the package name, and the body is built by
        // AppUtills from the method name and the error text.
        SendEmailTask sendEmailTask = new SendEmailTask(AppConstants.EMAIL_SUBJECT_ERROR + getPackageName(), appUtills.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    /**
     * Hands the movie on to SongListActivity under the same key it arrived with. finish then
     * removes this screen, so going back skips it.
     */
    @OnClick(R.id.fab_song_list)
    public void setSongActivity() {
        Intent intent = new Intent(InfoActivity.this, SongListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(AppConstants.ParcelMovieListKey, movie);
        intent.putExtras(mBundle);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_close_info)
    public void setback() {
        onBackPressed();
    }

    @Override
    public void OnResultOk(String response) {

        try {
            // A reply containing "No Record Found" is ignored: nothing is parsed or stored and the
            // database check is not repeated.
            if (!response.contains("No Record Found")) {
                jsonArray = new JSONArray(response);
                dialogList = new ArrayList<>();
                // Each element becomes a DialogModel. Text fields pass through Html.fromHtml, so
                // markup and entities in the reply become plain text, and optInt and optString
                // return defaults for missing keys instead of throwing.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        DialogModel model = new DialogModel();
                        model.Dia_Id = jsonObject.optInt("Dia_Id");
                        model.MovieId = jsonObject.optInt("MovieId");
                        model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        model.MovieType = jsonObject.optString("MovieType");
                        model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                        dialogList.add(model);
                        // Each row is stored as soon as it is parsed, so the next
                        // DialogInitialisation reads it back from the database. MovieType is kept
                        // in the model but is not passed to AddDialogues.
                        helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category);
                    }
                }
                // Re-runs the database check, so rows just stored make the dialogues button
                // visible.
                DialogInitialisation();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SendErrorMail(e.toString(), "OnResultOk DialoguesService");
        }
            }

    @Override
    public void OnErrorResult(String error) {
    }
}
