/*
 * Shows a fixed workout header row by inflating its layout, with no data bound to it. It follows
 * the same inflate-or-recycle pattern as the other list items, and the row cannot be selected.
 */
package com.wellalio.fitnessapp.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.util.Item;

public class WorkoutHeaderListitem implements Item {




    Users user;
    Context context;



    public WorkoutHeaderListitem( Context context) {
        this.context = context;

    }

    @Override
    public int getViewType() {
        return Helper.RowType.WORKOUT_HEADER_LISTITEM.ordinal();
    }


    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.workout_header_listitem_layout, null);



            // The holder has no fields; tagging it keeps a recycled header view usable through the
            // same getTag path.
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();





        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {


        // Returns false for every position, so the header is never selectable.
        return false;
    }

    class ViewHolder {

    }

}
