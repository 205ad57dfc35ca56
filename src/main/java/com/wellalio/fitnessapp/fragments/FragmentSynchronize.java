/*
 * Lists the users that the user table reports as pending sync and, when the sync-all button is
 * pressed, turns their stored workouts into one JSON request for the upload service. onCreateView
 * wires the views and calls displaySyncUserList, which refills itemList from the table. The click
 * handler reads user ids back out of itemList, so the list must be loaded before an upload.
 * updateSyncList writes sync flag 0 for the given ids and reloads the list.
 */
package com.wellalio.fitnessapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.adaptor.SyncUserLocalDataAdapter;
import com.wellalio.fitnessapp.db.UsersTable;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.listitems.SyncUserDataListItem;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.model.Workout;
import com.wellalio.fitnessapp.network.UploadService;
import com.wellalio.fitnessapp.util.Item;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentSynchronize extends Fragment {

    /**
     * Shared by reference with the adapter. It is cleared and refilled in place, so the adapter
     * sees the new rows after notifyDataSetChanged.
     */
    private List<Item> itemList = new ArrayList<>();
    private SyncUserLocalDataAdapter syncUserLocalDataAdapter;
    private Context context;
    private ListView listviewSyncUserdata;
    private Button btnSyncAll;
    public CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        View view = inflater.inflate(R.layout.fragment_sync_userdata, container, false);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.layout_coordinate);
        btnSyncAll = (Button) view.findViewById(R.id.btn_sync_all_userdata);
        listviewSyncUserdata = (ListView) view.findViewById(R.id.lst_sync_userdata);

        // The adapter is built once per fragment instance and kept across view recreation,
        // together with itemList; each new list view gets it.
        if (syncUserLocalDataAdapter == null) {
            syncUserLocalDataAdapter = new SyncUserLocalDataAdapter(context, inflater, itemList);
        }
        listviewSyncUserdata.setAdapter(syncUserLocalDataAdapter);
        GlobalDataManager.getInstance().init(context);
        displaySyncUserList();

        btnSyncAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] userIds = getAllUserIdsToSync();
                // postJsonData returns null if building fails, and that null is passed to
                // uploadData as it is.
                JsonObject jsonObjectPostData = postJsonData(userIds);
                // The cast requires the host activity to be a MainMenuActivity. The layout handed
                // to the service is read through that activity's fragmentSynchronize reference.
                UploadService uploadService = new UploadService(context, ((MainMenuActivity) context).fragmentSynchronize.coordinatorLayout);
                uploadService.uploadData(jsonObjectPostData);
            }
        });

        return view;
    }

    void displaySyncUserList() {

        itemList.clear();
        List<Users> usersList = new UsersTable(context).getUsersForSync();
        // The bulk button shows only with two or more users pending. With zero or one user it is
        // hidden but still takes its space, because it is INVISIBLE rather than GONE.
        if (usersList.size() > 1)
            btnSyncAll.setVisibility(View.VISIBLE);
        else
            btnSyncAll.setVisibility(View.INVISIBLE);

        for (Users user : usersList) {
            SyncUserDataListItem syncUserDataListItem = new SyncUserDataListItem(context, user);
            itemList.add(syncUserDataListItem);
        }
        syncUserLocalDataAdapter.notifyDataSetChanged();
    }

    /**
     * Collects ids in list order from SyncUserDataListItem entries and skips any other Item type.
     * An empty list gives an empty array.
     */
    private String[] getAllUserIdsToSync() {
        ArrayList<String> userIds = new ArrayList<>();
        for (Item item : itemList) {
            if (item instanceof SyncUserDataListItem) {
                Users user = ((SyncUserDataListItem) item).getUser();
                userIds.add(user.getUserid());
            }
        }
        return userIds.toArray(new String[0]);
    }

    /**
     * Builds {data:[{user_id, workout:[{week_day, exercise:[...]}]}], trainer_id, gym_id,
     * branch_id, token_id}, taking the session values from LoginSessionManager. Any exception,
     * including a user id absent from the workout map, is printed and makes the method return
     * null.
     */
    public JsonObject postJsonData(String[] userIds) {
        JsonObject jsonObjectPostData = null;
        try {

            jsonObjectPostData = new JsonObject();
            JsonArray jsonArrayData = new JsonArray();

            HashMap<String, HashMap<Integer, ArrayList<Workout>>> workoutsByUser = new WorkoutTable(context).getUserWorkoutsForUpload(userIds);

            for (int i = 0; i < userIds.length; i++) {
                JsonArray jsonArrayWorkOuts = new JsonArray();
                JsonObject jsonObjectWorkOuts = new JsonObject();

                HashMap<Integer, ArrayList<Workout>> workoutsByDay = workoutsByUser.get(userIds[i]);
                // Days are looked up by keys 0 through 6 in order, and days that are absent or
                // empty are left out. For example, two workouts on day 0 and one on day 3 give two
                // entries, with week_day 0 and week_day 3.
                for (int j = 0; j < 7; j++) {
                    ArrayList<Workout> workouts = workoutsByDay.get(j);
                    if (workouts != null && workouts.size() > 0) {
                        JsonObject jsonObjectWeekExercies = new JsonObject();
                        JsonArray jsonArrayExercies = new JsonArray();
                        for (int k = 0; k < workouts.size(); k++) {
                            JsonObject jsonObjectExercies = new JsonObject();
                            jsonObjectExercies.addProperty("exercise_id", workouts.get(k).getExerciseId());
                            // The "time" field carries the value of getResp.
                            jsonObjectExercies.addProperty("time", workouts.get(k).getResp());
                            jsonObjectExercies.addProperty("sets", workouts.get(k).getSets());
                            jsonObjectExercies.addProperty("category_id", workouts.get(k).getExerciseCategoryID());
                            // Sequence is the workout's zero-based position within its day, as a
                            // string. In the example above, day 0 gets "0" and "1", and day 3 gets
                            // "0".
                            jsonObjectExercies.addProperty("sequence", "" + k);
                            jsonArrayExercies.add(jsonObjectExercies);
                        }
                        jsonObjectWeekExercies.addProperty("week_day", j);
                        jsonObjectWeekExercies.add("exercise", jsonArrayExercies);
                        jsonArrayWorkOuts.add(jsonObjectWeekExercies);
                    }
                }
                jsonObjectWorkOuts.addProperty("user_id", userIds[i]);
                jsonObjectWorkOuts.add("workout", jsonArrayWorkOuts);
                jsonArrayData.add(jsonObjectWorkOuts);
            }
            jsonObjectPostData.add("data", jsonArrayData);
            jsonObjectPostData.addProperty("trainer_id", LoginSessionManager.getInstance(context).getUserId());
            jsonObjectPostData.addProperty("gym_id", LoginSessionManager.getInstance(context).getGymId());
            jsonObjectPostData.addProperty("branch_id", LoginSessionManager.getInstance(context).getBranchId());
            jsonObjectPostData.addProperty("token_id", LoginSessionManager.getInstance(context).getTokenId());
        } catch (Exception e) {
            e.printStackTrace();
            jsonObjectPostData = null;
        }

        return jsonObjectPostData;
    }

    /**
     * Sets the sync flag of the given users to 0 in the table, then rebuilds the list from
     * getUsersForSync so the display matches the stored flags.
     */
    public void updateSyncList(String[] userIds) {
        new UsersTable(context).updateUserSyncFlag(userIds, 0);
        displaySyncUserList();
    }
}
