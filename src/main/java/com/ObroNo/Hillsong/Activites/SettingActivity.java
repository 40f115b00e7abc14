/*
 * Shows the settings screen. It reads the stored update interval, autoplay flag and notification
 * flag from SaveSharedPreference, shows them in radio buttons and switches, and writes each change
 * straight back. onCreate binds the views, then Declaration sets the header and loads the stored
 * interval into user_time, then Initialisation checks the matching controls and attaches the
 * listeners. The screen also loads an interstitial ad that shows itself as soon as it arrives.
 */
package com.ObroNo.Hillsong.Activites;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.SaveSharedPreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends AppCompatActivity {

    @Bind(R.id.radio_every_day)
    RadioButton radio_every_day;
    @Bind(R.id.radio_every_week)
    RadioButton radio_every_week;
    @Bind(R.id.radio_every_month)
    RadioButton radio_every_month;
    @Bind(R.id.radio_every_time)
    RadioButton radio_every_time;
    @Bind(R.id.radio_group_update_time)
    RadioGroup radioGroup;
    /**
     * These values are what gets stored, and Initialisation switches on them. For example, a
     * stored 7 checks the weekly button.
     */
    final int EVERY_DAY = 1;
    final int EVERY_WEEK = 7;
    final int EVERY_MONTH = 30;
    final int EVERY_TIME = 0;
    /**
     * Set from preferences in Declaration and read only when Initialisation picks which radio
     * button to check. The group's listener writes changes to preferences, not to this field.
     */
    int user_time;
    @Bind(R.id.switch_auto_play)
    SwitchCompat switch_autoplay;
    @Bind(R.id.switch_notification)
    SwitchCompat switch_notification;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.adView)
    AdView adView;
    /**
     * Replaced by a new instance on each requestNewInterstitial call, which happens once per
     * onCreate.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from Lollipop on, and the window must draw system bar
        // backgrounds for the color to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Order matters: Declaration fills user_time, which Initialisation switches on. If they
        // were swapped, the field's default of 0 would check the every-time button.
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        tv_header_name.setText(getResources().getString(R.string.setting_header));
        iv_search.setVisibility(View.GONE);
        user_time = SaveSharedPreference.getUser_selected_update_time(this);
    }

    private void Initialisation() {
        requestNewInterstitial();
        // Controls are set before their listeners are attached, so restoring the saved state
        // writes nothing back. An unrecognised stored value such as 3 falls to default and shows
        // daily checked, but 3 stays stored until the user picks an option.
        switch (user_time) {
            case EVERY_TIME:
                radio_every_time.setChecked(true);
                break;
            case EVERY_DAY:
                radio_every_day.setChecked(true);
                break;
            case EVERY_WEEK:
                radio_every_week.setChecked(true);
                break;
            case EVERY_MONTH:
                radio_every_month.setChecked(true);
                break;
            default:
                radio_every_day.setChecked(true);
                break;
        }
        boolean ifAutoPlay = SaveSharedPreference.getAutoPlay(this);
        switch_autoplay.setChecked(ifAutoPlay);
        switch_autoplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.setAutoPlay(SettingActivity.this, isChecked);
            }
        });
        boolean ifAllowNotification = SaveSharedPreference.getAllowNotification(this);
        switch_notification.setChecked(ifAllowNotification);
        switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.setAllowNotification(SettingActivity.this, isChecked);
            }
        });
        // Maps the newly checked button id to its stored value; for example, checking the weekly
        // button saves 7. An id that matches none of the four, such as -1 when the group is
        // cleared, stores nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radio_every_day) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_DAY);
                }
                if (checkedId == R.id.radio_every_week) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_WEEK);
                }
                if (checkedId == R.id.radio_every_month) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_MONTH);
                }
                if (checkedId == R.id.radio_every_time) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, EVERY_TIME);
                }
            }
        });
    }

    /**
     * Bound to the back-home icon by the view binder. It uses the default back behaviour, so it
     * leaves the screen just as the system back key would.
     */
    @OnClick(R.id.iv_back_home)
    public void set_back() {
        onBackPressed();
    }

    /**
     * Builds a fresh ad object and requests an ad. Through the listener, it shows the ad once
     * isLoaded confirms it is ready, and nothing else in this class calls show.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            public void onAdClosed() {
            }
        });

    }
}
