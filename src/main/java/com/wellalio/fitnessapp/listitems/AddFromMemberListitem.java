/*
 * Member row item for the copy-from picker list. It reports its own view type, inflates its layout
 * the first time, then reuses the recycled view and its ViewHolder, filling the label with the
 * member's username.
 */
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
 * Row of the copy-from picker: one member who has a scheduled workout. Tapping the row picks the
 * member (the list's item click listener).
 */
public class AddFromMemberListitem implements Item {

    Users user;
    Context context;

    public AddFromMemberListitem(Context context, Users user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public int getViewType() {
        return Helper.RowType.ADD_FROM_MEMBER_LISTITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.add_from_member_listitem_layout, null);

            holder.txtUsername = (TextView) convertView.findViewById(R.id.txt_add_from_member_name);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        // The name is set on every call, because a recycled view still shows the previous member's
        // name.
        holder.txtUsername.setText("" + user.getUsername());

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Enabled so the ListView passes taps to its item click listener; a disabled row would not
        // be clickable.
        return true;
    }

    class ViewHolder {
        TextView txtUsername;
    }

}
