/*
 * Lists a user's workout exercises for one weekday, grouped under category headers. onCreate reads
 * the user and weekday from the launching intent and labels the header with the day name. It then
 * binds an adapter to the shared item list and starts a FetchUserWorkoutTask with this activity as
 * its callback. onTaskCompleted rebuilds the list from the returned workouts and refreshes the
 * adapter, or shows the no-workout message when none came back.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.adaptor.WorkoutsListAdapter;
import com.wellalio.fitnessapp.helper.FetchUserWorkoutTask;
import com.wellalio.fitnessapp.listitems.AddCategoryListitem;
import com.wellalio.fitnessapp.listitems.AddedWorkoutListItem;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.Workout;
import com.wellalio.fitnessapp.util.Item;

import java.util.ArrayList;
import java.util.List;

public class ViewAllExercise extends AppCompatActivity implements FetchUserWorkoutTask.OnTaskCompleted {

    private List<Item> itemListWorkouts= new ArrayList<>();
    private TextView txt_noworkout_msg ;
    private ListView listViewWorkout;
    private WorkoutsListAdapter workoutsListAdapter;

    String USERID="";
    private TextView txt_category_header_day;
    /**
     * Defaults to -1 when the intent carries no weekday; a negative value leaves the day header
     * unset but is still passed to the fetch task, as the string "-1".
     */
    int WEEKDAYID;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewallexercise);
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle= (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("All Exercises");
        Intent intent = getIntent();
        if (intent != null) {
            USERID = intent.getStringExtra("userID");
            WEEKDAYID = intent.getIntExtra("weekDayID", -1);

        }
        txt_noworkout_msg = (TextView) findViewById(R.id.nodata_text);
        txt_category_header_day = (TextView) findViewById(R.id.txt_category_header_day);

        // Non-negative ids index GlobalDataManager.workoutDays directly, so the id must lie within
        // that list's range.
        if(WEEKDAYID >=0)
        txt_category_header_day.setText(GlobalDataManager.workoutDays.get(WEEKDAYID));



        listViewWorkout = (ListView) findViewById(R.id.lst_workout_list);

        //inflating custom listview
        if (workoutsListAdapter == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            // The adapter holds itemListWorkouts itself, so onTaskCompleted edits that list in
            // place instead of replacing it.
            workoutsListAdapter = new WorkoutsListAdapter(context,inflater,itemListWorkouts);
            listViewWorkout.setAdapter(workoutsListAdapter);
        }

        // Both arguments go to the task as strings; its results arrive through onTaskCompleted.
        new FetchUserWorkoutTask(context,this).execute(USERID,String.valueOf(WEEKDAYID));
    }

    @Override
    public void onBackPressed() {
        // Call the  onBackPressed() method from the parent class
        super.onBackPressed();
        finish();
    }

    @Override
    public void onTaskCompleted(ArrayList<Workout> listItem) {
        // Clearing first means a repeated callback replaces the rows instead of appending to them.
        itemListWorkouts.clear();
        if(listItem.size()!=0){
            txt_noworkout_msg.setVisibility(View.GONE);
            for(int item=0;item<listItem.size();item++) {
                if (item == 0) {
                    AddCategoryListitem addCatHeader = new AddCategoryListitem(context, listItem.get(item).getExerciseCategory());
                    itemListWorkouts.add(addCatHeader);
                } else {
                    // A header is added only when the category id differs from the previous
                    // workout's, so the list must arrive ordered by category: ids A, A, B, A give
                    // headers A, B, A, with A shown twice.
                    if (!listItem.get(item).getExerciseCategoryID().equals(listItem.get(item-1).getExerciseCategoryID())) {
                        AddCategoryListitem addCatHeader = new AddCategoryListitem(context, listItem.get(item).getExerciseCategory());
                        itemListWorkouts.add(addCatHeader);
                    }
                }
                AddedWorkoutListItem addedWorkoutListItem = new AddedWorkoutListItem(context, listItem.get(item));
                itemListWorkouts.add(addedWorkoutListItem);
            }

        }else{
            txt_noworkout_msg.setVisibility(View.VISIBLE);
        }

        // Called in both branches, so an empty result also removes rows shown before.
        workoutsListAdapter.notifyDataSetChanged();



    }
}
