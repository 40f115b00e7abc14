/*
 * Wires the views of a DialoguesActivity to its fields and its back-home view's click to SetBack.
 * Each view is looked up by resource id in the source and cast to the field's type, and unbind
 * clears the four field references again.
 */
package com.ObroNo.Hillsong.Activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ObroNo.Hillsong.R;

public class DialoguesActivity$$ViewBinder<T extends DialoguesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is missing from the
    // bound layout, so every one of these views must exist there.
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.lv_dialog, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_dialog, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // No field holds this view, so unbind has nothing to clear for it. DebouncingOnClickListener
    // drops repeat clicks that come in quick succession.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.SetBack();
        }
      });
  }

  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.listView = null;
    target.tv_header_name = null;
    target.iv_search = null;
  }
}
