/*
 * Backs the searchable movie list. Each row shows a number counted from one, the movie name with
 * its release year, and the cast. A tap opens SongListActivity and a long press opens
 * InfoActivity, both given the row's position and its MovieModel. getFilter keeps the first full
 * list in orig and matches queries against it, and publishResults replaces MovieList with the
 * matches. getCount, getView and the click handlers therefore all work on the current filtered
 * list.
 */
package com.ObroNo.Hillsong.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ObroNo.Hillsong.Activites.InfoActivity;
import com.ObroNo.Hillsong.Activites.SongListActivity;
import com.ObroNo.Hillsong.ModelClass.MovieModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;

import java.util.ArrayList;

public class MovieListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<MovieModel> MovieList;
    String posi;
    String year;
    public AppUtills appUtills;
    /**
     * The complete list, saved the first time filtering runs; MovieList may be a filtered subset
     * after that.
     */
    public ArrayList<MovieModel> orig;
    private int lastPosition = -1;


    public MovieListAdapter(ArrayList<MovieModel> movie_list, Context context) {
        this.MovieList = movie_list;
        this.context = context;
        appUtills = new AppUtills(context);
    }

    @Override
    public int getCount() {
        return MovieList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                final ArrayList<MovieModel> result = new ArrayList<>();

                // Captured only once, so each new query searches every movie; narrowing to "sun"
                // and then deleting back to "su" brings the wider matches back.
                if (orig == null)
                    orig = MovieList;
                if (constraint != null) {
                    String query = constraint.toString().toLowerCase();
                    if (orig != null && orig.size() > 0) {
                        for (final MovieModel g : orig) {
                            // A case-insensitive substring test on the name, the release date and
                            // the cast; typing "2015" keeps movies whose date or name contains it,
                            // and an empty query keeps them all.
                            if (g.getMovieName().toLowerCase()
                                    .contains(query) || g.getRelease_date().toLowerCase().
                                    contains(query) || g.getActors_Actresses().toLowerCase().contains(query))
                                result.add(g);
                        }
                    }
                    oReturn.values = result;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Called on the UI thread after performFiltering finishes on a worker thread;
                // notifyDataSetChanged makes the list read the new MovieList.
                MovieList = (ArrayList<MovieModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);
        LinearLayout ll_main_single_raw = (LinearLayout) v.findViewById(R.id.ll_main_single_raw);
        TextView tv_single_raw = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_artist = (TextView) v.findViewById(R.id.tv_artist_year);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);
        // The year comes from the release date through AppUtills and is shown in brackets after
        // the name, so a movie X with year 2015 reads "X (2015)".
        year = appUtills.getYear_yyyy_mm_dd(MovieList.get(position).getRelease_date());

        posi = String.valueOf(position + 1);
        tv_number.setText(posi);
        tv_single_raw.setText(MovieList.get(position).getMovieName() + " (" + year + ")");
        tv_artist.setText(MovieList.get(position).getActors_Actresses());

        ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SongListActivity.class);
                // position is the index in the current, possibly filtered, list rather than in
                // orig; the movie itself travels as a Parcelable in a Bundle under
                // AppConstants.ParcelMovieListKey.
                intent.putExtra("Position", position);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable(AppConstants.ParcelMovieListKey, MovieList.get(position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
        // A long press opens the movie's info screen with the same extras.
        ll_main_single_raw.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(context, InfoActivity.class);
                intent.putExtra("Position", position);
                intent.putExtra(AppConstants.ParcelMovieListKey, MovieList.get(position));
                context.startActivity(intent);
                return true;
            }
        });

        // On API 23 and above every touch sets the theme's selectable item background on the row;
        // returning false tells Android that this listener did not consume the event.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                            outValue, true);
                    v.setBackgroundResource(outValue.resourceId);
                }
                return false;
            }
        });
        return v;
    }

}
