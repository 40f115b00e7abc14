/*
 * Runs one HTTP GET off the main thread and hands the body or the collected error text to a
 * MovieServiceResponse on the main thread. The query is built from AppConstants search values plus
 * a limit and offset given by the caller. doInBackground calls MakeServiceRequest, which leaves
 * its outcome in the shared response and errorString fields, not in a return value. onPostExecute
 * then calls OnReceiveResult when response is non-empty and OnError otherwise. delegate must be
 * set before execute, and as with any AsyncTask an instance runs only once.
 */
package com.ObroNo.Hillsong.AppAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.ObroNo.Hillsong.CallBackInterface.MovieServiceResponse;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MovieServiceCallTask extends AsyncTask<Void, Integer, String> {

    /**
     * Each instance of this task reads and writes its own stream and response.
     */
    InputStream is = null;
    /**
     * onPostExecute treats an empty value as failure, whatever errorString holds; doInBackground
     * resets it to empty at the start.
     */
    String response = "";
    List<NameValuePair> params;
    /**
     * onPostExecute calls this without a null check, so it must be assigned before the task runs.
     */
    public MovieServiceResponse delegate = null;
    /**
     * Passed back unchanged to whichever callback runs.
     */
    int method_identifier = -1;
    /**
     * Every failing step appends here back to back with no separator, so one failure can leave
     * several messages.
     */
    StringBuilder errorString = new StringBuilder();

    /**
     * limit and Offset are sent exactly as given, after the three AppConstants values.
     */
    public MovieServiceCallTask(String limit, String Offset, int method_identifier) {
        this.method_identifier = method_identifier;
        // Building Parameters
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("searchTerm", AppConstants.ACTOR_NAME));
        params.add(new BasicNameValuePair("MovieType", AppConstants.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", AppConstants.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", Offset));

    }

    @Override
    protected String doInBackground(Void... params) {

        // The progress values from 10 to 97 are fixed milestones that onProgressUpdate only logs;
        // they do not track bytes.
        publishProgress(10);
        response = "";
        // Always a GET to the movie endpoint. The result reaches onPostExecute through the
        // response field, not the return value.
        MakeServiceRequest(AppConstants.GET_MOVIE_BY_ACTOR_NAME_ENDPOINT, AppConstants.GET_METHOD, this.params);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // A body of just two quotes strips to an empty string and also goes to OnError, possibly
        // with an empty message.
        if (response.length() > 0) {
            delegate.OnReceiveResult(response, method_identifier);
        } else {
            delegate.OnError(errorString.toString(), method_identifier);
        }
    }

    String MakeServiceRequest(String url, String method,
                                      List<org.apache.http.NameValuePair> params) {
        try {
            // Making HTTP request
            // check for request method
            if (method.equals("POST")) {
                // request method is POST
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();

            } else if (method.equals(AppConstants.GET_METHOD)) {
                // request method is GET
                try {
                    publishProgress(22);
                    HttpParams httpParameters = new BasicHttpParams();
                    // Connect and read timeouts are each 60000 ms, so an unresponsive server fails
                    // after about a minute per phase.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                    publishProgress(40);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils
                            .format(params, "utf-8");
                    // Joined with '&', which forms a valid query only if url already contains '?';
                    // the encoding is form style, so a space becomes '+'.
                    url += "&" + paramString;

                    HttpGet httpGet = new HttpGet(url);

                    publishProgress(58);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // Any status but 200 is a failure; its body is not read as the result.
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        throw new HttpResponseException(httpResponse.getStatusLine().getStatusCode(),
                                httpResponse.getStatusLine().getReasonPhrase());
                    }
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    is = httpEntity.getContent();
                } catch (Exception e) {
                    // Any failure here leaves is null, so the read below throws as well and
                    // appends a second message, and response stays empty.
                    e.printStackTrace();
                    try {
                        errorString.append("Connection error:")
                                .append(e.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }

        } catch (UnsupportedEncodingException e) {
            // These outer catches only see exceptions from the POST branch, because the GET branch
            // catches everything itself.
            e.printStackTrace();
            errorString.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorString.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }

        try {
            publishProgress(88);

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            // Example: a body line "{\"a\":1}" is read with a trailing newline; substring(1,
            // length - 2) drops the opening quote, the closing quote and that newline, and the
            // replaces give {"a":1}. With fewer than three characters, such as a lone newline, the
            // substring throws and response keeps the text as read.
            response = sb.toString();
            // Strip the surrounding quotes and unescape the JSON string
            response = response.substring(1, response.length() - 2);
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }

        publishProgress(97);
        return response;

    }

    // Logs the request progress.
    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        try {
            // progress[0] is the single value each publishProgress call sends.
            Log.d("#############", "Process: " + progress[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
