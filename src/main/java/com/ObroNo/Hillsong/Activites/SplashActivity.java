package com.ObroNo.Hillsong.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.Service.NotificationService;

/**
 * The launcher. Shows the splash screen for SPLASH_TIME ms, starts the reminder service and then
 * hands on to the movie list.
 */
public class SplashActivity extends AppCompatActivity {

    static final long SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startService(new Intent(this, NotificationService.class));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, NavigationDrawerActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
