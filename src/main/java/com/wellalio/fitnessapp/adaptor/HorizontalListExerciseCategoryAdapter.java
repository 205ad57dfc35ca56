/*
 * Builds the rows of a horizontal scroll list of exercise categories, each showing the category
 * name. Clicking a row does four things in order. It centers the row in the scroll view and
 * records the index and category id in two static fields outside this adapter. It then refills the
 * exercise spinner with that category's exercises through Util.exerciseAdaptor. Last, it calls
 * updateWorkoutList on the callback, so anything that reads the static fields sees the new
 * category.
 */
package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.custom.CustomHorizontalScrollview;
import com.wellalio.fitnessapp.fragments.FragmentWorkout;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.Exercise;
import com.wellalio.fitnessapp.model.ExerciseCategory;
import com.wellalio.fitnessapp.model.IUpdateWorkoutList;
import com.wellalio.fitnessapp.util.Util;

import java.util.List;

public class HorizontalListExerciseCategoryAdapter extends BaseAdapter {

    /**
     * Caches the title view in the row's tag, so a recycled row skips findViewById.
     */
    private class Holder {
        public TextView title;
    }

    CustomHorizontalScrollview chsv;
    Holder holder;
    int layoutId;
    GlobalDataManager globalDataManager;
    public int currPosition = 0;
    /**
     * Holds the most recent recycled row passed in as convertView. It stays null until a row is
     * reused.
     */
    public View view;
    private List<ExerciseCategory> exerciseCategories;
    Context context;
    TextView spinnerTitle;
    Spinner spin_exercise;
    IUpdateWorkoutList updateList;
    ImageView imgDownArrowExerciesCat;

    /**
     * Keeps the caller's category list and widgets by reference. Later changes to the list show up
     * through getCount and getItem.
     */
    public HorizontalListExerciseCategoryAdapter(Context c, IUpdateWorkoutList updateList, int textViewResourceId, List<ExerciseCategory> exerciseCategories, CustomHorizontalScrollview chsv, Spinner spin_exercise, TextView spinnerTitle,
                                                 ImageView imgDownArrowExerciesCat) {
        this.context = c;
        this.exerciseCategories = exerciseCategories;
        layoutId = textViewResourceId;
        this.chsv = chsv;
        this.spin_exercise = spin_exercise;
        this.spinnerTitle = spinnerTitle;
        this.updateList = updateList;
        this.imgDownArrowExerciesCat = imgDownArrowExerciesCat;
        globalDataManager = GlobalDataManager.getInstance();
    }

    @Override
    public int getCount() {
        return exerciseCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return exerciseCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = null;


        // Only a freshly inflated row gets a click listener and a new Holder. A recycled row
        // reuses the Holder stored in its tag.
        if (convertView == null) {
            row = (LinearLayout) View.inflate(context, layoutId, null);
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    chsv.setCenter(position);
                    List<Exercise> exercise = exerciseCategories.get(position).getExercises();

                    GlobalDataManager.EXERCISE_CATEGORY_INDEX = position;
                    FragmentWorkout.categoryID = exerciseCategories.get(position).getExercise_cat_id();
                    Util.exerciseAdaptor(context, spin_exercise, exercise, spinnerTitle, imgDownArrowExerciesCat);
                    // The refresh runs last, after the static fields and the spinner already
                    // reflect the clicked category.
                    updateList.updateWorkoutList();
                }
            });
            holder = new Holder();

            holder.title = (TextView) row
                    .findViewById(R.id.txtNewsSource);
            row.setTag(holder);

        } else {
            row = (LinearLayout) convertView;
            view = row;
            holder = (Holder) row.getTag();
        }
        // The title is bound on every call, in both branches, so a reused row shows the category
        // at the current position.
        ExerciseCategory category = (ExerciseCategory) this.getItem(position);
        holder.title.setText(category.getExercise_cat_name());


        return row;
    }

    public int getCurrentPosition() {
        return currPosition;
    }

}
