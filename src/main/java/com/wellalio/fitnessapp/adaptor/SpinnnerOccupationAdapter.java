/*
 * Supplies NamedSpinnerAdapter with each occupation's text. That base class prefixes the text with
 * an empty string, so a null occupation text shows as "null" in the row.
 */
package com.wellalio.fitnessapp.adaptor;

import android.content.Context;

import com.wellalio.fitnessapp.model.Occupation;

import java.util.List;

/**
 * Spinner adapter over occupations, each row showing the occupation text.
 */
public class SpinnnerOccupationAdapter extends NamedSpinnerAdapter<Occupation> {

    public SpinnnerOccupationAdapter(Context context, int layoutId, List<Occupation> items) {
        super(context, layoutId, items);
    }

    @Override
    String getName(Occupation item) {
        return item.getOccupationText();
    }
}
