package com.wellalio.fitnessapp.adaptor;

import android.content.Context;

import com.wellalio.fitnessapp.model.Exercise;

import java.util.List;

/**
 * Spinner adapter over exercises, each row showing the exercise name.
 */
public class SpinnerExerciseAdapter extends NamedSpinnerAdapter<Exercise> {

    public SpinnerExerciseAdapter(Context context, int layoutId, List<Exercise> items) {
        super(context, layoutId, items);
    }

    @Override
    String getName(Exercise item) {
        return item.getExercisename();
    }
}
