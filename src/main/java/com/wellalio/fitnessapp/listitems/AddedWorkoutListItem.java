package com.wellalio.fitnessapp.listitems;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.activity.YoutubePlayerActivity;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.Workout;
import com.wellalio.fitnessapp.util.Item;
import com.wellalio.fitnessapp.util.LoginSessionManager;

/**
 * Row for one scheduled workout: exercise name, reps and sets, a button that plays the exercise
 * video and, on a trainer's workout screen, a button that deletes the workout.
 */
public class AddedWorkoutListItem implements Item {

    Workout workout;
    Context context;

    public Workout getWorkout() {
        return workout;
    }

    public AddedWorkoutListItem(Context context, Workout workout) {
        this.workout = workout;
        this.context = context;
    }

    @Override
    public int getViewType() {
        return Helper.RowType.ADDED_WORKOUT_LISTITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.added_workout_listitem_layout, null);

            holder.txtExerciseName = (TextView) convertView.findViewById(R.id.txt_workout_exercise_name);
            holder.txtReps = (TextView) convertView.findViewById(R.id.txt_workout_reps);
            holder.txtSets = (TextView) convertView.findViewById(R.id.txt_workout_sets);
            holder.btnVideo = (ImageButton) convertView.findViewById(R.id.img_btn_workout_video);
            holder.btnDelete = (ImageButton) convertView.findViewById(R.id.img_btn_workout_delete);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtExerciseName.setText("" + workout.getExerciseName());
        holder.txtReps.setText("" + workout.getResp());
        holder.txtSets.setText("" + workout.getSets());

        // The tables keep one link per exercise and give {null} when the exercise has none. The
        // button is hidden then but keeps its place, so the columns stay aligned.
        String[] videolink = workout.getVideolink();
        final String videoLink = (videolink != null && videolink.length > 0) ? videolink[0] : null;
        if (videoLink != null && !videoLink.isEmpty()) {
            holder.btnVideo.setVisibility(View.VISIBLE);
            holder.btnVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YoutubePlayerActivity.class);
                    intent.putExtra("YouTubeVideoID", videoLink);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.btnVideo.setVisibility(View.INVISIBLE);
            holder.btnVideo.setOnClickListener(null);
        }

        // Deleting goes through the workout fragment of MainMenuActivity, whose list this
        // position indexes, and only trainers edit plans there (members have no add button and
        // no selected member). Elsewhere (ViewAllExercise, a read-only list with category
        // headers) and for members the button is not shown.
        if (context instanceof MainMenuActivity && LoginSessionManager.getInstance(context).isTrainer()) {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainMenuActivity) context).fragmentWorkout.deleteWorkout(position);
                }
            });
        } else {
            holder.btnDelete.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {

        // Only the buttons react to taps.
        return false;
    }

    class ViewHolder {
        TextView txtExerciseName;
        TextView txtReps;
        TextView txtSets;
        ImageButton btnVideo;
        ImageButton btnDelete;
    }

}
