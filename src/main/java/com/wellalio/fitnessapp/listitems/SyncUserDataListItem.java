/*
 * Shows a list row with a user's name and a sync button. Clicking the button asks the host
 * MainMenuActivity's fragmentSynchronize to build JSON post data for just that user's id, then
 * passes the data to a new UploadService bound to the fragment's coordinatorLayout. The context
 * must be a MainMenuActivity, or the cast fails when the button is clicked.
 */
package com.wellalio.fitnessapp.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.network.UploadService;
import com.wellalio.fitnessapp.util.Item;
import com.google.gson.JsonObject;

public class SyncUserDataListItem implements Item {


    Users user;
    Context context;

    public Users getUser() {
        return user;
    }


    public SyncUserDataListItem(Context context, Users user) {
        this.user = user;
        this.context = context;

    }

    @Override
    public int getViewType() {
        return Helper.RowType.SYNC_USERDATA_LISTITEM.ordinal();
    }


    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sync_userdata_listitem_layout, null);

            holder.txtUsername = (TextView) convertView.findViewById(R.id.txt_sync_userdata_name);
            holder.btnSync = (Button) convertView.findViewById(R.id.btn_sync_uerdata);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();


        String username = user.getUsername();

        // Concatenating with "" turns a null username into the text "null" instead of throwing.
        holder.txtUsername.setText("" + username);

        // The listener is set again on every bind, so a recycled row syncs the user of its current
        // item.
        holder.btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A one-element array limits the upload to this row's user.
                String[] userIds={(user.getUserid())};

               // The click throws ClassCastException if the context is not a MainMenuActivity.
               JsonObject jsonObjectPostData= ((MainMenuActivity)context).fragmentSynchronize.postJsonData(userIds);
                UploadService uploadService=new UploadService(context,((MainMenuActivity)context).fragmentSynchronize.coordinatorLayout);
                uploadService.uploadData(jsonObjectPostData);


            }
        });

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {


        // The row itself is not selectable; the sync button still receives clicks.
        return false;
    }

    class ViewHolder {
        TextView txtUsername;
        Button btnSync;
    }

}
