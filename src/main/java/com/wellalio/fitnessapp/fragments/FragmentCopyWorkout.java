/*
 * Lets the user copy the scheduled workout of one member to other members. Picking a source in the
 * from-member dialog stores that Users object as the tag of txtSelectFromMember and fills
 * copyToUsers with every other user. The add button then offers those candidates, moving each pick
 * into the on-screen copy list, with a confirmation first when the target already has a workout.
 * Save passes the source id and a map of target ids to overwrite flags to WorkoutTable, then
 * resets the lists. Removals must hit two index-aligned lists at the same position: copyToUsers
 * with itemListAddCopyWorkouts, and addUserToCopy with itemListCopyWorkouts.
 */
package com.wellalio.fitnessapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.adaptor.WorkoutsListAdapter;
import com.wellalio.fitnessapp.db.UsersTable;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.listitems.AddFromMemberListitem;
import com.wellalio.fitnessapp.listitems.AddToMembersListitem;
import com.wellalio.fitnessapp.listitems.CopyWorkputListitem;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.util.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Copy workout fragment
 */

public class FragmentCopyWorkout extends Fragment{

    private Context context;
    public CoordinatorLayout coordinatorLayout;
    private ImageButton btnAdd;
    private ListView listViewCopyWorkout;
    private WorkoutsListAdapter copyWorkoutsListAdapter;
    private TextView txtSelectFromMember;
    Button btnSave;

    /**
     * Rows of the main list, each a CopyWorkputListitem, kept at the same positions as the users
     * in addUserToCopy.
     */
    private List<Item> itemListCopyWorkouts = new ArrayList<Item>();
    /**
     * Rows for the from-member dialog, one per entry of copyFromUsers in the same order, so a
     * clicked position indexes both.
     */
    private List<Item> itemListFromCopyWorkouts = new ArrayList<Item>();
    /**
     * Rows for the to-member dialog, rebuilt from copyToUsers each time it opens and index-aligned
     * with it.
     */
    private List<Item> itemListAddCopyWorkouts = new ArrayList<Item>();
    /**
     * Every user, reloaded when the source dialog opens; copyToUsers is derived from it.
     */
    private List<Users> allUsers = new ArrayList<>();
    /**
     * Chosen targets, appended together with their row in itemListCopyWorkouts so a row index
     * finds its user.
     */
    private List<Users> addUserToCopy = new ArrayList<Users>();
    /**
     * Candidate targets: all users except the source, minus those already chosen; deleted choices
     * are appended back.
     */
    private List<Users> copyToUsers = new ArrayList<>();
    /**
     * Users with a scheduled workout; they are the source choices and also decide whether a target
     * would be overwritten.
     */
    private List<Users> copyFromUsers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.copy_workout_fragment_layout, container, false);
        coordinatorLayout = view.findViewById(R.id.layout_coordinate);
        btnAdd = (ImageButton) view.findViewById(R.id.btn_add);
        btnSave = view.findViewById(R.id.btn_save_copy_workout);
        listViewCopyWorkout = view.findViewById(R.id.lst_copy_workout_list);
        // The adapter wraps itemListCopyWorkouts itself, so changes to that list appear after
        // notifyDataSetChanged.
        copyWorkoutsListAdapter = new WorkoutsListAdapter(context,inflater,itemListCopyWorkouts);
        listViewCopyWorkout.setAdapter(copyWorkoutsListAdapter);
        txtSelectFromMember = view.findViewById(R.id.txt_select_from_member);

        txtSelectFromMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFromMemberDialog();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the chosen source Users; null means no source has been picked, so
                // there are no candidates to offer.
                if(txtSelectFromMember.getTag() != null){
                    addToMemberDialog();
                }else{
                    Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.alert_message_for_not_selecting_from_member), true);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs at least one target and a source; if either is missing, the same
                // not-selected alert is shown.
                if (itemListCopyWorkouts.size() != 0 && txtSelectFromMember.getTag() != null) {
                    // Keys are target user ids and values say whether the target already had a
                    // workout (true only when confirmed in the overwrite dialog); a repeated id
                    // would keep only its last value.
                    HashMap<String, Boolean> userIdsToMap = new HashMap<String, Boolean>();
                    for (Item copyWorkout : itemListCopyWorkouts) {
                        CopyWorkputListitem copyWorputListitem = (CopyWorkputListitem) copyWorkout;
                        userIdsToMap.put(copyWorputListitem.getUsers().getUserid(),copyWorputListitem.getWorkoutPresent());
                    }
                    // Ids are taken before the lists are cleared, because the sync flag update
                    // below runs after the reset.
                    String[] userIds = userIdsToMap.keySet().toArray(new String[userIdsToMap.size()]);
                    WorkoutTable workoutTable = new WorkoutTable(context);
                    workoutTable.assignWorkout_U2U(((Users) txtSelectFromMember.getTag()).getUserid(),userIdsToMap);
                    Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.success_message_for_mapping), true);
                    // Resets the screen for the next copy; copyToUsers is emptied, so a source
                    // must be picked again to refill the candidates.
                    txtSelectFromMember.setText("");
                    itemListCopyWorkouts.clear();
                    copyWorkoutsListAdapter.notifyDataSetChanged();
                    itemListAddCopyWorkouts.clear();
                    itemListFromCopyWorkouts.clear();
                    addUserToCopy.clear();
                    copyToUsers.clear();
                    UsersTable usersTable = new UsersTable(getContext());
                    // Sets the sync flag to 1 for every target id that was copied to.
                    usersTable.updateUserSyncFlag(userIds,1);
                } else {
                    Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.alert_message_for_not_selecting_from_member), true);
                }
            }
        });

        return view;
    }

private void addFromMemberDialog() {
        // Both user lists are reloaded each time the dialog opens, so it reflects the current
        // tables.
        allUsers = new UsersTable(context).getAllUsers();
        itemListAddCopyWorkouts.clear();
        itemListFromCopyWorkouts.clear();
        WorkoutTable workoutTable = new WorkoutTable(context);
        copyFromUsers = workoutTable.hasWorkoutScheduledUsers();

    for (Users users : copyFromUsers) {
        AddFromMemberListitem addFromMemberListitem = new AddFromMemberListitem(context,
                users);
        itemListFromCopyWorkouts.add(addFromMemberListitem);
    }
    // When no user has a scheduled workout there is nothing to copy from, so only a snackbar is
    // shown.
    if(itemListFromCopyWorkouts.size() != 0) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_from_member_dialog_layout);
        final ListView listViewAdd = (ListView) dialog.findViewById(R.id.lst_add_from_member_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        WorkoutsListAdapter copyFromWorkoutsListAdapter = new WorkoutsListAdapter(context, inflater,
                itemListFromCopyWorkouts);
        listViewAdd.setAdapter(copyFromWorkoutsListAdapter);

        listViewAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a source discards any targets picked for the previous source.
                itemListCopyWorkouts.clear();
                addUserToCopy.clear();
                copyWorkoutsListAdapter.notifyDataSetChanged();
                txtSelectFromMember.setTag(copyFromUsers.get(position));
                txtSelectFromMember.setText(copyFromUsers.get(position).getUsername());
                copyToUsers.clear();
                // Example: with users A, B, C and source A, copyToUsers becomes B, C.
                for (Users users : allUsers) {
                    if (!((Users) txtSelectFromMember.getTag()).getUserid().equals(users.getUserid())) {
                        copyToUsers.add(users);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }else{
        Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.getworkoutCopyFrom_msg), true);
    }
    }

    /**
     * Builds one row per candidate in copyToUsers, in the same order, flagged true when that user
     * is also in copyFromUsers, i.e. already has a workout.
     */
    private void addToMemberDialog() {
        itemListAddCopyWorkouts.clear();
            for (Users users : copyToUsers) {
                boolean flag = false;
                for (Users fuser : copyFromUsers) {
                    if (users.getUserid().equals(fuser.getUserid())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    AddToMembersListitem addToMembersListitem = new AddToMembersListitem(context, users, true);
                    itemListAddCopyWorkouts.add(addToMembersListitem);
                } else {
                    AddToMembersListitem addToMembersListitem = new AddToMembersListitem(context, users, false);
                    itemListAddCopyWorkouts.add(addToMembersListitem);
                }
            }

        // Empty when no source has been picked since the last save or every candidate is already
        // chosen.
        if(itemListAddCopyWorkouts.size() != 0) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.add_to_member_dialog_layout);
            final ListView listViewAdd = (ListView) dialog.findViewById(R.id.lst_add_to_member_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);

            final WorkoutsListAdapter copyToWorkoutsListAdapter = new WorkoutsListAdapter(context, inflater, itemListAddCopyWorkouts);

            listViewAdd.setAdapter(copyToWorkoutsListAdapter);

            listViewAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // The position indexes copyToUsers directly because the rows were built from
                    // it in the same order.
                    if (!((AddToMembersListitem) parent.getItemAtPosition(position)).getWorkoutPresent()) {
                        // Example: candidates B, C with C having a workout; tapping B (position 0)
                        // moves B to the copy list at once, while tapping C opens the overwrite
                        // confirmation.
                        addUserToCopy.add(copyToUsers.get(position));
                        CopyWorkputListitem copyWorputListitem = new CopyWorkputListitem(context, copyToUsers.get(position), false);
                        itemListCopyWorkouts.add(copyWorputListitem);
                        copyWorkoutsListAdapter.notifyDataSetChanged();
                        // Removing at the same index from both lists keeps them aligned for later
                        // clicks.
                        copyToUsers.remove(position);
                        itemListAddCopyWorkouts.remove(position);
                        copyToWorkoutsListAdapter.notifyDataSetChanged();

                    } else {
                        // Nothing is moved until the overwrite is confirmed; the pick dialog is
                        // dismissed below in both branches.
                        getOverwriteDialog(copyToWorkoutsListAdapter,position);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else{
            Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.getworkoutCopyFrom_msg), true);
        }
    }
    /**
     * Asks before adding a target that already has a workout; position refers to copyToUsers as it
     * was when the row was tapped.
     */
    void getOverwriteDialog(final WorkoutsListAdapter copyToWorkoutsListAdapter, final int position){

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alertdailog);
        final Button btn_yes = (Button) dialog.findViewById(R.id.dialog_yes_btn);
        final Button btn_no = (Button) dialog.findViewById(R.id.dialog_no_btn);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.dialog_msg);
        txtDialogTitle.setText("Are you sure you want to overwrite workout of " + copyToUsers.get(position).getUsername() + " ?");

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the direct branch, but the row is flagged true, which save passes
                // on to assignWorkout_U2U.
                addUserToCopy.add(copyToUsers.get(position));
                CopyWorkputListitem copyWorputListitem = new CopyWorkputListitem(context, copyToUsers.get(position), true);
                itemListCopyWorkouts.add(copyWorputListitem);
                copyWorkoutsListAdapter.notifyDataSetChanged();
                copyToUsers.remove(position);
                itemListAddCopyWorkouts.remove(position);
                copyToWorkoutsListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves every list unchanged.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns the listener for a row's delete button; the clicked view's tag must be an Integer
     * row index into itemListCopyWorkouts, unboxed by the cast.
     */
    public View.OnClickListener getOnClickListenerToDeleteMember(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int)v.getTag();
                itemListCopyWorkouts.remove(position);
                copyWorkoutsListAdapter.notifyDataSetChanged();
                // The user is read before its removal from addUserToCopy and goes back to the end
                // of the candidates, so the next add dialog offers it again.
                copyToUsers.add(addUserToCopy.get(position));
                addUserToCopy.remove(position);

            }
        };
    }

}
