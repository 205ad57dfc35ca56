package com.wellalio.fitnessapp.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.util.Item;

/**
 * Row of the copy-to picker: one member the workout can be copied to. A member who already has a
 * workout is marked, since picking them asks to overwrite it. Tapping the row picks the member
 * (the list's item click listener).
 */
public class AddToMembersListitem implements Item {

    Users user;
    Context context;
    boolean workoutPresent;

    public boolean getWorkoutPresent() {
        return workoutPresent;
    }

    public AddToMembersListitem(Context context, Users user, boolean workoutPresent) {
        this.context = context;
        this.user = user;
        this.workoutPresent = workoutPresent;
    }

    @Override
    public int getViewType() {
        return Helper.RowType.ADD_TO_MEMBERS_LISTITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.add_to_members_listitem_layout, null);

            holder.txtUsername = (TextView) convertView.findViewById(R.id.txt_add_to_member_name);
            holder.txtWorkoutPresent = (TextView) convertView.findViewById(R.id.txt_add_to_member_workout_present);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtUsername.setText("" + user.getUsername());
        holder.txtWorkoutPresent.setVisibility(workoutPresent ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    class ViewHolder {
        TextView txtUsername;
        TextView txtWorkoutPresent;
    }

}
