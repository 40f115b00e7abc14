/*
 * Shows the dialogues of one movie: the movie id comes from the launching Intent, the rows are
 * read from the local database, and they fill a list under a header naming the movie. onCreate
 * binds the views first. Declaration then creates the helpers and reads the id, and Initialisation
 * queries the rows and either fills the list or shows an error snackbar. The order matters because
 * each step uses what the previous one set.
 */
package com.ObroNo.Hillsong.Activites;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObroNo.Hillsong.Adapters.DialoguesListAdapter;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.DialogModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;

import java.util.ArrayList;

public class DialoguesActivity extends AppCompatActivity {

    @Bind(R.id.tv_header_name) TextView tv_header_name;
    @Bind(R.id.iv_search) ImageView iv_search;
    @Bind(R.id.lv_dialog) ListView listView;
    @Bind(R.id.linearlayout) LinearLayout linearLayout;
    int movie_id = 0;
    AppUtills appUtills;
    MySQLiteHelper helper;
    ArrayList<DialogModel> dialogList;
    DialoguesListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Declaration();
        Initialisation();
    }

    private void Declaration() {
        appUtills = new AppUtills(this);
        helper = new MySQLiteHelper(this);
        // A missing "M_ID" extra yields 0, which is passed straight to the query.
        movie_id = getIntent().getIntExtra("M_ID", 0);
        iv_search.setVisibility(View.GONE);
    }

    private void Initialisation() {
        dialogList = helper.GetDialogByMovieId(movie_id);

        // The size check also protects SetArrayToAdapter, which reads the first row for the header
        // name.
        if(dialogList.size()>0){
            SetArrayToAdapter();
        }else {
            appUtills.snackBar(linearLayout,getResources().getString(R.string.something_went_wrong));
        }
    }

    private void SetArrayToAdapter() {
        // Only the first row's movie name is shown, since every row came from the same movie-id
        // query.
        tv_header_name.setText(dialogList.get(0).getMovieName());
        adapter = new DialoguesListAdapter(this, dialogList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack(){
        onBackPressed();
    }


}
