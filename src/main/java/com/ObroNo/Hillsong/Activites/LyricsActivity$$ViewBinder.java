/*
 * Ties the views in LyricsActivity's layout to its fields and sends their clicks to its handler
 * methods. bind looks up each view by id in source through the finder, casts it to the field's
 * type and stores it on the target. For the six clickable views it then attaches a
 * DebouncingOnClickListener that calls the matching method on the target. unbind nulls the same
 * twelve fields, and the activity must not touch them after that.
 */
package com.ObroNo.Hillsong.Activites;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ObroNo.Hillsong.CustomClass.Custom_font_textview;
import com.ObroNo.Hillsong.R;
import com.google.android.gms.ads.AdView;

public class LyricsActivity$$ViewBinder<T extends com.ObroNo.Hillsong.Activites.LyricsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    target.tv_lyrics_display = finder.castView(view, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    // The view with id iv_search serves as the favourite toggle, so its click goes to
    // SetFavourite.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SetFavourite'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // handling has been reset, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetFavourite();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBack'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBack();
      }
    });
    // The field iv_play is bound to the id iv_play_pause, so field name and id differ here.
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
    target.iv_play = finder.castView(view, R.id.iv_play_pause, "field 'iv_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.PlayPauseMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_songname, "field 'tv_songname'");
    target.tv_songname = finder.castView(view, R.id.tv_songname, "field 'tv_songname'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.iv_online, "field 'iv_online' and method 'PlayOnline'");
    target.iv_online = finder.castView(view, R.id.iv_online, "field 'iv_online'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.PlayOnline();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_list, "field 'iv_list' and method 'SetAudioList'");
    target.iv_list = finder.castView(view, R.id.iv_list, "field 'iv_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetAudioList();
      }
    });
    // The field keeps the spelling ll_music_palyer while the id is ll_music_player.
    view = finder.findRequiredView(source, R.id.ll_music_player, "field 'll_music_palyer'");
    target.ll_music_palyer = finder.castView(view, R.id.ll_music_player, "field 'll_music_palyer'");
    view = finder.findRequiredView(source, R.id.btn_floating, "field 'btn_floating' and method 'hideFloatingButton'");
    target.btn_floating = finder.castView(view, R.id.btn_floating, "field 'btn_floating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideFloatingButton();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_lyrics_display = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.iv_back_home = null;
    target.iv_play = null;
    target.tv_songname = null;
    target.seekBar = null;
    target.iv_online = null;
    target.iv_list = null;
    target.ll_music_palyer = null;
    target.btn_floating = null;
    target.adView = null;
  }
}
