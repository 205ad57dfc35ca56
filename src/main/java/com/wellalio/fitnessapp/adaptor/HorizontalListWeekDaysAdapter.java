/*
 * Builds the rows of a horizontal list of day labels, one row per string in days. Clicking a row
 * stores its index in GlobalDataManager.DAYS_INDEX and centers it in the day scroll view. It then
 * empties the caller's workout item list, refreshes the workout adapter, and calls
 * updateWorkoutList on the callback. The list and adapter are the caller's objects held by
 * reference, so the clearing is visible to every other holder of them.
 */
package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.custom.CustomHorizontalScrollview;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.IUpdateWorkoutList;
import com.wellalio.fitnessapp.util.Item;

import java.util.List;

public class HorizontalListWeekDaysAdapter extends BaseAdapter {

    private class Holder {
        public TextView title;
    }

    private CustomHorizontalScrollview daysview;
    Holder holder;
    int layoutId;
    GlobalDataManager globalDataManager;
    public int currPosition = 0;
    public View view;
    private List<String> days;
    Context context;
    /**
     * The caller's list, cleared in place on each day click.
     */
    private List<Item> itemListWorkouts;
    private WorkoutsListAdapter workoutsListAdapter;
    IUpdateWorkoutList updateList;

    public HorizontalListWeekDaysAdapter(Context c, IUpdateWorkoutList updateList, int textViewResourceId, CustomHorizontalScrollview daysview, List<String> days,
                                         List<Item> itemListWorkouts, WorkoutsListAdapter workoutsListAdapter) {
        this.context = c;
        this.days = days;
        layoutId = textViewResourceId;
        this.daysview = daysview;
        this.itemListWorkouts = itemListWorkouts;
        this.workoutsListAdapter = workoutsListAdapter;
        this.updateList = updateList;
        globalDataManager = GlobalDataManager.getInstance();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public String getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = null;


        // The label text and click listener are set only in this branch. The recycled branch below
        // returns the row as it was last bound.
        if (convertView == null) {
            row = (LinearLayout) View.inflate(context, layoutId, null);
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GlobalDataManager.DAYS_INDEX = position;
                    daysview.setCenter(position);
                    // The list is cleared before notifyDataSetChanged, so the adapter redraws with
                    // no items before updateWorkoutList runs.
                    itemListWorkouts.clear();
                    workoutsListAdapter.notifyDataSetChanged();
                    updateList.updateWorkoutList();

                }
            });
            holder = new Holder();

            holder.title = (TextView) row
                    .findViewById(R.id.txtNewsSource);
            String day = getItem(position);
            holder.title.setText(day);
            row.setTag(holder);

        } else {
            row = (LinearLayout) convertView;
            // Records the most recently recycled row.
            view = row;
            holder = (Holder) row.getTag();
        }


        return row;
    }

}
