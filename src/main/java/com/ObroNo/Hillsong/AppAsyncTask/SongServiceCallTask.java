package com.ObroNo.Hillsong.AppAsyncTask;

import com.ObroNo.Hillsong.CallBackInterface.SongServiceResponse;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the songs of one movie with MovieServiceCallTask's request-and-read code and hands the
 * unwrapped text to delegate_song on the UI thread.
 */
public class SongServiceCallTask extends MovieServiceCallTask {

    /**
     * Must be set before execute(), since onPostExecute calls it without a null check.
     */
    public SongServiceResponse delegate_song = null;

    /**
     * Where the request goes; DialoguesServiceCallTask points it at the dialogues.
     */
    String endpoint = AppConstants.GET_SONG_BY_MOVIE_ID_ENDPOINT;

    public SongServiceCallTask(String movieId) {
        super(null, null, -1);
        params.clear();
        params.add(new BasicNameValuePair("MovieId", movieId));
    }

    @Override
    protected String doInBackground(Void... voids) {
        response = "";
        return MakeServiceRequest(endpoint, AppConstants.GET_METHOD, params);
    }

    @Override
    protected void onPostExecute(String result) {
        // An empty result counts as failure, as in MovieServiceCallTask.
        if (result.length() > 0) {
            delegate_song.OnProcessFinish(result);
        } else {
            delegate_song.OnError(errorString.toString());
        }
    }
}
