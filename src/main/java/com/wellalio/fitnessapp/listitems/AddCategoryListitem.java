/*
 * Header row item for the mixed workout lists. WorkoutsListAdapter asks it for its view type, view
 * and enabled state. It inflates its layout once and caches the name label in a ViewHolder tag for
 * reuse.
 */
package com.wellalio.fitnessapp.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.util.Item;

/**
 * Header row naming the exercise category of the workout rows below it, with the reps and sets
 * column labels.
 */
public class AddCategoryListitem implements Item {

    String categoryName;
    Context context;

    public AddCategoryListitem(Context context, String categoryName) {
        this.context = context;
        this.categoryName = categoryName;
    }

    @Override
    public int getViewType() {
        return Helper.RowType.ADD_CATEGORY_LISTITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {
        ViewHolder holder;

        // The list recycles views per view type, and this class alone returns
        // ADD_CATEGORY_LISTITEM, so a recycled view's tag is this class's ViewHolder.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.add_category_listitem_layout, null);

            holder.txtCategoryName = (TextView) convertView.findViewById(R.id.txt_add_category_name);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        // Prefixing an empty string turns a null name into the text "null" instead of failing.
        holder.txtCategoryName.setText("" + categoryName);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {

        // Headers are not selectable.
        return false;
    }

    class ViewHolder {
        TextView txtCategoryName;
    }

}
