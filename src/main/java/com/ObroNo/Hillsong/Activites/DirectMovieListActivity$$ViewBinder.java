/*
 * Binds ten views of a DirectMovieListActivity to its fields by resource id and routes clicks on
 * the back-home view to setIv_back_home. unbind nulls the same ten fields.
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

public class DirectMovieListActivity$$ViewBinder<T extends DirectMovieListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the bound layout and names the quoted field in
    // the message, so the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    // The resource id and the field name are spelled differently here. The lookup goes by the id,
    // so this spelling must match the layout, not the field.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    target.iv_search_cancle = finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // This one view both fills a field and gets a listener, so the description names both. The
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setIv_back_home'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setIv_back_home();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    target.swipe_refresh_song = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
  }

  /**
   * Unbind drops only the field references; the click listener stays attached to the back-home
   * view.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.iv_search_cancle = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearLayout = null;
    target.swipe_refresh_song = null;
  }
}
