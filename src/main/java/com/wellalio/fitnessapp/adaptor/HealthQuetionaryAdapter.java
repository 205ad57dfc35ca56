package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.LayoutInflater;

import com.wellalio.fitnessapp.util.Item;

import java.util.List;

/**
 * Adapter of the health questionnaire: the rows are HeathQuetinaryListitem items.
 */
public class HealthQuetionaryAdapter extends WorkoutsListAdapter {

    public HealthQuetionaryAdapter(Context context, LayoutInflater inflater, List<Item> items) {
        super(context, inflater, items);
    }

}
