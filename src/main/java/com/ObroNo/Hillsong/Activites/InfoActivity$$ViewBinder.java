/*
 * Binds InfoActivity's views through ButterKnife. bind finds each required view in source, casts
 * four of them into the activity's fields, and gives two buttons debounced click listeners that
 * call setSongActivity and setback. unbind nulls the four fields. A missing id makes the lookup
 * fail, and the quoted strings only describe the binding in that error.
 */
package com.ObroNo.Hillsong.Activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ObroNo.Hillsong.R;

public class InfoActivity$$ViewBinder<T extends com.ObroNo.Hillsong.Activites.InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_movie_name, "field 'tv_movie_name'");
    target.tv_movie_name = finder.castView(view, R.id.tv_movie_name, "field 'tv_movie_name'");
    // The view with id tv_relese_date is stored in the field tv_metascore, matching the @Bind on
    // that field.
    view = finder.findRequiredView(source, R.id.tv_relese_date, "field 'tv_metascore'");
    target.tv_metascore = finder.castView(view, R.id.tv_relese_date, "field 'tv_metascore'");
    view = finder.findRequiredView(source, R.id.ll_fab_dialogues, "field 'll_fab_dialogues'");
    target.ll_fab_dialogues = finder.castView(view, R.id.ll_fab_dialogues, "field 'll_fab_dialogues'");
    view = finder.findRequiredView(source, R.id.fab_dialogues, "field 'fab_dialogues'");
    target.fab_dialogues = finder.castView(view, R.id.fab_dialogues, "field 'fab_dialogues'");
    // fab_song_list and iv_close_info are needed only for clicks, so they have no field and unbind
    // skips them.
    view = finder.findRequiredView(source, R.id.fab_song_list, "method 'setSongActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.setSongActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_info, "method 'setback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.setback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_movie_name = null;
    target.tv_metascore = null;
    target.ll_fab_dialogues = null;
    target.fab_dialogues = null;
  }
}
