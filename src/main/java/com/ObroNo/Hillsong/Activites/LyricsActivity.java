/*
 * Shows the lyrics of a song passed in the launching intent, lets the user store it as a favourite
 * through MySQLiteHelper, and hosts a small player for an audio track tied to that song. onCreate
 * binds the views, then Declaration reads the song and creates the helper and player,
 * Initialisation fills the text and the seek bar listener, and CheckFavOrNot sets the heart icon.
 * The floating button reveals the player and reloads the track stored for song_id. New tracks come
 * from a storage scan and file browser in a dialog, or from a URL prompt. Each new source replaces
 * mediaPlayer and length, and the updatetime runnable on handler redraws the seek bar while it is
 * scheduled.
 */
package com.ObroNo.Hillsong.Activites;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObroNo.Hillsong.Adapters.AudioListAdapter;
import com.ObroNo.Hillsong.Adapters.FileListAdapter;
import com.ObroNo.Hillsong.CustomClass.Custom_font_textview;
import com.ObroNo.Hillsong.DataBase.MySQLiteHelper;
import com.ObroNo.Hillsong.ModelClass.AudioModel;
import com.ObroNo.Hillsong.ModelClass.FileModel;
import com.ObroNo.Hillsong.ModelClass.SongModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class LyricsActivity extends AppCompatActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @Bind(R.id.tv_lyrics_display)
    Custom_font_textview tv_lyrics_display;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.iv_play_pause)
    ImageView iv_play;
    @Bind(R.id.tv_songname)
    TextView tv_songname;
    @Bind(R.id.seekbar)
    SeekBar seekBar;
    @Bind(R.id.iv_online)
    ImageView iv_online;
    @Bind(R.id.iv_list)
    ImageView iv_list;
    @Bind(R.id.ll_music_player)
    LinearLayout ll_music_palyer;
    @Bind(R.id.btn_floating)
    FloatingActionButton btn_floating;
    @Bind(R.id.adView)
    AdView adView;

    /**
     * Drawable ids set in Declaration. iv_search switches between them together with its FAV_TAG
     * or NOT_FAV_TAG tag.
     */
    int fav;
    int not_fav;
    MySQLiteHelper helper;
    String lyrics;
    int position;
    /**
     * The handler is created with the activity on the main thread, so updatetime runs there and
     * may touch seekBar.
     */
    Handler handler = new Handler();
    /**
     * Key for both the favourites rows and the stored player track; it comes from the intent's
     * SongModel.
     */
    int song_id = 0;

    AppUtills utill;
    ArrayList<SongModel> fav_song_array_list = new ArrayList<>();
    Animation fadeinAnimation;
    SongModel song;
    Animation rotateAnimation;
    Toast toast1;

    /**
     * Replaced, not reused, each time a source is loaded; the previous instance is released first.
     */
    MediaPlayer mediaPlayer;
    /**
     * True while the storage permission prompt, which pauses this screen, waits for an answer.
     */
    boolean asking_permission = false;
    /**
     * Sets progress as a percent of the track. The cast to float keeps the division from
     * truncating to 0: 45000 ms played of 180000 gives 0.25 * 100 = 25. The runnable reposts
     * itself every 20 ms until removeCallbacks stops it.
     */
    private Runnable updatetime = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / length) * 100));
            handler.postDelayed(this, 20);
        }
    };

    /**
     * Duration in ms of the current source, read after prepare or in onPrepared; 0 before any
     * source is prepared.
     */
    int length;

    /**
     * Last seek bar value on the 0-100 scale, read when the user lets go of the thumb.
     */
    int process;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        // Must follow setContentView, because the binder looks views up in the layout just set.
        ButterKnife.bind(this);

        // setStatusBarColor exists only from Lollipop on, and the colour is drawn only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Must run before Initialisation and CheckFavOrNot, which read song, song_id and
        // helper set here.
        Declaration();

        Initialisation();
        CheckFavOrNot();
    }

    /**
     * The intent must carry a SongModel under ParcelSongListKey, because song is dereferenced
     * right away. The heart starts in the not-favourite state, and CheckFavOrNot may switch it
     * afterwards.
     */
    private void Declaration() {

        iv_search.setImageResource(R.drawable.ic_favorite_blank);
        // NOT_FAV_TAG is a field initialiser, so it is already set before onCreate runs.
        iv_search.setTag(NOT_FAV_TAG);

        toast1 = new Toast(this);
        utill = new AppUtills(this);
        song = getIntent().getParcelableExtra(AppConstants.ParcelSongListKey);

        lyrics = song.getLyrics();
        song_id = song.getSId();

        fadeinAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        helper=new MySQLiteHelper(this);
        fav = R.drawable.ic_favorite;
        not_fav = R.drawable.ic_favorite_blank;
        // This first player has no data source; PrepareMediaPlayer or OnlineMediaPlayer releases
        // it and replaces it.
        mediaPlayer = new MediaPlayer();

        // Spun on iv_play while a stream prepares, and cleared in onPrepared or on error.
        rotateAnimation = AnimationUtils.loadAnimation(this,R.anim.clockwise_rotate_progress);

    }

    private void Initialisation() {
        adVertisement();
        tv_header_name.setText(song.getSongName());
        tv_lyrics_display.setText(lyrics);

        /* Event Listener for Seekbar */
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {

                // This also fires for setProgress calls from updatetime, so process always holds
                // the value last shown.
                process = progressValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // The runnable is stopped during a drag so that it does not pull the thumb back to
                // the playing position.
                handler.removeCallbacks(updatetime);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                handler.removeCallbacks(updatetime);
                // The percent is turned back into ms: 40 on a 180000 ms track seeks to 40 * 180000
                // / 100 = 72000.
                mediaPlayer.seekTo((process * length) / 100);
                // The redraw loop restarts whether or not the player is playing.
                updateprogressbar();
            }
        });
    }


    private void adVertisement() {
        // A default request with no targeting is loaded into the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    
    // Checking Song is present in player or not
    public void CheckPlayerSong(){

        String path=helper.getPlayerSongPath(song_id);
        String name=helper.getPlayerSongName(song_id);
        String url=null;
        if(!path.equals("")){
            PrepareMediaPlayer(name,path);
        }
        else {
            url=helper.getPlayerSongUrl(song_id);

            if(!url.equals("")){
                OnlineMediaPlayer(name,url);
            }
        }
    }

    /**
     * Scans every stored favourite for song_id. On a match it sets the filled icon and FAV_TAG, so
     * SetFavourite later deletes instead of adding. Exceptions are swallowed and leave val false;
     * onCreate ignores the returned value.
     */
    public Boolean CheckFavOrNot() {

        Boolean val = false;
        fav_song_array_list = helper.getAllFavouriteSongList();

        try {
            if (fav_song_array_list.size() != 0) {
                for (int i = 0; i < fav_song_array_list.size(); i++) {
                    if (fav_song_array_list.get(i).getSId() == song_id) {
                        val = true;
                        iv_search.setImageResource(fav);
                        iv_search.setTag(FAV_TAG);
                    }
                }
            }
        } catch (Exception e) {
        }
        return val;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one DisplayAudioList uses. asking_permission is cleared whatever
        // the answer, so the next onPause finishes the activity again.
        if (requestCode == 1) {
            asking_permission = false;
            // The rescan refills the list the dialog's adapter shows, so the adapter is told.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The dialog must already exist here. That holds because the permission request
                // comes from the scan its creation starts.
                DisplayAudioList();
                ((AudioListAdapter) ((ListView) dialog.findViewById(R.id.lv_audio_list)).getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request 1 with RESULT_OK only the returned URI is logged; data must be non-null in
        // that case.
        if (requestCode == 1 && resultCode == RESULT_OK)
            Log.d("#####", data.getData().toString());
        super.onActivityResult(requestCode, resultCode, data);
    }


    final String MEDIA_PATH = "/storage/emulated/0/";


    /**
     * Listing of the directory shown in the file browser; it is replaced on every navigation.
     */
    ArrayList<FileModel> filelist;
    /**
     * Path of the directory being browsed, or of the file last tapped in the browser.
     */
    String parentdir;


    /**
     * The match is case-sensitive for exactly two forms: "song.mp3" and "SONG.MP3" pass,
     * "song.Mp3" does not.
     */
    class FileExtensionFilter implements FilenameFilter {
        public boolean accept(java.io.File dir, String name) {
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }


    @OnClick(R.id.iv_list)
    public void SetAudioList(){
        // With managed dialogs onCreateDialog runs only the first time this id is shown. Later
        // calls reuse the same dialog, so the storage scan runs once per activity.
        showDialog(CUSTOM_DIALOG_ID);
    }

    /**
     * Collects .mp3 files from the storage root and from directories up to four levels below it.
     * For example /storage/emulated/0/Music/a.mp3 is found as a child of file1. AudioList is
     * cleared first so a rescan does not add duplicates. Without read permission it asks for it on
     * API 23 and up and leaves the list empty; below that it does nothing.
     */
    public void DisplayAudioList() {

        if (utill.CheckReadPermission(this)) {
            File home = new File(String.valueOf(Environment.getExternalStorageDirectory()));

            AudioList.clear();
            try {
                // If the root itself cannot be listed, listFiles returns null and the outer catch
                // abandons the whole scan.
                if (home.listFiles(new FileExtensionFilter()).length > 0) {
                    for (File file : home.listFiles(new FileExtensionFilter())) {
                        AudioModel audioModel = new AudioModel();
                        audioModel.setAudioTitle(file.getName());
                        audioModel.setAudioPath(file.getPath());
                        AudioList.add(audioModel);
                    }
                }
                if (home.listFiles().length > 0) {
                    for (File file1 : home.listFiles()) {
                        try {
                            // listFiles on a plain file returns null, so .length throws. The
                            // per-entry try/catch turns that into skipping the entry and carrying
                            // on with its siblings.
                            if (file1.listFiles(new FileExtensionFilter()).length > 0) {
                                for (File file : file1.listFiles(new FileExtensionFilter())) {
                                    AudioModel audioModel = new AudioModel();
                                    audioModel.setAudioTitle(file.getName());
                                    audioModel.setAudioPath(file.getPath());
                                    AudioList.add(audioModel);
                                }

                            }
                            if (file1.listFiles().length > 0) {
                                for (File file2 : file1.listFiles()) {

                                    try {
                                        if (file2.listFiles(new FileExtensionFilter()).length > 0) {
                                            for (File file : file2.listFiles(new FileExtensionFilter())) {
                                                AudioModel audioModel = new AudioModel();
                                                audioModel.setAudioTitle(file.getName());
                                                audioModel.setAudioPath(file.getPath());
                                                AudioList.add(audioModel);
                                            }
                                        }
                                        if (file2.listFiles().length > 0) {
                                            for (File file3 : file2.listFiles()) {

                                                try {
                                                    if (file3.listFiles(new FileExtensionFilter()).length > 0) {
                                                        for (File file : file3.listFiles(new FileExtensionFilter())) {
                                                            AudioModel audioModel = new AudioModel();
                                                            audioModel.setAudioTitle(file.getName());
                                                            audioModel.setAudioPath(file.getPath());
                                                            AudioList.add(audioModel);
                                                        }
                                                    }
                                                    if (file3.listFiles().length > 0) {
                                                        for (File file4 : file3.listFiles()) {

                                                            try {
                                                                if (file4.listFiles(new FileExtensionFilter()).length > 0) {
                                                                    for (File file : file4.listFiles(new FileExtensionFilter())) {
                                                                        AudioModel audioModel = new AudioModel();
                                                                        audioModel.setAudioTitle(file.getName());
                                                                        audioModel.setAudioPath(file.getPath());
                                                                        AudioList.add(audioModel);
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("######", home.toString() + AudioList.size());

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Set before the prompt appears, because the prompt pauses the activity and
                // onPause must not finish it.
                asking_permission = true;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @OnClick(R.id.iv_online)
    public void PlayOnline(){
       LayoutInflater li = LayoutInflater.from(this);
        // Inflated with no parent; the AlertDialog supplies its own container when the view is
        // set.
        final View promptsView = li.inflate(R.layout.prompt_layout, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setView(promptsView);

        final EditText et_url= (EditText) promptsView.findViewById(R.id.et_url);

        // Back still closes the prompt because it is cancelable, but outside taps do not (see
        // below). Cancel does nothing.
        dialogBuilder.setCancelable(true)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The typed text is used as both the shown name and the URL. A bad URL is
                        // reported later through onError or an IOException.
                        OnlineMediaPlayer(et_url.getText().toString(),et_url.getText().toString());
                    }
                })
                .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Holds the managed list dialog; onPostExecute and onRequestPermissionsResult look their views
     * up in it.
     */
    Dialog dialog;
    static final int CUSTOM_DIALOG_ID = 0;
    @Override
    protected Dialog onCreateDialog(int id) {
        dialog = null;
        switch (id) {

            case CUSTOM_DIALOG_ID:


            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_layout);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            // Copying the current window attributes first keeps everything but width and height as
            // the dialog set them.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setAttributes(lp);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });

            FeatchFileTask featchFileTask = new FeatchFileTask();
            featchFileTask.execute();
            break;
        }
        return dialog;
    }

    /**
     * Filled by the scan on the background thread and shown by the adapter on the main thread.
     */
    ArrayList<AudioModel> AudioList = new ArrayList<>();
    /**
     * doInBackground runs the scan off the main thread. onPostExecute, back on the main thread,
     * builds the adapter and click handlers over the finished list.
     */
    public class FeatchFileTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            DisplayAudioList();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            final ListView audio_ListView = (ListView) dialog.findViewById(R.id.lv_audio_list);
            final ListView file_ListView= (ListView) dialog.findViewById(R.id.lv_file_list);

            final ImageView iv_file_manager=(ImageView) dialog.findViewById(R.id.iv_filemanager);
            final TextView noAudioView=(TextView) dialog.findViewById(R.id.tv_no_audio);
            final LinearLayout llUpLayout=(LinearLayout)dialog.findViewById(R.id.llUpLayout);

            ImageView iv_back_dir=(ImageView)dialog.findViewById(R.id.iv_back_dir);

            // The adapter wraps the AudioList instance itself, so the rescan after a permission
            // grant only needs notifyDataSetChanged.
            AudioListAdapter adapter = new AudioListAdapter(LyricsActivity.this, AudioList);
            audio_ListView.setAdapter(adapter);

            // Switches between the scanned list and the file browser. Each mode shows the icon of
            // the other one, and the browser always reopens at the storage root.
            iv_file_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(audio_ListView.getVisibility()==View.VISIBLE) {

                        audio_ListView.setVisibility(View.GONE);
                        llUpLayout.setVisibility(View.VISIBLE);
                        file_ListView.setVisibility(View.VISIBLE);
                        iv_file_manager.setImageResource(R.drawable.icon_music);

                        filelist = new ArrayList<>();
                        parentdir = Environment.getExternalStorageDirectory().toString();
                        filelist = getListFiles(new File(parentdir));
                        FileListAdapter fileListAdapter=new FileListAdapter(LyricsActivity.this,filelist);
                        file_ListView.setAdapter(fileListAdapter);

                        // A folder is opened in place. An audio file is played, stored for song_id
                        // and closes the dialog. Any other file only shows a toast.
                        file_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                parentdir=filelist.get(position).getPath();
                                llUpLayout.setVisibility(View.VISIBLE);

                                if(filelist.get(position).isfolder()){
                                    filelist.clear();
                                    filelist=getListFiles(new File(parentdir));
                                    FileListAdapter fileListAdapter=new FileListAdapter(LyricsActivity.this,filelist);
                                    file_ListView.setAdapter(fileListAdapter);
                                }
                                else{
                                    if(AppUtills.isAudio(parentdir)){

                                        ArrayList<AudioModel> audioModels = new ArrayList<>();
                                        AudioModel model = new AudioModel();
                                        // Title is the last path segment:
                                        // "/storage/emulated/0/Music/a.mp3" gives "a.mp3".
                                        String audioTitle = parentdir.substring(parentdir.lastIndexOf("/") + 1);
                                        model.setAudioPath(parentdir);
                                        model.setAudioTitle(audioTitle);
                                        audioModels.add(model);

                                        PrepareMediaPlayer(audioTitle,parentdir);

                                        // A local track is stored with its path and an empty URL,
                                        // so CheckPlayerSong later takes the local branch. A 0
                                        // from AddPlayerSong falls back to UpdatePlayerSong with
                                        // the same values.
                                        int res = helper.AddPlayerSong(song_id, audioTitle, parentdir, "");
                                        if (res == 0) {
                                            helper.UpdatePlayerSong(song_id, audioTitle, parentdir,"");
                                        }
                                        dismissDialog(CUSTOM_DIALOG_ID);

                                    }
                                    else{
                                        Toast.makeText(LyricsActivity.this, "Not Audio file", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                    else{
                        audio_ListView.setVisibility(View.VISIBLE);
                        llUpLayout.setVisibility(View.GONE);
                        file_ListView.setVisibility(View.GONE);
                        iv_file_manager.setImageResource(R.drawable.folder);
                    }
                }
            });
            audio_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog closes before loading. A failed load or store is only logged,
                    // with the dialog already gone.
                    dismissDialog(CUSTOM_DIALOG_ID);

                    try {
                        PrepareMediaPlayer(AudioList.get(position).getAudioTitle(),AudioList.get(position).getAudioPath());

                        int res = helper.AddPlayerSong(song_id, AudioList.get(position).getAudioTitle(), AudioList.get(position).getAudioPath(), "");
                        if (res == 0) {
                            helper.UpdatePlayerSong(song_id, AudioList.get(position).getAudioTitle(), AudioList.get(position).getAudioPath(),"");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            iv_back_dir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the last path segment: "/storage/emulated/0/Music" becomes
                    // "/storage/emulated/0". "/storage" becomes "", which has no "/", so the up
                    // bar is hidden instead.
                    String updir=parentdir.substring(0,parentdir.lastIndexOf("/"));
                    if(updir.contains("/")) {

                        parentdir = updir;
                        filelist.clear();
                        filelist = getListFiles(new File(updir));
                        FileListAdapter fileListAdapter = new FileListAdapter(LyricsActivity.this, filelist);
                        file_ListView.setAdapter(fileListAdapter);
                    }
                    else {
                        llUpLayout.setVisibility(View.GONE);
                    }
                }
            });


        }

    }

    /**
     * Lists one level, folders and files alike, in listFiles order, which File does not sort.
     * Returns an empty list when the path cannot be listed or is not a directory.
     */
    private ArrayList<FileModel> getListFiles(File parentDir) {

        ArrayList<FileModel> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();

        if(files != null) {
            for (File file : files) {

                if (file.isDirectory()) {
                    FileModel fm=new FileModel();
                    fm.setName(file.getName());
                    fm.setPath(file.getAbsolutePath());
                    fm.setIsfolder(true);
                    inFiles.add(fm);
                }
                else {

                    FileModel fm=new FileModel();
                    fm.setName(file.getName());
                    fm.setPath(file.getAbsolutePath());
                    fm.setIsfolder(false);
                    inFiles.add(fm);
                }

            }
        }


        return inFiles;
    }


    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
        super.onPrepareDialog(id, dialog, bundle);
    }

    /* Updates the seek bar once while the song is playing */
    public void primarySeekBarProgressUpdater() {
        // Draws the seek bar once, using the same percent formula as updatetime, and only while
        // playing.
        if (mediaPlayer.isPlaying()){
            seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / length) * 100)); // This math construction give a percentage of "was playing"/"song length"
        }
    }

    /* Schedules the progress runnable, which then repeats every 20 ms */
    public void updateprogressbar() {
        // Only the first run is posted here; from then on updatetime reposts itself.
        handler.postDelayed(updatetime, 20);
    }

    // Here comes our play and pause method
    @OnClick(R.id.iv_play_pause)
    public void PlayPauseMusic() {
        // Start switches the icon to pause and starts the redraw loop. Pause switches it back and
        // stops the loop, so the thumb freezes where playback stopped. IllegalStateException from
        // pause is only logged.
        if (!mediaPlayer.isPlaying()) {

            mediaPlayer.start();
            iv_play.setImageResource(R.drawable.vac_pause);
            updateprogressbar();
        } else {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            iv_play.setImageResource(R.drawable.vac_play);
            handler.removeCallbacks(updatetime);
        }
    }

    /**
     * The tag on iv_search, not the database, decides which way SetFavourite goes.
     */
    String FAV_TAG = "fav";
    String NOT_FAV_TAG = "no_fav";

    @OnClick(R.id.iv_search)
    public void SetFavourite() {

        try {
            if (iv_search.getTag().equals(NOT_FAV_TAG)) {
                helper.AddFavouriteSongList(song.getSId(), song.getMId(), song.getSongName(),
                        song.getRelease_date(), song.getArtist(),
                        song.getLyrics(), song.getMovie_name());

                iv_search.setTag(FAV_TAG);
                iv_search.setImageResource(fav);
            } else if (iv_search.getTag().equals(FAV_TAG)) {
                helper.DeleteFavouriteSongBySongId(song.getSId());
                iv_search.setImageResource(not_fav);
                iv_search.setTag(NOT_FAV_TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        // The fade is started just before the activity finishes.
        iv_back_home.startAnimation(fadeinAnimation);
        onBackPressed();
    }

    @OnClick(R.id.btn_floating)
    public void hideFloatingButton(){
        // Swaps the floating button for the player bar and reloads any track already stored for
        // this song.
        btn_floating.setVisibility(View.GONE);
        ll_music_palyer.setVisibility(View.VISIBLE);

        CheckPlayerSong();
    }


    @Override
    public void onBackPressed() {
        try {
            // A playing track is paused, then the player is released. A player already
            // released makes isPlaying throw IllegalStateException, which the catch absorbs.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            handler.removeCallbacks(updatetime);

        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    /**
     * Loads a local file. The old player is released, and a new one is prepared synchronously on
     * the calling thread. It starts at once only if the auto-play preference is on. The secondary
     * progress is zeroed because a local file has no buffering. On IOException the new, unprepared
     * player stays in mediaPlayer and the error is only logged.
     */
    public void PrepareMediaPlayer(String name,String path){
        try {
            mediaPlayer.release();
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();

            if(SaveSharedPreference.getAutoPlay(LyricsActivity.this)){
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.vac_pause);
            }
            else {
                iv_play.setImageResource(R.drawable.vac_play);
            }

            seekBar.setSecondaryProgress(0);

            tv_songname.setText(name);
            // length is read only after prepare, because the duration is unknown before that.
            length=mediaPlayer.getDuration();
            iv_play.setVisibility(View.VISIBLE);
            primarySeekBarProgressUpdater();
            updateprogressbar();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv_play.setImageResource(R.drawable.vac_play);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams a URL. prepareAsync returns at once, so the spinner shows and the play, list, online
     * and seek controls stay disabled until onPrepared or onError runs. A successful stream is
     * stored for song_id with the URL as both name and URL and an empty path, so CheckPlayerSong
     * reaches the URL branch.
     */
    public void OnlineMediaPlayer(String name,String path){

        try {
            mediaPlayer.release();
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();

            iv_play.setImageResource(R.drawable.ic_loading_medium);
            iv_play.startAnimation(rotateAnimation);
            iv_play.setEnabled(false);
            iv_list.setEnabled(false);
            iv_online.setEnabled(false);
            seekBar.setEnabled(false);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if(SaveSharedPreference.getAutoPlay(LyricsActivity.this)){
                        mediaPlayer.start();
                        iv_play.setImageResource(R.drawable.vac_pause);
                    }
                    else{
                        iv_play.setImageResource(R.drawable.vac_play);
                    }

                    length=mediaPlayer.getDuration();
                    iv_play.clearAnimation();
                    iv_play.setEnabled(true);
                    iv_list.setEnabled(true);
                    iv_online.setEnabled(true);
                    seekBar.setEnabled(true);

                    int res =helper.AddPlayerSong(song_id,path,"",path);
                    if(res == 0) {
                        helper.UpdatePlayerSong(song_id, path, "", path);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    toast("Please input valid url");
                    tv_songname.setText("");

                    iv_play.clearAnimation();
                    iv_play.setEnabled(true);
                    iv_list.setEnabled(true);
                    iv_online.setEnabled(true);
                    seekBar.setEnabled(true);
                    // Returning false makes MediaPlayer also call the OnCompletionListener, which
                    // resets the icon to play.
                    return false;
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // Buffering arrives as a percent, the same 0-100 scale updatetime uses for
                    // progress.
                    seekBar.setSecondaryProgress(percent);
                }
            });
            // The name appears before preparation finishes, and onError blanks it if the stream
            // fails.
            tv_songname.setText(name);
            iv_play.setVisibility(View.VISIBLE);
            primarySeekBarProgressUpdater();
            updateprogressbar();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv_play.setImageResource(R.drawable.vac_play);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();

            // setDataSource failing leaves the controls and spinner as they were set, so they are
            // restored here as in onError.
            tv_songname.setText("");

            iv_play.clearAnimation();
            iv_play.setEnabled(true);
            iv_list.setEnabled(true);
            iv_online.setEnabled(true);
            seekBar.setEnabled(true);
            toast("Please input valid url");

        }
    }
    @Override
    protected void onPause() {
       // Leaving the screen for any reason but the storage permission prompt runs the back path.
       // The player is released, and the activity finishes.
       if (!asking_permission)
           onBackPressed();
        super.onPause();
    }
    public void toast(String toast){
        // The earlier toast1 is cancelled, then the message is shown as a long toast.
        toast1.cancel();
        Toast.makeText(this,toast,Toast.LENGTH_LONG).show();
    }
}
