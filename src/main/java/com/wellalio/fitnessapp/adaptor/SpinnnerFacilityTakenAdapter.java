package com.wellalio.fitnessapp.adaptor;

import android.content.Context;

import com.wellalio.fitnessapp.model.HourFacilities;

import java.util.List;

/**
 * Spinner adapter over hour facilities, each row showing the facility text.
 */
public class SpinnnerFacilityTakenAdapter extends NamedSpinnerAdapter<HourFacilities> {

    public SpinnnerFacilityTakenAdapter(Context context, int layoutId, List<HourFacilities> items) {
        super(context, layoutId, items);
    }

    @Override
    String getName(HourFacilities item) {
        return item.getHourFacilityText();
    }
}
