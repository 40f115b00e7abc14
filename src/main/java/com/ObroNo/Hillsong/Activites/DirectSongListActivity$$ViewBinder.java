/*
 * Wires the song list activity's views and click handlers from its layout. bind looks up each
 * required view by resource id through the finder, casts it into the matching field of the target,
 * and for four of the ids attaches a debouncing click listener that calls a target method. unbind
 * clears the nine view fields again. The text passed with each lookup names the field or method
 * and is used in the error raised when a view is missing or has the wrong type.
 */
package com.ObroNo.Hillsong.Activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ObroNo.Hillsong.R;

public class DirectSongListActivity$$ViewBinder<T extends com.ObroNo.Hillsong.Activites.DirectSongListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the target's layout is set, since each findRequiredView fails on an id that
   * source does not contain.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = (ListView) finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = (View) finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
    // The lookup id is iv_search_canclce while the field is iv_search_cancle; the description
    // names both because this one view fills a field and also gets a click handler.
    view = (View) finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle' and method 'setSerchCancle'");
    target.iv_search_cancle = (ImageView) finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    // The debouncing listener drops a rapid repeat click, so a double tap calls setSerchCancle
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setSerchCancle();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = (View) finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.iv_back_home = (ImageView) finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setBackHome();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = (TextView) finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    target.swipe_refresh_song = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    // iv_search is bound only for its click, with no field to fill, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setSerchLayout();
      }
    });
    // Same pattern as iv_search: only a click handler, here calling SetSearchBack.
    view = (View) finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.SetSearchBack();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind still refer to the target.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.iv_search_cancle = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.swipe_refresh_song = null;
  }
}
