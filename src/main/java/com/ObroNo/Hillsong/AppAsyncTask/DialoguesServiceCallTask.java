package com.ObroNo.Hillsong.AppAsyncTask;

import com.ObroNo.Hillsong.CallBackInterface.DialoguesServiceResponse;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the dialogues of one movie with MovieServiceCallTask's request-and-read code and hands
 * the unwrapped text to delegate on the UI thread.
 */
public class DialoguesServiceCallTask extends MovieServiceCallTask {

    /**
     * Hides the movie delegate of the parent class. Must be set before execute().
     */
    public DialoguesServiceResponse delegate = null;

    public DialoguesServiceCallTask(String movieId) {
        super(null, null, -1);
        params.clear();
        params.add(new BasicNameValuePair("MovieId", movieId));
    }

    @Override
    protected String doInBackground(Void... voids) {
        response = "";
        return MakeServiceRequest(AppConstants.GET_DIALOGUES_BY_MOVIE_ID_ENDPOINT, AppConstants.GET_METHOD, params);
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
