/*
 * Wires an exercise spinner to a list of exercises and mirrors the chosen one into
 * FragmentWorkout's static selection and a title label. Taps on the title or the icon open the
 * spinner.
 */
package com.wellalio.fitnessapp.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.adaptor.SpinnerExerciseAdapter;
import com.wellalio.fitnessapp.fragments.FragmentWorkout;
import com.wellalio.fitnessapp.model.Exercise;

import java.util.List;

public class Util {
	public static void exerciseAdaptor(Context context, final Spinner spin_exercise, final List<Exercise> exercisesList,
			final TextView spinnerTitle, ImageView imgSpinnerExecat) {
		SpinnerExerciseAdapter exerciseAdaptor = new SpinnerExerciseAdapter(context, R.layout.spinner_userid_listitem_layout, exercisesList);
		spin_exercise.setAdapter(exerciseAdaptor);
		// With no exercise to select, none of another category stays selected.
		if (exercisesList.isEmpty()) {
			FragmentWorkout.selectedSpinnerExercies = null;
			spinnerTitle.setText("");
		}
		// The handler indexes exercisesList by adapter position, so the adapter must show the list
		// in the same order.
		spin_exercise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				FragmentWorkout.selectedSpinnerExercies = exercisesList.get(pos);
				spinnerTitle.setText("" + FragmentWorkout.selectedSpinnerExercies.getExercisename());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinnerTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title and icon both forward taps here, so either one opens the dropdown.
				spin_exercise.performClick();
			}
		});
		imgSpinnerExecat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spin_exercise.performClick();
			}
		});
	}
}
