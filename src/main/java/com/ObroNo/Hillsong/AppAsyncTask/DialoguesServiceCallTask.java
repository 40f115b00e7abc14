package com.ObroNo.Hillsong.AppAsyncTask;

import com.ObroNo.Hillsong.CallBackInterface.DialoguesServiceResponse;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;

/**
 * Fetches the dialogues of one movie as SongServiceCallTask fetches its songs, and hands the
 * unwrapped text to delegate on the UI thread.
 */
public class DialoguesServiceCallTask extends SongServiceCallTask {

    /**
     * Hides the movie delegate of MovieServiceCallTask. Must be set before execute().
     */
    public DialoguesServiceResponse delegate = null;

    public DialoguesServiceCallTask(String movieId) {
        super(movieId);
        endpoint = AppConstants.GET_DIALOGUES_BY_MOVIE_ID_ENDPOINT;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result.length() > 0) {
            delegate.OnResultOk(result);
        } else {
            delegate.OnErrorResult(errorString.toString());
        }
    }
}
