package com.wellalio.fitnessapp.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.util.Item;

/**
 * Row of the pending copy targets: one member the workout will be copied to, marked when their own
 * workout will be overwritten, with a button that takes the member off the list again.
 */
public class CopyWorkputListitem implements Item {

    Users users;
    Context context;
    boolean workoutPresent;

    public Users getUsers() {
        return users;
    }

    public boolean getWorkoutPresent() {
        return workoutPresent;
    }

    public CopyWorkputListitem(Context context, Users users, boolean workoutPresent) {
        this.context = context;
        this.users = users;
        this.workoutPresent = workoutPresent;
    }

    @Override
    public int getViewType() {
        return Helper.RowType.COPY_WORKOUT_LISTITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.copy_workout_listitem_layout, null);

            holder.txtUsername = (TextView) convertView.findViewById(R.id.txt_copy_workout_name);
            holder.txtOverwrite = (TextView) convertView.findViewById(R.id.txt_copy_workout_overwrite);
            holder.btnRemove = (ImageButton) convertView.findViewById(R.id.img_btn_copy_workout_remove);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtUsername.setText("" + users.getUsername());
        holder.txtOverwrite.setVisibility(workoutPresent ? View.VISIBLE : View.GONE);

        // The listener reads the row index from the tag, so it is set on every bind. The context
        // must be a MainMenuActivity whose fragmentCopyWorkout is set.
        holder.btnRemove.setTag(position);
        holder.btnRemove.setOnClickListener(((MainMenuActivity) context).fragmentCopyWorkout.getOnClickListenerToDeleteMember());

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {

        // Only the remove button reacts to taps.
        return false;
    }

    class ViewHolder {
        TextView txtUsername;
        TextView txtOverwrite;
        ImageButton btnRemove;
    }

}
