package com.wellalio.fitnessapp.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.model.Workout;

import java.util.ArrayList;

/**
 * Reads a user's scheduled workouts of one day off the main thread. execute(userId, day) gives
 * every workout of the day; execute(userId, day, categoryId) only those of that category. The
 * result reaches the listener in onPostExecute.
 */
public class FetchUserWorkoutTask extends AsyncTask<String, Void, ArrayList<Workout>> {

    public interface OnTaskCompleted {
        void onTaskCompleted(ArrayList<Workout> listItem);
    }

    private Context context;
    private OnTaskCompleted listener;

    public FetchUserWorkoutTask(Context context, OnTaskCompleted listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ArrayList<Workout> doInBackground(String... params) {
        WorkoutTable workoutTable = new WorkoutTable(context);
        if (params.length > 2) {
            return workoutTable.getWorkouts(params[0], params[1], params[2]);
        }
        return workoutTable.getAllWorkouts(params[0], params[1]);
    }

    @Override
    protected void onPostExecute(ArrayList<Workout> workouts) {
        listener.onTaskCompleted(workouts);
    }
}
