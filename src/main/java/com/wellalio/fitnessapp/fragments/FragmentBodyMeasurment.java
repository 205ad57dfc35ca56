/*
 * Shows one user's body measurement history as a transposed table, with one row per measured
 * quantity and one column per saved measurement entry, read from the local measurement table. When
 * the view is created, the session decides the mode. A plain user sees only their own data, and
 * the add button and member picker are hidden. A trainer picks a member from a spinner filled from
 * the shared global user list. Picking a member stores its id and name, which the add button
 * passes to the entry screen, and any return from that screen rebuilds the table for the same id.
 * Each rebuild clears the table and runs one row builder per quantity in a fixed order, all
 * sharing the tr field.
 */
package com.wellalio.fitnessapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.AddMeasurmentActivity;
import com.wellalio.fitnessapp.adaptor.SpinnerUserIDAdapter;
import com.wellalio.fitnessapp.db.BodyMeasrumentTable;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.Measurment;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentBodyMeasurment extends Fragment {

    /**
     * Bundle key under which newInstance stores the page number and onCreate reads it back.
     */
    private static final String ARG_PAGE = "param1";
    /**
     * Request code for the add-measurement screen; onActivityResult rebuilds the table only for
     * results that carry this code.
     */
    public static final int REQUEST_CODE = 9999;
    /**
     * Public string keys, one per recorded quantity; every key is lower-case except BMI, so code
     * matching on these values must use the exact case.
     */
    public static String NECK = "neck";
    public static String SHOULDER = "shoulder";
    public static String CHEST = "chest";
    public static String UPPERABDOMEN = "upper_abdomen";
    public static String LOWERABDOMEN = "lower_abdomen";
    public static String WAIST = "waist";
    public static String BICEPS_LEFT = "biceps_left";
    public static String BICEPS_RIGHT = "biceps_right";
    public static String FOREARM_LEFT = "forearm_left";
    public static String FOREARM_RIGHT = "forearm_right";
    public static String WRIST_LEFT = "wrist_left";
    public static String WRIST_RIGHT = "wrist_right";
    public static String HIPS = "hips";
    public static String CALF_LEFT = "calf_left";
    public static String CALF_RIGHT = "calf_right";
    public static String THIGH_LEFT = "thigh_left";
    public static String THIGH_RIGHT = "thigh_right";
    public static String ANKLE_LEFT = "ankle_left";
    public static String ANKLE_RIGHT = "ankle_right";
    public static String HEIGHT = "height";
    public static String WEIGHT = "weight";
    public static String BMI = "BMI";
    HashMap<String, Integer> hashMap_measurment = new HashMap<>();
    Context context;
    TableLayout table;
    /**
     * Member last chosen in the trainer's spinner; it stays null until the spinner reports a
     * selection and is never set for a plain user.
     */
    Users selectedSpinnerUser;
    LoginSessionManager loginSessionManager;
    /**
     * Row currently being assembled; every add*Row method replaces it first, so its value only
     * means something inside the builder that last set it.
     */
    TableRow tr;
    /**
     * Id and display name of the chosen member, sent as extras by the add button and used for
     * reloads; both stay null until a spinner selection, so in plain-user mode they are never
     * filled.
     */
    String userid, selectedSpinnerUserName;
    FloatingActionButton fab;
    /**
     * Page number taken from the arguments; it keeps the default 0 when the fragment was created
     * without arguments.
     */
    private int mPage;
    private SpinnerUserIDAdapter spinnerUserIDAdapter;
    private Spinner spnUserId;
    private LinearLayout layoutUserId;
    /**
     * nomeasurment is the message shown in place of the rows when the chosen user has no entries.
     */
    private TextView txtSpinnerUserIdSecetedItem, nomeasurment;
    private ImageView imgDownArrowMembers;

    /**
     * Puts the page number in the arguments bundle rather than a constructor field, because the
     * framework recreates fragments through the no-argument constructor and restores only their
     * arguments.
     */
    public static FragmentBodyMeasurment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentBodyMeasurment fragment = new FragmentBodyMeasurment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built directly instead of through newInstance;
        // mPage then stays 0.
        if (getArguments() != null) {
            mPage = getArguments().getInt(ARG_PAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_body_measurment, container, false);
        // The host activity is cached as context for the spinner adapter. The session manager is
        // cached too, and addData reads the plain user's id through it.
        context = getActivity();
        loginSessionManager = LoginSessionManager.getInstance(context);
        // Views must be bound before the role check below, because both branches and the click
        // listener touch fab, layoutUserId or the spinner.
        initviews(view);
        // Plain users: GONE hides the add button and the member picker without leaving space, and
        // the table is filled at once from the session's own id. Trainers: the table is first
        // filled when the spinner reports a selection.
        if (!LoginSessionManager.getInstance(getContext()).isTrainer()) {
            fab.setVisibility(View.GONE);
            layoutUserId.setVisibility(View.GONE);
            addData(LoginSessionManager.getInstance(getContext()).getUserId());
        } else {
            attachUserSpinnerView();
        }
        // go to add measurment
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen for the member currently chosen; if a trainer taps before
                // any selection, both extras are null. The listener is attached in both modes but
                // can only be reached by trainers, since the button is GONE otherwise.
                Intent i = new Intent(getActivity(), AddMeasurmentActivity.class);
                i.putExtra("userID", userid);
                i.putExtra("userName", selectedSpinnerUserName);
                // Started through the fragment rather than its activity, so the result comes back
                // to this fragment's onActivityResult with REQUEST_CODE intact.
                startActivityForResult(i, REQUEST_CODE);
            }
        });
        return view;
    }

    /**
     * Binds every view field from fragment_body_measurment. Every id looked up here must exist in
     * that layout, or later calls on the field fail with a null pointer.
     */
    private void initviews(View view) {
        spnUserId = (Spinner) view.findViewById(R.id.spn_userid_list);
        layoutUserId = (LinearLayout) view.findViewById(R.id.layout1);
        txtSpinnerUserIdSecetedItem = (TextView) view.findViewById(R.id.txt_spinner_userid_selected_item);
        nomeasurment = (TextView) view.findViewById(R.id.nomeasurment);
        imgDownArrowMembers = (ImageView) view.findViewById(R.id.img_spinner_down_arrow_members);
        table = (TableLayout) view.findViewById(R.id.table);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with this request code triggers a reload, whatever the resultCode, so
        // cancelling the add screen also rebuilds the table. The reload uses the userid field,
        // which holds the trainer's last selection; in plain-user mode addData ignores it and uses
        // the session id.
        if (requestCode == REQUEST_CODE) {
            addData(userid);
        }
    }

    /**
     * The spinner is filled from GlobalDataManager.usersList, a static list shared across the app,
     * so its choices are whatever that list holds when this view is created.
     */
    private void attachUserSpinnerView() {
        spinnerUserIDAdapter = new SpinnerUserIDAdapter(context, R.layout.spinner_userid_listitem_layout, GlobalDataManager.usersList);
        spnUserId.setAdapter(spinnerUserIDAdapter);
        spnUserId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Selection flow: the item at pos supplies the id and name, the label shows the
                // name and keeps the id as its tag, and the table is rebuilt for that id. These
                // fields are what the add button and onActivityResult read later.
                selectedSpinnerUser = spinnerUserIDAdapter.getItem(pos);
                userid = selectedSpinnerUser.getUserid();
                selectedSpinnerUserName = selectedSpinnerUser.getUsername();
                txtSpinnerUserIdSecetedItem.setText("" + selectedSpinnerUserName);
                txtSpinnerUserIdSecetedItem.setTag(userid);
                addData(userid);

            }

            // Nothing is done when the selection is cleared; the table keeps showing the previous
            // member's data.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The label and the arrow together act as the visible face of the picker: tapping either
        // one forwards to performClick on the spinner, which opens its list of members.
        txtSpinnerUserIdSecetedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Rebuilds the whole table for one user. removeAllViews comes first so that repeated calls,
     * one per spinner pick or return from the add screen, replace the old rows instead of stacking
     * a second copy under them.
     */
    private void addData(String userid) {
        table.removeAllViews();
        List<Measurment> measurments = new ArrayList<>();
        // For a plain user the parameter is ignored and the session's id is used instead, so the
        // null userid field cannot affect that mode. For a trainer the given id decides whose
        // entries are read.
        if (!LoginSessionManager.getInstance(getContext()).isTrainer()) {
            measurments = new BodyMeasrumentTable(getContext()).getMeasurment(loginSessionManager.getUserId());
        } else {
            measurments = new BodyMeasrumentTable(getContext()).getMeasurment(userid);
        }
        // With one or more entries the table ends up with 47 children: 23 builders each add a
        // separator line and a row (46 views), then one closing separator. Column order inside
        // every row is the list order returned by getMeasurment, because nothing here sorts it.
        if (measurments.size() != 0) {
            nomeasurment.setVisibility(View.GONE);
            // The call order here is the top-to-bottom order on screen. The calf rows are built
            // before the thigh rows even though the thigh builders are declared first in the
            // class.
            addDateRow(measurments);
            addNeckRow(measurments);
            addShoulderRow(measurments);
            addChestRow(measurments);
            addUpperabdomenRow(measurments);
            addLowerabdomenRow(measurments);
            addWaistRow(measurments);
            addBicepsLeftRow(measurments);
            addBicepsRightRow(measurments);
            addForearmLeftRow(measurments);
            addForearmRightRow(measurments);
            addWristLeftRow(measurments);
            addWristRightRow(measurments);
            addHipsRow(measurments);
            addCalfLeftRow(measurments);
            addCalfRightRow(measurments);
            addThighLeftRow(measurments);
            addThighRightRow(measurments);
            addAnkleLeftRow(measurments);
            addAnkleRightRow(measurments);
            addHeightRow(measurments);
            addWeightRow(measurments);
            addBmiRow(measurments);
            // row separater
            View rowev = new View(getActivity());
            // Closing 1-pixel white line below the BMI row. Each builder draws its line above its
            // own row, so without this the last row would have no line under it.
            rowev.setBackgroundColor(Color.WHITE);
            rowev.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, 1));
            rowev.setPadding(5, 5, 5, 0);
            table.addView(rowev);
        } else {
            // Empty result: the table stays cleared, every builder is skipped and only the message
            // is visible.
            nomeasurment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the header row: the literal label Date, then one cell per entry holding getDate().
     * Every builder in this class gives its row the same shape: a label cell, a 1-pixel divider,
     * then a value cell and a divider for each entry. With n entries a row has 2 + 2n children, so
     * 3 entries give 8. TableLayout aligns children by position across rows, so a column lines up
     * under its date only while every builder walks the same list in the same order.
     */
    private void addDateRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText("Date");
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        // Divider between the label column and the first entry: 1 pixel wide, as tall as the row,
        // painted white, so it shows as a vertical line.
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Entry i lands at row child 2 + 2i and its divider at 3 + 2i; for example, i = 0 gives
        // children 2 and 3, and i = 4 gives 10 and 11.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            // Concatenating with "" hands setText a CharSequence whatever the getter returns. If
            // an int were passed straight in, setText(int) would be chosen and would treat the
            // number as a string resource id.
            tv.setText("" + measurments.get(i).getDate());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        // The separator is added before its row, so it draws a full-width, 1-pixel line above it;
        // for the date row the separator is table child 0 and the row is child 1.
        table.addView(rowev);
        // The row is added with TableLayout params, full width and wrapped height; these replace
        // the TableRow params set when the row was created.
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Neck row: label from the string resource measurment_neck, one value per entry from getNeck.
     * Its separator and row become table children 2 and 3.
     */
    private void addNeckRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_neck));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        // The label is always the first child, so the label column lines up with the Date label
        // above it.
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            // Values are shown exactly as stored, with no unit or rounding; changing the display
            // format means changing each builder separately.
            tv.setText("" + measurments.get(i).getNeck());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shoulder row from getShoulder with the measurment_shoulder label; its separator and row
     * become table children 4 and 5.
     */
    private void addShoulderRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_shoulder));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Loops over the same list passed to every builder, so the shoulder value for entry i sits
        // under the date of entry i.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getShoulder());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        // Separator first, then the row, as in every builder; swapping the two lines would move
        // the line below the row and leave the Date row without a top line.
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Chest row from getChest with the measurment_chest label; its separator and row become table
     * children 6 and 7.
     */
    private void addChestRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_chest));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // For 2 entries this loop adds 4 children, making 6 in the row: label, divider, value,
        // divider, value, divider.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getChest());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Upper abdomen row from getUpperabdomen, labelled by the resource measurment_uperabdomen as
     * spelled in the resources; its separator and row become table children 8 and 9.
     */
    private void addUpperabdomenRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_uperabdomen));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            // The getter name must match Measurment exactly; any rename there has to be followed
            // in this builder.
            tv.setText("" + measurments.get(i).getUpperabdomen());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lower abdomen row from getLowerabdomen with the measurment_lowerabdomen label; its separator
     * and row become table children 10 and 11.
     */
    private void addLowerabdomenRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_lowerabdomen));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Skipping an entry here would shift every later value one column left, under the wrong
        // date, because columns are matched only by child position.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getLowerabdomen());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Waist row from getWaist with the measurment_waist label; its separator and row become table
     * children 12 and 13.
     */
    private void addWaistRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_waist));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            // A single setText per cell; each value TextView is created fresh on every rebuild,
            // since addData discards all old views.
            tv.setText("" + measurments.get(i).getWaist());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Left biceps row from getBiceps_left with the measurment_biceps_left label; its separator and
     * row become table children 14 and 15.
     */
    private void addBicepsLeftRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_biceps_left));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Left and right sides get separate builders and separate rows, so the left row always
        // sits directly above the matching right row.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getBiceps_left());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Right biceps row from getBiceps_right with the measurment_biceps_right label; its separator
     * and row become table children 16 and 17.
     */
    private void addBicepsRightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_biceps_right));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Same per-entry loop as the left-side builder, so both biceps rows have the same column
        // count for the same list.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getBiceps_right());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Left forearm row from getForearm_left with the measurment_forearms_left label; its separator
     * and row become table children 18 and 19.
     */
    private void addForearmLeftRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_forearms_left));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // getActivity supplies the context for each new view; it must be non-null, so this builder
        // only works while the fragment is attached.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getForearm_left());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Right forearm row from getForearm_right with the measurment_forearms_right label; its
     * separator and row become table children 20 and 21.
     */
    private void addForearmRightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_forearms_right));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Each entry adds a value cell and a 1-pixel divider; the divider after the last entry
        // closes the row on the right.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getForearm_right());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Left wrist row from getWrist_left with the measurment_wrist_left label; its separator and
     * row become table children 22 and 23.
     */
    private void addWristLeftRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_wrist_left));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // With 5 entries the row ends with 12 children: indices 0 and 1 for label and divider,
        // then pairs from 2 to 11.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getWrist_left());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Right wrist row from getWrist_right with the measurment_wrist_right label; its separator and
     * row become table children 24 and 25.
     */
    private void addWristRightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_wrist_right));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Values come straight from the list returned by the database helper, so stored text or
        // number formatting shows on screen unchanged.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getWrist_right());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Hips row from getHips with the measurment_hips label; its separator and row become table
     * children 26 and 27.
     */
    private void addHipsRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_hips));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // An empty list never reaches here, because addData shows the message instead; so this row
        // always has at least one value column.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getHips());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Left thigh row from getThigh_left with the measurment_thigh_left label. addData calls it
     * after both calf builders, so its separator and row become table children 32 and 33.
     */
    private void addThighLeftRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_thigh_left));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Same column rule as every other row: entry i's value sits at child 2 + 2i, under the
        // date at the same index.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getThigh_left());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Right thigh row from getThigh_right with the measurment_thigh_right label, called right
     * after the left thigh; its separator and row become table children 34 and 35.
     */
    private void addThighRightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_thigh_right));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getThigh_right());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        // Full width and 1 pixel high, like every other row separator; here the params are written
        // on one line.
        rowev.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Left calf row from getCalf_left with the measurment_calf_left label. addData calls it
     * directly after the hips row, so its separator and row become table children 28 and 29.
     */
    private void addCalfLeftRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_calf_left));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Each loop pass creates two new views; with n entries this builder creates 2n + 3 views,
        // including the label, the first divider and the row separator.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getCalf_left());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Right calf row from getCalf_right with the measurment_calf_right label; its separator and
     * row become table children 30 and 31.
     */
    private void addCalfRightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_calf_right));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Same traversal as the left calf, so the two calf rows always have matching column
        // counts.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getCalf_right());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Left ankle row from getAnkle_left with the measurment_ankle_left label; its separator and
     * row become table children 36 and 37.
     */
    private void addAnkleLeftRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_ankle_left));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Reads entries by index from the shared list; the list is not changed here, so every
        // builder sees the same contents.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getAnkle_left());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Right ankle row from getAnkle_right with the measurment_ankle_right label; its separator and
     * row become table children 38 and 39.
     */
    private void addAnkleRightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_ankle_right));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // Cell children are added in order, so the row's child list follows the entry list
        // exactly.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getAnkle_right());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Height row from getHeight with the measurment_height label; its separator and row become
     * table children 40 and 41.
     */
    private void addHeightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_height));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            // Height is shown as stored, with no unit conversion; the BMI row reads its own stored
            // value rather than deriving one from this.
            tv.setText("" + measurments.get(i).getHeight());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Weight row from getWeight with the measurment_weight label; its separator and row become
     * table children 42 and 43.
     */
    private void addWeightRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_weight));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        // One value column per entry, matching the date columns built first by addDateRow.
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText("" + measurments.get(i).getWeight());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * BMI row, the last data row, from getBmi with the measurment_bmi label; its separator and row
     * become table children 44 and 45, and addData then adds the closing line as child 46.
     */
    private void addBmiRow(List<Measurment> measurments) {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView columanname = new TextView(getActivity());
        columanname.setText(getString(R.string.measurment_bmi));
        columanname.setTextColor(Color.WHITE);
        columanname.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        columanname.setPadding(5, 5, 5, 0);
        tr.addView(columanname);
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new TableRow.LayoutParams(
                1, TableLayout.LayoutParams.WRAP_CONTENT));
        v.setPadding(5, 5, 5, 0);
        tr.addView(v);
        for (int i = 0; i < measurments.size(); i++) {
            TextView tv = new TextView(getActivity());
            // BMI is read from each stored entry, not worked out here from the height and weight
            // rows, so it shows whatever value was saved with the entry.
            tv.setText("" + measurments.get(i).getBmi());
            tv.setTextColor(Color.WHITE);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(5, 5, 5, 0);
            tr.addView(tv);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.WHITE);
            v1.setLayoutParams(new TableRow.LayoutParams(
                    1, TableLayout.LayoutParams.WRAP_CONTENT));
            v1.setPadding(5, 5, 5, 0);
            tr.addView(v1);
        }
        // row separater
        View rowev = new View(getActivity());
        rowev.setBackgroundColor(Color.WHITE);
        rowev.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, 1));
        rowev.setPadding(5, 5, 5, 0);
        // After this, addData adds one more separator so the BMI row is closed below, as every row
        // above it is closed by the next row's separator.
        table.addView(rowev);
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

}
