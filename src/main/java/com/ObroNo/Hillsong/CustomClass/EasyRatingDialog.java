/*
 * Keeps two values in the default SharedPreferences: a start counter and a never-ask flag. Each
 * onStart call raises the counter and, once it reaches the threshold, builds and shows an
 * AlertDialog on the given context. That context must therefore be able to show a dialog and start
 * an activity.
 */
package com.ObroNo.Hillsong.CustomClass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.ObroNo.Hillsong.R;

/**
 * Counts the starts of the screen that owns it and, from LAUNCHES_BEFORE_ASK starts on, asks once
 * per start whether to rate the app. "Rate" opens the store page and "Never" stop the asking for
 * good; "Later" leaves it to the next start.
 */
public class EasyRatingDialog {

    public static final int LAUNCHES_BEFORE_ASK = 5;
    static final String KEY_LAUNCH_COUNT = "rating_launch_count";
    static final String KEY_NEVER_ASK = "rating_never_ask";

    Context context;
    SharedPreferences preferences;

    public EasyRatingDialog(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void onStart() {
        if (preferences.getBoolean(KEY_NEVER_ASK, false)) {
            return;
        }
        // Counting stops once never-ask is set, because of the early return above. Example: the
        // first four starts store 1 to 4 and stay quiet; the fifth stores 5 and asks, and so does
        // every start after it.
        int launches = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        // commit writes synchronously, so the new count is saved before the dialog can appear.
        preferences.edit().putInt(KEY_LAUNCH_COUNT, launches).commit();
        if (launches >= LAUNCHES_BEFORE_ASK) {
            showDialog();
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        neverAsk();
                        // The store link in rate_us_link is completed with this app's package
                        // name.
                        String rate_us = context.getString(R.string.rate_us_link) + context.getPackageName();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us)));
                    }
                })
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        neverAsk();
                    }
                })
                .setNeutralButton(R.string.rate_later, null)
                .show();
    }

    private void neverAsk() {
        preferences.edit().putBoolean(KEY_NEVER_ASK, true).commit();
    }
}
