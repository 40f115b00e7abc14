/*
 * Feeds a list of SongModel rows into a list view and opens LyricsActivity with the tapped song.
 * Each row shows a 1-based number, the song name and the artist. getCount and getView read
 * dataList, and getFilter swaps dataList for its matches. orig holds the list captured on the
 * first filtering, so every later query searches that full list and not the previous result. After
 * filtering, row positions and the song sent to the lyrics screen refer to the filtered list.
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

import com.ObroNo.Hillsong.Activites.LyricsActivity;
import com.ObroNo.Hillsong.ModelClass.SongModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppConstants;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter {
    public ArrayList<SongModel> dataList;
    public Context context;
    public String year;
    public AppUtills appUtills;
    /**
     * Unset until the first filtering, then the list every query searches; it is the constructor's
     * list object itself, not a copy.
     */
    public ArrayList<SongModel> orig;

    public SongListAdapter(ArrayList<SongModel> data, Context context) {
        this.dataList = data;
        this.context = context;
        appUtills = new AppUtills(context);
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            // A null dataList, as stored after filtering with a null constraint, throws here and
            // the row count falls back to 0.
            size = dataList.size();
        } catch (Exception ex) {
        }
        return size;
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
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                dataList = (ArrayList<SongModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<SongModel> result = new ArrayList<SongModel>();
                // Captured before any results replace dataList, so orig keeps the unfiltered rows.
                if (orig == null) orig = dataList;
                // With a null constraint, values stays null and publishResults stores that null as
                // dataList.
                if (constraint != null) {
                    // Example: query "Ho" becomes "ho" and keeps any song whose name or artist
                    // contains ho in any letter case.
                    String query = constraint.toString().toLowerCase();
                    if (orig != null && orig.size() > 0) {
                        for (SongModel g : orig) {
                            // Case-insensitive substring match on song name and artist.
                            if (g.getSongName().toLowerCase().contains(query) || g.getArtist().toLowerCase().contains(query))
                                result.add(g);
                        }
                    }
                    oReturn.values = result;
                }
                return oReturn;
            }
        };
    }

    public String posi;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);

        final LinearLayout ll_main_single_raw = (LinearLayout) v.findViewById(R.id.ll_main_single_raw);
        TextView tv_single_raw = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_artist = (TextView) v.findViewById(R.id.tv_artist_year);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);

        year = appUtills.getYear_yyyy_mm_dd(dataList.get(position).getRelease_date());
        // Position 0 shows as 1; posi is one shared field, overwritten by every row bound.
        posi = String.valueOf(position + 1);
        tv_number.setText(posi);

        tv_single_raw.setText(dataList.get(position).getSongName());
        tv_artist.setText(dataList.get(position).getArtist());

        // position is fixed when the row is bound, so a click sends that index as the Position
        // extra and the song at that index in dataList at click time, parceled under
        // AppConstants.ParcelSongListKey.
        ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LyricsActivity.class);
                intent.putExtra("Position", position);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable(AppConstants.ParcelSongListKey, dataList.get(position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
        // On API 23 and above each touch sets the theme's selectableItemBackground as the row
        // background; returning false leaves the event unconsumed, so normal touch and click
        // handling continue.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    v.setBackgroundResource(outValue.resourceId);
                }
                return false;
            }
        });
        return v;
    }
}
