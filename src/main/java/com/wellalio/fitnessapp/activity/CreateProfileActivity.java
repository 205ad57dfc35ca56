/*
 * Shows a form for creating a member profile and sends the completed form to the server. onCreate
 * looks up the views and then calls initiateViewContext, which fills in the name and user id from
 * the login session and loads the facility and occupation spinners from local tables. It also
 * wires the birthday date picker and the submit handler. Each spinner writes its choice into a
 * TextView, with the chosen model object stored as the view's tag; the submit handler later reads
 * those tags to get the ids it sends. The built JSON payload is passed to CreateProfileService.
 */
package com.wellalio.fitnessapp.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.adaptor.SpinnnerFacilityTakenAdapter;
import com.wellalio.fitnessapp.adaptor.SpinnnerOccupationAdapter;
import com.wellalio.fitnessapp.db.HourFacilitiesTable;
import com.wellalio.fitnessapp.db.OccupationTable;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.HourFacilities;
import com.wellalio.fitnessapp.model.Occupation;
import com.wellalio.fitnessapp.network.CreateProfileService;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

/**
 * Activity holding the profile form, its two lookup spinners and the request body that submit
 * builds and sends.
 */
public class CreateProfileActivity extends AppCompatActivity {
    private Context mContext;
    private TextInputEditText mEditTextEmail, mEditTextUserCode, mEditTextBday, mEditTextStartDate, mEditTextRenewalDate, mEditTextName, mEditTextAddress, mEditTextContactNo;
    private TextView mTxtSpinnerFacilityTakenSecetedItem;
    private ImageView mImgDownArrowMemberFt;
    private TextView mTxtSpinnerOccupationSecetedItem;
    private ImageView mImgDownArrowMemberOccupation;
    private LinearLayout mLinearLayoutContent, mLinearLayoutSave;
    private ImageView mImageviewEdit;
    private Button mButtonSubmit, mButtonCancle, mButtonSave;
    private RadioGroup mRadioGroupGender;
    private Spinner mSpinnerFacilityTaken, mSpinnerOccupation;
    private CoordinatorLayout mCoordinatorLayout;
    private SpinnnerFacilityTakenAdapter mSpinnnerFacilityTakenAdapter;
    private SpinnnerOccupationAdapter mSpinnnerOccupationAdapter;
    private Toolbar mToolbar;
    private LoginSessionManager mLoggedInUser;
    /**
     * One object is kept for the activity's lifetime and reused by every submit. Gson's JsonObject
     * replaces a member when the same key is added again, so a second submit overwrites the first
     * submit's values rather than adding to them.
     */
    private JsonObject jsonObjectCreateProfile = new JsonObject();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored as the Context because the later calls to the session, the
        // tables, the adapters and the dialogs take it as an argument.
        mContext = this;
        setContentView(R.layout.create_profile_details_activity);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.layout_coordinate);
        setSupportActionBar(mToolbar);
        // The built-in title is hidden so that only the custom toolbar_title TextView shows the
        // screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbartitle  = (TextView)mToolbar.findViewById(R.id.toolbar_title);
        toolbartitle.setText(getResources().getString(R.string.title_activity_create_profile));


        //Logged in user's session
        mLoggedInUser = LoginSessionManager.getInstance(mContext);

        mSpinnerFacilityTaken = (Spinner)findViewById(R.id.spinner_facility_taken);
        mSpinnerOccupation = (Spinner) findViewById(R.id.spinner_occupation);

        mEditTextEmail = (TextInputEditText)findViewById(R.id.edt_personaldetails_email);
        mEditTextUserCode = (TextInputEditText)findViewById(R.id.edt_personaldetails_userid);
        mEditTextBday = (TextInputEditText) findViewById(R.id.edt_personaldetails_birthday);
        mEditTextStartDate = (TextInputEditText) findViewById(R.id.edt_personaldetails_start_date);
        mEditTextRenewalDate = (TextInputEditText) findViewById(R.id.edt_personaldetails_renewal_date);
        mEditTextName = (TextInputEditText)findViewById(R.id.edt_personaldetails_name);
        mEditTextAddress = (TextInputEditText)findViewById(R.id.edt_personaldetails_address);
        mEditTextContactNo = (TextInputEditText)findViewById(R.id.edt_personaldetails_contact_no);

        mTxtSpinnerFacilityTakenSecetedItem =  (TextView)findViewById(R.id.txt_spinner_facility_taken_selected_item);
        mImgDownArrowMemberFt =  (ImageView) findViewById(R.id.img_spinner_down_arrow_facility_taken);

        mTxtSpinnerOccupationSecetedItem = (TextView)findViewById(R.id.txt_spinner_occupation_selected_item);
        mImgDownArrowMemberOccupation = (ImageView)findViewById(R.id.img_spinner_down_arrow_occupation);


        mButtonSubmit = (Button) findViewById(R.id.btn_profile_submit);
        mRadioGroupGender = (RadioGroup) findViewById(R.id.radio_group);

        // The submit button is forced visible here, whatever visibility the layout gives it.
        mButtonSubmit.setVisibility(View.VISIBLE);

        // This has to run after every findViewById above, because it reads those fields and
        // attaches listeners to them.
        initiateViewContext();

    }

    /**
     * Prefills the form, binds both spinners to their table rows and attaches every click handler,
     * including the one that submits.
     */
    private void initiateViewContext(){
        mEditTextName.setText(mLoggedInUser.getName());
        mEditTextUserCode.setText(mLoggedInUser.getUserId());
        // Both lists come from local tables, so the spinners offer only the rows already stored on
        // the device.
        List<HourFacilities> hourFacilities = new HourFacilitiesTable(mContext).getAll();
        List<Occupation> occupationList = new OccupationTable(mContext).getAll();

        mSpinnnerFacilityTakenAdapter = new SpinnnerFacilityTakenAdapter(mContext, R.layout.spinner_userid_listitem_layout, hourFacilities);
        mSpinnerFacilityTaken.setAdapter(mSpinnnerFacilityTakenAdapter);
        mSpinnerFacilityTaken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The selected model is both shown as text and stored as the tag; submit reads the
                // tag, not the text, to get the facility id. Appending "" turns a null text into
                // the string "null" rather than passing null.
                HourFacilities selectedItem = mSpinnnerFacilityTakenAdapter.getItem(pos);
                mTxtSpinnerFacilityTakenSecetedItem.setText(selectedItem.getHourFacilityText()+"");
                mTxtSpinnerFacilityTakenSecetedItem.setTag(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        mSpinnnerOccupationAdapter = new SpinnnerOccupationAdapter(mContext, R.layout.spinner_userid_listitem_layout, occupationList);
        mSpinnerOccupation.setAdapter(mSpinnnerOccupationAdapter);
        mSpinnerOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Works the same way as the facility spinner: the tag holds the Occupation object
                // that submit later reads for occupation_id.
                Occupation selectedItem = mSpinnnerOccupationAdapter.getItem(pos);
                mTxtSpinnerOccupationSecetedItem.setText(selectedItem.getOccupationText()+"");
                mTxtSpinnerOccupationSecetedItem.setTag(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        mEditTextBday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date because year, month and day are taken from a
                // fresh Calendar.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, so 1 is added. Picking 5 March
                                // 1990 arrives as monthOfYear 2 and is stored as "1990-3-5", with
                                // no zero padding. This text is sent unchanged as dob.
                                mEditTextBday.setText(year + "-" + (monthOfYear + 1) + "-"+ dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // The label and the arrow stand in for the spinner's own view, so tapping either one calls
        // performClick to open the spinner's list.
        mTxtSpinnerFacilityTakenSecetedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinnerFacilityTaken.performClick();
            }
        });

        mImgDownArrowMemberFt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinnerFacilityTaken.performClick();
            }
        });

        mTxtSpinnerOccupationSecetedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinnerOccupation.performClick();
            }
        });

        mImgDownArrowMemberOccupation .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinnerOccupation.performClick();
            }
        });



        //Profile submitted
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is built or sent unless validate() returns true.
                if(validate()){
                    String contactNo = mEditTextContactNo.getText().toString().trim();
                    String name = mEditTextName.getText().toString().trim();
                    String address = mEditTextAddress.getText().toString().trim();
                    String birthdayDate = mEditTextBday.getText().toString().trim();
                    String email = mEditTextEmail.getText().toString().trim();
                    String startDate = mEditTextStartDate.getText().toString().trim();
                    String renewalDate = mEditTextRenewalDate.getText().toString().trim();
                    // Gender is "1" only when the female button is checked. A male choice and no
                    // choice at all both send "0".
                    String gender = "0";
                    if(R.id.rbt_female == mRadioGroupGender.getCheckedRadioButtonId()){
                        gender = "1";
                    }
                    HourFacilities facilityTaken = (HourFacilities) mTxtSpinnerFacilityTakenSecetedItem.getTag();
                    Occupation occupation = (Occupation) mTxtSpinnerOccupationSecetedItem.getTag();


                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("name", name);
                    jsonObject.addProperty("contact_no", contactNo);
                    jsonObject.addProperty("email", email);
                    jsonObject.addProperty("address", address);
                    jsonObject.addProperty("dob", birthdayDate);
                    jsonObject.addProperty("gender", gender);
                    jsonObject.addProperty("start_date", startDate);
                    jsonObject.addProperty("renewal_date", renewalDate);
                    // An empty facility or occupation list leaves nothing chosen to send.
                    if (facilityTaken != null)
                        jsonObject.addProperty("hour_facility_id", facilityTaken.getHourFacilityId());
                    if (occupation != null)
                        jsonObject.addProperty("occupation_id", occupation.getOccupationId());

                    // The payload nests the form fields under "profile" and puts the session
                    // fields (user id, gym id, device id, token) at the top level.
                    jsonObjectCreateProfile.add("profile", jsonObject);
                    jsonObjectCreateProfile.addProperty("user_id", mLoggedInUser.getUserId());
                    jsonObjectCreateProfile.addProperty("gym_id", mLoggedInUser.getGymId());
                    jsonObjectCreateProfile.addProperty("device_id", Helper.getDeviceId(mContext));
                    jsonObjectCreateProfile.addProperty("token_id", mLoggedInUser.getTokenId());

                    // A new service is made for each submit and given the coordinator layout, so
                    // the service can show its own feedback on this screen.
                    CreateProfileService createProfileService = new CreateProfileService(mContext, mCoordinatorLayout);
                    createProfileService.createProfile(jsonObjectCreateProfile);

                }
            }
        });


    }

    /**
     * Submission runs only when this returns true; as written it accepts every form.
     */
    public boolean validate(){
        return true;
    }



}
