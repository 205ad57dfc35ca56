package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;

import java.util.List;

/**
 * Spinner adapter whose rows show one name of each item. The same row layout serves the closed
 * spinner and its dropdown.
 */
public abstract class NamedSpinnerAdapter<T> extends ArrayAdapter<T> {

    private int layoutId;
    private LayoutInflater inflater;

    public NamedSpinnerAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    /** The text a row shows for the item. */
    abstract String getName(T item);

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
        txtName.setText("" + getName(getItem(position)));
        return convertView;
    }

}
