/*
 * Offers one button that opens the link in the more_app_link string with whatever app handles
 * ACTION_VIEW for it, under the shared header bar.
 */
package com.ObroNo.Hillsong.Activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ObroNo.Hillsong.R;

/**
 * Leads to the maker's page in the store.
 */
public class MoreAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // HeaderBar looks up tv_header_name, iv_search and iv_back_home, so it must run after
        // setContentView.
        AboutUsActivity.HeaderBar(this, R.string.more_app_header);
        findViewById(R.id.btn_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_app_link))));
            }
        });
    }
}
