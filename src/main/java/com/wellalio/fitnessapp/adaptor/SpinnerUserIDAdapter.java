package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.model.Users;

import java.util.List;

/**
 * Spinner adapter over users, each row showing the user name.
 * The same row layout serves the closed spinner and its dropdown.
 */
public class SpinnerUserIDAdapter extends ArrayAdapter<Users> {

    private int layoutId;
    private LayoutInflater inflater;

    public SpinnerUserIDAdapter(Context context, int layoutId, List<Users> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRow(position, convertView, parent);
    }

    private View createRow(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_spinner_item_name);
        txtName.setText("" + getItem(position).getUsername());
        return convertView;
    }

}
