/*
 * Supplies rows for a list of audio items, each showing a line number counted from one and the
 * item's title. getCount follows the size of the list given to the constructor, and getView
 * inflates a new row for every position and fills it from that list.
 */
package com.ObroNo.Hillsong.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ObroNo.Hillsong.ModelClass.AudioModel;
import com.ObroNo.Hillsong.R;

import java.util.ArrayList;

public class AudioListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<AudioModel> AudioList;
    String posi;

    public AudioListAdapter(Context context, ArrayList<AudioModel> audio_list) {
        this.context = context;
        this.AudioList = audio_list;

    }

    @Override
    public int getCount() {
        return AudioList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_dialog, parent, false);
        TextView tv_single_raw = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);

        // Numbering starts at one: position 0 shows "1." and position 4 shows "5.".
        posi = String.valueOf(position + 1);
        tv_number.setText(posi + ".");

        tv_single_raw.setText(AudioList.get(position).getAudioTitle());

        return v;
    }
}
