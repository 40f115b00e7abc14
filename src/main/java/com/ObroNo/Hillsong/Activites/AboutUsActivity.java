package com.ObroNo.Hillsong.Activites;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ObroNo.Hillsong.R;

/**
 * Shows the app's name and version under the common header bar.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        HeaderBar(this, R.string.about_us_header);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about)).setText(getString(R.string.app_name) + "\n" + getString(R.string.version, version));
    }

    /**
     * Titles the header bar of a plain screen, hides its search icon and lets its back icon go back.
     */
    static void HeaderBar(final AppCompatActivity activity, int title) {
        ((TextView) activity.findViewById(R.id.tv_header_name)).setText(title);
        activity.findViewById(R.id.iv_search).setVisibility(View.GONE);
        activity.findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }
}
