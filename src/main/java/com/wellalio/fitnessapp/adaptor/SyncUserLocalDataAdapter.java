package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.LayoutInflater;

import com.wellalio.fitnessapp.util.Item;

import java.util.List;

/**
 * Adapter of the synchronize list: the rows are SyncUserDataListItem items.
 */
public class SyncUserLocalDataAdapter extends WorkoutsListAdapter {

    public SyncUserLocalDataAdapter(Context context, LayoutInflater inflater, List<Item> items) {
        super(context, inflater, items);
    }

}
