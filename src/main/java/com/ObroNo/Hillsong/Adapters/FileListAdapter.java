/*
 * Fills a file browser list with one row per FileModel, showing its name and an icon for a folder,
 * an audio file or any other file. The inflater is fetched once in the constructor, and each
 * getView call inflates a new row from it.
 */
package com.ObroNo.Hillsong.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ObroNo.Hillsong.ModelClass.FileModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;

import java.util.ArrayList;


public class FileListAdapter extends BaseAdapter {

    Context context;
    ArrayList<FileModel> fileModelArrayList;
    LayoutInflater inflater;

    public FileListAdapter(Context context, ArrayList<FileModel> fileModelArrayList) {

        this.context = context;
        this.fileModelArrayList = fileModelArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fileModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {


        view = inflater.inflate(R.layout.file_list_item, parent,false);

        TextView fname = (TextView)view.findViewById(R.id.fname);

        fname.setText(fileModelArrayList.get(i).getName());

        ImageView imgfile = (ImageView)view.findViewById(R.id.imgfile);

        // The folder test comes first, so a folder whose name looks like audio still gets the
        // folder icon; only entries that are not folders are passed to AppUtills.isAudio by name.
        if(fileModelArrayList.get(i).isfolder()){
            imgfile.setImageResource(R.drawable.folder);
        }else if(AppUtills.isAudio(fileModelArrayList.get(i).getName())){
            imgfile.setImageResource(R.drawable.icon_music);
        }else{
            imgfile.setImageResource(R.drawable.icon_file);
        }

        return view;
    }


}
