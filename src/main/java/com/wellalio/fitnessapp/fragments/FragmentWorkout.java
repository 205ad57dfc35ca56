/*
 * Shows and edits one member's workouts for a chosen week day and exercise category. The day and
 * category strips are driven by the static indices DAYS_INDEX and EXERCISE_CATEGORY_INDEX in
 * GlobalDataManager. Arrow clicks and member changes move those indices, then call
 * fetchPreviousworkout. That starts a FetchUserWorkoutTask, and its onTaskCompleted callback
 * rebuilds itemListWorkouts as a header row followed by one row per workout. Adding through the
 * dialog and deleting both write to WorkoutTable first, change the shared list only on success,
 * and then mark the member for sync. The member whose workouts are read is the tag on
 * txtSpinnerUserIdSecetedItem, so that tag must be set before any fetch.
 */
package com.wellalio.fitnessapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.ViewAllExercise;
import com.wellalio.fitnessapp.adaptor.HorizontalListExerciseCategoryAdapter;
import com.wellalio.fitnessapp.adaptor.HorizontalListWeekDaysAdapter;
import com.wellalio.fitnessapp.adaptor.SpinnerUserIDAdapter;
import com.wellalio.fitnessapp.adaptor.WorkoutsListAdapter;
import com.wellalio.fitnessapp.custom.CustomHorizontalScrollview;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.db.UsersTable;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.helper.FetchUserWorkoutTask;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.listitems.AddedWorkoutListItem;
import com.wellalio.fitnessapp.listitems.WorkoutHeaderListitem;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.Exercise;
import com.wellalio.fitnessapp.model.ExerciseCategory;
import com.wellalio.fitnessapp.model.IUpdateWorkoutList;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.model.Workout;
import com.wellalio.fitnessapp.util.Item;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.wellalio.fitnessapp.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for the arrows, add and view-all buttons. It receives fetch
 * results and reloads the list when updateWorkoutList is called. The day and category strip
 * adapters are both given this instance.
 */
public class FragmentWorkout extends Fragment implements View.OnClickListener, FetchUserWorkoutTask.OnTaskCompleted, IUpdateWorkoutList {

    private Context context;
    private HorizontalListWeekDaysAdapter customListAdapter;
    private HorizontalListExerciseCategoryAdapter categoryAdapter;
    private CustomHorizontalScrollview workoutdaysScrollview;
    private CustomHorizontalScrollview exer_Cat_Scrollview;
    /**
     * Set only by the member spinner's selection callback; it supplies the user id for new
     * workouts and for the sync flag.
     */
    Users selectedSpinnerUser;
    /**
     * These statics are rewritten by updateSpinnerExerciseAdaptor; categoryID is the category
     * argument of every fetch, and categoryName is stored on added workouts.
     */
    public static String categoryID = "";
    public static String categoryName = "";
    public static Exercise selectedSpinnerExercies;
    private TextView txtSpinnerUserIdSecetedItem, txtSpinnerExerciesSecetedItem, txt_noworkout_msg;
    private ImageView imgDownArrowMembers, imgDownArrowExerciesCat;
    private ImageView rightDay, leftDay, rightExeCat, leftExeCat;
    private Spinner spnUserId, spnExercise;

    LinearLayout linearLayout3;
    TextView labelExerciesCategories;
    /**
     * Filled from R.array.array_days in attachDaysView; a day's position in this array is the day
     * index used for fetching and stored as workoutdayId.
     */
    public static List<String> workoutDays;
    public GlobalDataManager globaldatamanager;
    private LoginSessionManager sessionManager;
    public CustomProgressDialog customProgressDialog;

    private SpinnerUserIDAdapter spinnerUserIDAdapter;
    private ListView listViewWorkout;

    private ImageButton btnAdd;
    private ImageView viewAll;

    public CoordinatorLayout coordinatorLayout;
    private LinearLayout layoutUserId;

    private WorkoutsListAdapter workoutsListAdapter;
    /**
     * Backing list of workoutsListAdapter, also handed to the day strip adapter. When non-empty it
     * holds a WorkoutHeaderListitem at index 0 followed by AddedWorkoutListItem rows; an empty
     * list means the no-workout message is shown.
     */
    private List<Item> itemListWorkouts = new ArrayList<>();

    public static Fragment newInstance() {
        return new FragmentWorkout();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GlobalDataManager is initialised here, before onCreateView builds views from its
        // category and user lists.
        context = getActivity();

        globaldatamanager = GlobalDataManager.getInstance();
        globaldatamanager.init(context);
        sessionManager = LoginSessionManager.getInstance(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: initialisation creates workoutsListAdapter and the spinner views that
        // attachDaysView and attachExerciseCatView pass to their adapters. The member spinner's
        // listener centres both strips, so it is attached last.
        View view = inflater.inflate(R.layout.fragment_workout, container, false);
        initialisation(view);

        attachDaysView(view);

        attachExerciseCatView(view);

        attachUserSpinnerView();

        // Non-trainers see only their own data, so the category section and member picker are
        // hidden. The session user id goes into the tag that fetchPreviousworkout reads. The first
        // category is used, which requires at least one category, since get(0) throws on an empty
        // list. Trainers get their first fetch from the member spinner's selection callback
        // instead.
        if (!LoginSessionManager.getInstance(context).isTrainer()) {
            linearLayout3.setVisibility(View.GONE);
            labelExerciesCategories.setVisibility(View.GONE);

            layoutUserId.getChildAt(0).setVisibility(View.GONE);
            layoutUserId.getChildAt(1).setVisibility(View.GONE);
            imgDownArrowMembers.setVisibility(View.INVISIBLE);

            txtSpinnerUserIdSecetedItem.setEnabled(false);
            txtSpinnerUserIdSecetedItem.setTag(LoginSessionManager.getInstance(context).getUserId());
            txtSpinnerUserIdSecetedItem.setText(LoginSessionManager.getInstance(context).getUserName());

            ExerciseCategory exeCat = GlobalDataManager.exerciseCategories.get(0);

            categoryID = exeCat.getExercise_cat_id();
            workoutdaysScrollview.setCenter(GlobalDataManager.DAYS_INDEX);
            fetchPreviousworkout(GlobalDataManager.DAYS_INDEX, categoryID);

        }
        return view;
    }

    @Override
    public void onClick(View v) {

        // Each day arrow stops at the ends of the range. With seven days, for example, right does
        // nothing at index 6 and left does nothing at index 0.
        if (v.getId() == R.id.left_day) {
            if (GlobalDataManager.DAYS_INDEX != 0) {
                GlobalDataManager.DAYS_INDEX--;
                workoutdaysScrollview.setCenter(GlobalDataManager.DAYS_INDEX);
                fetchPreviousworkout(GlobalDataManager.DAYS_INDEX, categoryID);
                UsersTable usersTable = new UsersTable(context);
                Users isUserExist = usersTable.getUserByID("5");
            }
        } else if (v.getId() == R.id.right_day) {
            if (GlobalDataManager.DAYS_INDEX < GlobalDataManager.workoutDays.size() - 1) {
                GlobalDataManager.DAYS_INDEX++;
                workoutdaysScrollview.setCenter(GlobalDataManager.DAYS_INDEX);
                fetchPreviousworkout(GlobalDataManager.DAYS_INDEX, categoryID);
            }

        } else if (v.getId() == R.id.left_exeCat) {
            if (GlobalDataManager.EXERCISE_CATEGORY_INDEX != 0) {
                GlobalDataManager.EXERCISE_CATEGORY_INDEX--;
                exer_Cat_Scrollview.setCenter(GlobalDataManager.EXERCISE_CATEGORY_INDEX);

                // updateSpinnerExerciseAdaptor runs before the fetch because it rewrites the
                // static categoryID that is then read as the fetch argument.
                updateSpinnerExerciseAdaptor(GlobalDataManager.EXERCISE_CATEGORY_INDEX);
                fetchPreviousworkout(GlobalDataManager.DAYS_INDEX, categoryID);
            }
        } else if (v.getId() == R.id.right_exeCat) {

            if (GlobalDataManager.EXERCISE_CATEGORY_INDEX < GlobalDataManager.exerciseCategories.size() - 1) {
                GlobalDataManager.EXERCISE_CATEGORY_INDEX++;
                exer_Cat_Scrollview.setCenter(GlobalDataManager.EXERCISE_CATEGORY_INDEX);

                updateSpinnerExerciseAdaptor(GlobalDataManager.EXERCISE_CATEGORY_INDEX);
                fetchPreviousworkout(GlobalDataManager.DAYS_INDEX, categoryID);
            }
        } else if (v.getId() == R.id.btn_add) {
            // selectedSpinnerExercies stays null until some category with at least one exercise
            // has been loaded.
            if (selectedSpinnerExercies != null)
                exerciseAddDialog();
            else
                Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.hint_select_exercise), true);
        } else if (v.getId() == R.id.view_all) {
            // Only the user and the day index are passed; the category is not. Non-trainers send
            // their session id, and trainers send the member picked in the spinner.
            Intent i = new Intent(context, ViewAllExercise.class);
            if (!sessionManager.isTrainer()) {
                i.putExtra("userID", sessionManager.getUserId());
                i.putExtra("weekDayID", GlobalDataManager.DAYS_INDEX);
            } else {
                i.putExtra("userID", selectedSpinnerUser.getUserid());
                i.putExtra("weekDayID", GlobalDataManager.DAYS_INDEX);
            }

            startActivity(i);
        }
    }

    private void initialisation(View view) {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.layout_coordinate);
        spnUserId = (Spinner) view.findViewById(R.id.spn_userid_list);
        layoutUserId = (LinearLayout) view.findViewById(R.id.layout1);
        txtSpinnerUserIdSecetedItem = (TextView) view.findViewById(R.id.txt_spinner_userid_selected_item);
        txtSpinnerExerciesSecetedItem = (TextView) view.findViewById(R.id.txt_spinner_exercies_selected_item);

        txt_noworkout_msg = (TextView) view.findViewById(R.id.nodata_text);

        imgDownArrowMembers = (ImageView) view.findViewById(R.id.img_spinner_down_arrow_members);
        imgDownArrowExerciesCat = (ImageView) view.findViewById(R.id.img_spinner_down_arrow_execies_cat);
        spnExercise = (Spinner) view.findViewById(R.id.spinner_exercise);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.layout3);
        labelExerciesCategories = (TextView) view.findViewById(R.id.txt_execies_cat_label);

        customProgressDialog = new CustomProgressDialog(context, context.getResources().getString(R.string.loading), true);

        rightDay = (ImageView) view.findViewById(R.id.right_day);
        leftDay = (ImageView) view.findViewById(R.id.left_day);

        rightExeCat = (ImageView) view.findViewById(R.id.right_exeCat);
        leftExeCat = (ImageView) view.findViewById(R.id.left_exeCat);

        viewAll = (ImageView) view.findViewById(R.id.view_all);
        viewAll.setOnClickListener(this);

        leftDay.setOnClickListener(this);
        rightDay.setOnClickListener(this);
        rightExeCat.setOnClickListener(this);
        leftExeCat.setOnClickListener(this);

        listViewWorkout = (ListView) view.findViewById(R.id.lst_workout_list);
        if (workoutsListAdapter == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The adapter wraps itemListWorkouts directly, so every later change to that list
            // appears once notifyDataSetChanged is called.
            workoutsListAdapter = new WorkoutsListAdapter(context, inflater, itemListWorkouts);
            listViewWorkout.setAdapter(workoutsListAdapter);
        }

        btnAdd = (ImageButton) view.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);

    }


    private void attachUserSpinnerView() {


        // The member spinner is backed by GlobalDataManager.usersList.
        spinnerUserIDAdapter = new SpinnerUserIDAdapter(context, R.layout.spinner_userid_listitem_layout, GlobalDataManager.usersList);
        spnUserId.setAdapter(spinnerUserIDAdapter);
        spnUserId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {

                // On a member change, the list is emptied and day 0 and category index 0 are
                // selected, then day 0 is fetched for the new user.
                itemListWorkouts.clear();
                workoutsListAdapter.notifyDataSetChanged();

                updateSpinnerExerciseAdaptor(0);
                GlobalDataManager.DAYS_INDEX = 0;
                workoutdaysScrollview.setCenter(0);
                exer_Cat_Scrollview.setCenter(0);

                // The tag must hold the new user id before fetchPreviousworkout runs, because the
                // fetch reads the user from that tag.
                selectedSpinnerUser = spinnerUserIDAdapter.getItem(pos);
                txtSpinnerUserIdSecetedItem.setText("" + selectedSpinnerUser.getUsername());
                txtSpinnerUserIdSecetedItem.setTag(selectedSpinnerUser.getUserid());

                // Since DAYS_INDEX was reset above, fetching day 0 matches the centred strip;
                // categoryID now comes from category index 0.
                GlobalDataManager.EXERCISE_CATEGORY_INDEX = 0;
                updateSpinnerExerciseAdaptor(GlobalDataManager.EXERCISE_CATEGORY_INDEX);
                fetchPreviousworkout(0, categoryID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The selected-item text and the down arrow both open the spinner's dropdown, because the
        // spinner itself is not the visible control.
        txtSpinnerUserIdSecetedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //users Adaptor
                spnUserId.performClick();
            }

        });

        imgDownArrowMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spnUserId.performClick();
            }

        });
    }


    private void attachExerciseCatView(View view) {
        exer_Cat_Scrollview = (CustomHorizontalScrollview) view.findViewById(R.id.scrollView1);
        // The category adapter receives the same exercise spinner, text and arrow views that
        // updateSpinnerExerciseAdaptor passes to Util.exerciseAdaptor.
        categoryAdapter = new HorizontalListExerciseCategoryAdapter(context, this, R.layout.list_item, GlobalDataManager.exerciseCategories, exer_Cat_Scrollview, spnExercise, txtSpinnerExerciesSecetedItem, imgDownArrowExerciesCat);
        exer_Cat_Scrollview.setAdapter(context, categoryAdapter);
        // Centring on the stored index keeps the previously chosen category when the view is
        // recreated.
        exer_Cat_Scrollview.setCenter(GlobalDataManager.EXERCISE_CATEGORY_INDEX);
        try {

            updateSpinnerExerciseAdaptor(GlobalDataManager.EXERCISE_CATEGORY_INDEX);

        } catch (IndexOutOfBoundsException e) {

            e.printStackTrace();
        }

    }


    private void attachDaysView(View view) {
        workoutDays = Arrays.asList(context.getResources().getStringArray(R.array.array_days));
        workoutdaysScrollview = (CustomHorizontalScrollview) view.findViewById(R.id.scrollView);
        // The day adapter gets the workout list and its adapter so it can work on the same rows
        // this fragment shows.
        customListAdapter = new HorizontalListWeekDaysAdapter(context, this, R.layout.list_item, workoutdaysScrollview, workoutDays, itemListWorkouts, workoutsListAdapter);
        workoutdaysScrollview.setAdapter(context, customListAdapter);
        workoutdaysScrollview.setCenter(GlobalDataManager.DAYS_INDEX);
    }

    /**
     * Sets the static categoryID and categoryName from the category at this index and loads its
     * exercises into the spinner. If that category has no exercises, the spinner is empty and no
     * exercise is selected. An out-of-range index leaves all of them unchanged and shows a
     * snackbar.
     */
    void updateSpinnerExerciseAdaptor(int categoryIndex) {
        try {
            ExerciseCategory exeCat = GlobalDataManager.exerciseCategories.get(categoryIndex);
            categoryID = exeCat.getExercise_cat_id();
            categoryName = exeCat.getExercise_cat_name();
            List<Exercise> exercisesList = exeCat.getExercises();
            // Going by the code, an empty list leaves selectedSpinnerExercies holding whatever
            // exercise was chosen earlier; only the spinner receives the empty list.
            if (exercisesList.size() != 0) { //  list should not be empty
                selectedSpinnerExercies = exercisesList.get(0);
            }
            Util.exerciseAdaptor(context, spnExercise, exercisesList, txtSpinnerExerciesSecetedItem, imgDownArrowExerciesCat);
        } catch (IndexOutOfBoundsException e) {

            Helper.alertSnackbar(context, coordinatorLayout, "Exercise Category is not present", true);
        } catch (Exception e) {
            // Any other failure, for example from Util.exerciseAdaptor, shows its message in a
            // snackbar instead of propagating.
            Helper.alertSnackbar(context, coordinatorLayout, e.getMessage(), true);
        }
    }

    /**
     * Builds an untitled dialog for the selected exercise. The set count lives in the static
     * GlobalDataManager.DEFAULT_SETS, which is reset to 1 each time the dialog opens. Minus never
     * goes below 1, and plus has no upper limit.
     */
    private void exerciseAddDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exercise_set_layout);

        TextView txtexerciesName = (TextView) dialog.findViewById(R.id.txt_exercise_name);
        txtexerciesName.setText(selectedSpinnerExercies.getExercisename());

        final TextView exerciseSets = (TextView) dialog.findViewById(R.id.txt_exercise_sets);
        GlobalDataManager.DEFAULT_SETS = 1;
        exerciseSets.setText("" + GlobalDataManager.DEFAULT_SETS);

        final EditText edtExerciseReps = (EditText) dialog.findViewById(R.id.edt_exercise_reps);
        edtExerciseReps.setSelection(edtExerciseReps.getText().length());

        final Button dialogExerciseAdd = (Button) dialog.findViewById(R.id.btn_add_exercise);
        final ImageButton dialogMinus = (ImageButton) dialog.findViewById(R.id.img_minus);
        final ImageButton dialogPlus = (ImageButton) dialog.findViewById(R.id.img_plus);

        dialogExerciseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reps that are blank or not a number become 0: for example, "12" gives 12 and ""
                // gives 0.
                int reps;
                try {
                    reps = Integer.parseInt(edtExerciseReps.getText().toString());
                } catch (NumberFormatException e) {
                    reps = 0;
                    e.printStackTrace();
                }

                // The header is added before the workout row so that it sits at index 0 when the
                // first workout is added.
                if (itemListWorkouts.size() == 0) {
                    WorkoutHeaderListitem workoutHeaderListitem = new WorkoutHeaderListitem(context);
                    itemListWorkouts.add(workoutHeaderListitem);
                }


                // The workout takes the current static selections and DAYS_INDEX as they stand at
                // the moment Add is clicked.
                Workout workout = new Workout();
                workout.setUserId(selectedSpinnerUser.getUserid());
                workout.setExerciseCategory(categoryName);
                workout.setExerciseCategoryID(categoryID);
                workout.setExerciseId(selectedSpinnerExercies.getExerciseid());
                workout.setExerciseName(selectedSpinnerExercies.getExercisename());
                workout.setResp(reps);
                workout.setSets(GlobalDataManager.DEFAULT_SETS);
                workout.setVideolink(selectedSpinnerExercies.getVideolink());
                workout.setWorkoutdayId(GlobalDataManager.DAYS_INDEX);

                // An insert result of -1 is shown to the user as the duplicate-exercise message.
                long falg = new WorkoutTable(getContext()).insert(workout);
                if (-1 != falg) {
                    AddedWorkoutListItem addedWorkoutListItem = new AddedWorkoutListItem(context, workout);
                    itemListWorkouts.add(addedWorkoutListItem);

                    // A sync flag of 1 marks this member as changed, for both additions and
                    // deletions.
                    new UsersTable(getContext()).updateUserSyncFlag(new String[]{selectedSpinnerUser.getUserid()}, 1);

                    workoutsListAdapter.notifyDataSetChanged();

                    GlobalDataManager.DEFAULT_SETS = 1;
                } else {
                    // The header added above for an empty list is not left alone.
                    if (itemListWorkouts.size() == 1) itemListWorkouts.clear();
                    Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.duplicateexercise), true);
                }

                // The message shows only when no rows remain, which after a failed first add is
                // the case once the header has been cleared.
                if (itemListWorkouts.size() != 0) {
                    txt_noworkout_msg.setVisibility(View.GONE);
                } else {
                    txt_noworkout_msg.setVisibility(View.VISIBLE);
                }

                dialog.dismiss();
            }
        });

        dialogMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalDataManager.DEFAULT_SETS > 1) {
                    GlobalDataManager.DEFAULT_SETS--;
                    exerciseSets.setText("" + GlobalDataManager.DEFAULT_SETS);
                }
            }
        });

        dialogPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalDataManager.DEFAULT_SETS++;
                exerciseSets.setText("" + GlobalDataManager.DEFAULT_SETS);
            }
        });
        dialog.show();

    }

    /**
     * position counts the header row. For example, deleting position 1 from [header, A, B] leaves
     * [header, B]; deleting B then leaves just the header, which is cleared. The adapter is
     * notified even when the delete fails.
     */
    public void deleteWorkout(int position) {

        Workout workout = null;
        Item item = itemListWorkouts.get(position);
        if (item instanceof AddedWorkoutListItem) {
            AddedWorkoutListItem addedWorkoutListItem = (AddedWorkoutListItem) item;
            workout = addedWorkoutListItem.getWorkout();
        }

        if (new WorkoutTable(getContext()).deleteWorkout(workout)) {
            itemListWorkouts.remove(position);
            // A header left alone goes too, so the no-workout message shows.
            if (itemListWorkouts.size() == 1) itemListWorkouts.clear();
            new UsersTable(getContext()).updateUserSyncFlag(new String[]{selectedSpinnerUser.getUserid()}, 1);
        }

        workoutsListAdapter.notifyDataSetChanged();

        if (itemListWorkouts.size() != 0) {
            txt_noworkout_msg.setVisibility(View.GONE);
        } else {
            txt_noworkout_msg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The task gets three strings: the user id from the tag, the day index as text (day 2 becomes
     * "2"), and the category id. A null category means nothing is fetched and the list stays as it
     * was.
     */
    public void fetchPreviousworkout(int workoutday, String categoryID) {

        if (null != categoryID) { // to avoid the wrong case of exercise category being null.

            FetchUserWorkoutTask fetchUserWorkoutTask = new FetchUserWorkoutTask(context, this);
            fetchUserWorkoutTask.execute((String) txtSpinnerUserIdSecetedItem.getTag(), String.valueOf(workoutday), categoryID);
        }
    }

    @Override
    public void onTaskCompleted(ArrayList<Workout> listItem) {

        // Results replace the list rather than adding to it. Because the list was just cleared,
        // the header is added only when the results are non-empty; three workouts, for example,
        // give four rows.
        itemListWorkouts.clear();

        if (itemListWorkouts.size() == 0 && listItem.size() != 0) {

            WorkoutHeaderListitem workoutHeaderListitem = new WorkoutHeaderListitem(context);
            itemListWorkouts.add(workoutHeaderListitem);
        }
        if (listItem.size() != 0) {

            txt_noworkout_msg.setVisibility(View.GONE);
            for (int item = 0; item < listItem.size(); item++) {
                AddedWorkoutListItem addedWorkoutListItem = new AddedWorkoutListItem(context, listItem.get(item));
                itemListWorkouts.add(addedWorkoutListItem);
            }

        } else {
            txt_noworkout_msg.setVisibility(View.VISIBLE);

        }

        workoutsListAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the current day and category, so any IUpdateWorkoutList caller sees the rows stored
     * in the database.
     */
    @Override
    public void updateWorkoutList() {

        fetchPreviousworkout(GlobalDataManager.DAYS_INDEX, categoryID);
    }
}
