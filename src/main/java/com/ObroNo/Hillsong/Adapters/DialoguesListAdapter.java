/*
 * Backs a searchable list of dialogue entries, each row showing the Hindi and English lines, the
 * star and the category. The Filter from getFilter keeps the first list it sees in orig and
 * matches each query against that full list. publishResults then swaps dialogList for the matches
 * and refreshes the view. getCount and getView always read dialogList, so the rows reflect the
 * latest filter.
 */
package com.ObroNo.Hillsong.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ObroNo.Hillsong.ModelClass.DialogModel;
import com.ObroNo.Hillsong.R;
import com.ObroNo.Hillsong.UtilityClass.AppUtills;

import java.util.ArrayList;
import java.util.List;

public class DialoguesListAdapter extends BaseAdapter
{

    ArrayList<DialogModel> dialogList;
   Context context;
    public List<DialogModel> orig;
    public AppUtills appUtills;

    public DialoguesListAdapter(Context context, ArrayList<DialogModel> dialogList)
    {
       this.context = context;
       this.dialogList=dialogList;
        appUtills = new AppUtills(context);
    }

    @Override
    public int getCount()
    {
        // A null dialogList throws inside size(); the catch prints the trace and the list reports
        // zero rows.
        int count = 0;
        try {
            count = dialogList.size();
        } catch (Exception  ex) {
            ex.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                final List<DialogModel> result = new ArrayList<>();

                // orig is captured on the first filtering only, so later queries search the
                // complete set, not the previous matches; typing "ab" and then deleting back to
                // "a" widens the result again.
                if (orig == null)
                    orig = dialogList;
                if (constraint != null) {
                    String query = constraint.toString().toLowerCase();
                    if (orig != null && orig.size() > 0) {
                        for (final DialogModel g : orig) {
                            // The match is a case-insensitive substring test over four fields; an
                            // empty query is contained in every string and so keeps every entry.
                            if (g.getDia_Hindi().toLowerCase()
                                    .contains(query) || g.getCategory().toLowerCase().
                                    contains(query) || g.getDia_English().toLowerCase().
                                    contains(query) || g.getStar().toLowerCase().contains(query))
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
                // Android's Filter calls this on the UI thread after performFiltering has run on a
                // worker thread, so the swap and the refresh happen where the list reads its rows.
                dialogList = (ArrayList<DialogModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_dialogues_list, parent, false);

        TextView tv_dialogues_hindi = (TextView) v.findViewById(R.id.tv_dialogues_hindi);
        TextView tv_dialogues_english = (TextView) v.findViewById(R.id.tv_dialogues_english);
        TextView tv_actors = (TextView) v.findViewById(R.id.tv_actors);
        TextView tv_category = (TextView) v.findViewById(R.id.tv_category);

        tv_dialogues_hindi.setText(dialogList.get(position).getDia_Hindi());
        tv_dialogues_english.setText(dialogList.get(position).getDia_English());
        tv_actors.setText(dialogList.get(position).getStar());
        // A category X is shown as "(X)" beneath the dialogue lines and the star.
        tv_category.setText("(" + dialogList.get(position).getCategory() + ")");

	return v;
    }
}
