package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.util.Item;

import java.util.List;

/**
 * List adapter over mixed Item rows. Each row builds its own view and reports its own type and
 * whether it can be clicked. The adapter wraps the caller's list itself, so changing that list and
 * calling notifyDataSetChanged redraws the rows.
 */
public class WorkoutsListAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<Item> items;

    public WorkoutsListAdapter(Context context, LayoutInflater inflater, List<Item> items) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        return Helper.RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the Item row itself, so ListView.getItemAtPosition hands back the list item.
     */
    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(inflater, convertView, parent, position);
    }

}
