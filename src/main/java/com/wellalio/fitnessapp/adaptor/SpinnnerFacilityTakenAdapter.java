package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.model.HourFacilities;

import java.util.List;

/**
 * Spinner adapter over hour facilities, each row showing the facility text.
 * The same row layout serves the closed spinner and its dropdown.
 */
public class SpinnnerFacilityTakenAdapter extends ArrayAdapter<HourFacilities> {

    private int layoutId;
    private LayoutInflater inflater;

    public SpinnnerFacilityTakenAdapter(Context context, int layoutId, List<HourFacilities> items) {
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
        txtName.setText("" + getItem(position).getHourFacilityText());
        return convertView;
    }

}
