/*
 * Wires SettingActivity's layout into its fields. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. It then makes the back-home
 * view call set_back on click. unbind clears the same view fields, so the target stops holding the
 * views. bind has to run before anything reads those fields, and SettingActivity calls
 * ButterKnife.bind right after setContentView for that reason.
 */
package com.ObroNo.Hillsong.Activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ObroNo.Hillsong.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. If an id is missing from the layout, the finder fails at
    // once, and the quoted text names the field or method in its message rather than leaving a
    // null to fail later.
    view = finder.findRequiredView(source, R.id.radio_every_day, "field 'radio_every_day'");
    target.radio_every_day = finder.castView(view, R.id.radio_every_day, "field 'radio_every_day'");
    view = finder.findRequiredView(source, R.id.radio_every_week, "field 'radio_every_week'");
    target.radio_every_week = finder.castView(view, R.id.radio_every_week, "field 'radio_every_week'");
    view = finder.findRequiredView(source, R.id.radio_every_month, "field 'radio_every_month'");
    target.radio_every_month = finder.castView(view, R.id.radio_every_month, "field 'radio_every_month'");
    view = finder.findRequiredView(source, R.id.radio_every_time, "field 'radio_every_time'");
    target.radio_every_time = finder.castView(view, R.id.radio_every_time, "field 'radio_every_time'");
    view = finder.findRequiredView(source, R.id.radio_group_update_time, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group_update_time, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.switch_auto_play, "field 'switch_autoplay'");
    target.switch_autoplay = finder.castView(view, R.id.switch_auto_play, "field 'switch_autoplay'");
    view = finder.findRequiredView(source, R.id.switch_notification, "field 'switch_notification'");
    target.switch_notification = finder.castView(view, R.id.switch_notification, "field 'switch_notification'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'set_back'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the back icon runs set_back once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_back();
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared. The back view was never stored in a field, so
   * there is nothing of it to reset.
   */
  @Override public void unbind(T target) {
    target.radio_every_day = null;
    target.radio_every_week = null;
    target.radio_every_month = null;
    target.radio_every_time = null;
    target.radioGroup = null;
    target.switch_autoplay = null;
    target.switch_notification = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.adView = null;
  }
}
