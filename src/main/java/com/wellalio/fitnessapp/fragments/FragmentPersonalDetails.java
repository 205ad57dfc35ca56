/*
 * Shows the logged-in user's profile in a form that starts read-only and switches to edit mode
 * from the edit icon or from a Boolean posted on the default EventBus. onCreate takes the session,
 * and onCreateView binds the views and calls initiateViewContext. That method fills both spinners
 * from local tables, wires the listeners and ends in read-only mode through
 * setEnableProfile(false). Leaving edit mode reloads the fields from the first stored profile row
 * through displayProfile, which throws away edits that were not saved. Spinner choices are kept as
 * tags on the text views shown over the spinners; Save runs validate, reads those tags and the
 * fields into a JSON body, and passes it to UpdateProfileService.
 */
package com.wellalio.fitnessapp.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.adaptor.SpinnnerFacilityTakenAdapter;
import com.wellalio.fitnessapp.adaptor.SpinnnerOccupationAdapter;
import com.wellalio.fitnessapp.db.HourFacilitiesTable;
import com.wellalio.fitnessapp.db.OccupationTable;
import com.wellalio.fitnessapp.db.ProfileTable;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.HourFacilities;
import com.wellalio.fitnessapp.model.Occupation;
import com.wellalio.fitnessapp.model.Profile;
import com.wellalio.fitnessapp.network.UpdateProfileService;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentPersonalDetails extends Fragment {
    private static final String ARG_PAGE = "ARG_PAGE";
    public CoordinatorLayout mCoordinatorLayout;
    private SpinnnerFacilityTakenAdapter mSpinnnerFacilityTakenAdapter;
    private SpinnnerOccupationAdapter mSpinnnerOccupationAdapter;
    private Spinner mSpinnerFacilityTaken, mSpinnerOccupation;
    private Context mContext;
    private TextInputEditText mEditTextEmail, mEditTextAddress, mEditTextUserCode, mEditTextBday, mEditTextName, mEditTextContactNo, mEditTextStartDate, mEditTextRenewalDate;
    private TextView mTxtSpinnerFacilityTakenSecetedItem, mTxtSpinnerOccupationSecetedItem;
    private LoginSessionManager mLoggedInUser;
    /**
     * Kept for the fragment's whole life. Each save adds the same five keys again, and Gson
     * replaces a member of the same name instead of adding a second one, so the object only holds
     * the latest values.
     */
    private JsonObject jsonObjectCreateProfile = new JsonObject();
    private ImageView mImageviewEdit;
    private LinearLayout mLinearLayoutContent, mLinearLayoutSave, mLinearLayoutStartRenewal;
    private ImageView mImgDownArrowMemberFt, mImgDownArrowMemberOccupation;
    private Button mButtonCancle, mButtonSave;
    private RadioGroup mRadioGroupGender;
    private RelativeLayout mRelativeLayoutFacilityTaken;

    public FragmentPersonalDetails() {

    }

    public static FragmentPersonalDetails newInstance(int page) {
        FragmentPersonalDetails fragment = new FragmentPersonalDetails();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context. It is taken here so it is set before
        // onCreateView uses it for the tables, adapters and dialogs.
        mContext = getActivity();
        mLoggedInUser = LoginSessionManager.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_personal_details, container, false);

        mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatelayout);

        mSpinnerFacilityTaken = (Spinner) view.findViewById(R.id.spinner_facility_taken);
        mSpinnerOccupation = (Spinner) view.findViewById(R.id.spinner_occupation);

        mEditTextBday = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_birthday);
        mEditTextEmail = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_email);
        mEditTextUserCode = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_userid);
        mEditTextStartDate = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_start_date);
        mEditTextRenewalDate = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_renewal_date);
        mEditTextName = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_name);
        mEditTextAddress = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_address);
        mEditTextContactNo = (TextInputEditText) view.findViewById(R.id.edt_personaldetails_contact_no);

        mImageviewEdit = (ImageView) view.findViewById(R.id.img_btn_editProfile);
        mTxtSpinnerFacilityTakenSecetedItem = (TextView) view.findViewById(R.id.txt_spinner_facility_taken_selected_item);
        mImgDownArrowMemberFt = (ImageView) view.findViewById(R.id.img_spinner_down_arrow_facility_taken);
        mTxtSpinnerOccupationSecetedItem = (TextView) view.findViewById(R.id.txt_spinner_occupation_selected_item);
        mImgDownArrowMemberOccupation = (ImageView) view.findViewById(R.id.img_spinner_down_arrow_occupation);

        mLinearLayoutContent = (LinearLayout) view.findViewById(R.id.linearLayout_main_content);
        mLinearLayoutSave = (LinearLayout) view.findViewById(R.id.linearLayout_save);
        mLinearLayoutStartRenewal = (LinearLayout) view.findViewById(R.id.lin_start_renewal_date);
        mRelativeLayoutFacilityTaken = (RelativeLayout) view.findViewById(R.id.rel_facility_taken);
        mRadioGroupGender =(RadioGroup) view.findViewById(R.id.radio_group);

        mButtonCancle = (Button) view.findViewById(R.id.btn_profile_cancle);
        mButtonSave = (Button) view.findViewById(R.id.btn_profile_save);
        // Must come after every findViewById above, since it reads all these fields and ends by
        // loading the profile into them.
        initiateViewContext();
        // Registered with each new view (onDestroyView unregisters), so that any Boolean posted
        // on the default EventBus reaches onEvent and switches edit mode.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Walks depth-first from the given view and sets each view's enabled state. A view with one of
     * the four listed ids stops the walk at that view, so its children are never visited.
     */
    private void enableDisableView(View view, boolean enabled) {
        // user id, email, start and renewal date are never editable
        if (view.getId() == R.id.edt_personaldetails_userid ||
               view.getId() == R.id.edt_personaldetails_email ||
               view.getId() == R.id.edt_personaldetails_start_date ||
               view.getId() == R.id.edt_personaldetails_renewal_date) {
            view.setEnabled(false);

        } else {
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;

                for (int idx = 0; idx < group.getChildCount(); idx++) {
                    enableDisableView(group.getChildAt(idx), enabled);
                }
            }
        }
    }

    private void initiateViewContext() {
        // Trainers hide the start/renewal dates and the facility row. The save handler and
        // displayProfile make the same isTrainer check, so trainers neither send nor load those
        // values.
        if(mLoggedInUser.isTrainer()){
            mLinearLayoutStartRenewal.setVisibility(View.GONE);
            mRelativeLayoutFacilityTaken.setVisibility(View.GONE);
        }
        // Name from the session is shown first. The setEnableProfile(false) call at the end of
        // this method overwrites it whenever a stored profile row exists.
        mEditTextName.setText(mLoggedInUser.getName());
        // displayProfile reads these tables again and uses positions in its own lists as spinner
        // positions. Both reads must therefore return the rows in the same order.
        List<HourFacilities> hourFacilities = new HourFacilitiesTable(mContext).getAll();
        List<Occupation> occupationList = new OccupationTable(mContext).getAll();
        mSpinnnerFacilityTakenAdapter = new SpinnnerFacilityTakenAdapter(
                mContext, R.layout.spinner_userid_listitem_layout, hourFacilities);
        mSpinnerFacilityTaken.setAdapter(mSpinnnerFacilityTakenAdapter);

        mSpinnerFacilityTaken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Also runs for the spinner's first selection after the adapter is set, and after
                // displayProfile's setSelection. The chosen model object goes into the text view's
                // tag so the save handler can read its id without asking the spinner.
                HourFacilities selectedItem = mSpinnnerFacilityTakenAdapter.getItem(i);
                mTxtSpinnerFacilityTakenSecetedItem.setText("" + selectedItem.getHourFacilityText());
                mTxtSpinnerFacilityTakenSecetedItem.setTag(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnnerOccupationAdapter = new SpinnnerOccupationAdapter(
                mContext, R.layout.spinner_userid_listitem_layout, occupationList);

        mSpinnerOccupation.setAdapter(mSpinnnerOccupationAdapter);
        mSpinnerOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern as the facility spinner: the visible text shows the occupation and
                // the tag keeps the Occupation object for the save step.
                Occupation selectedItem = mSpinnnerOccupationAdapter.getItem(i);
                mTxtSpinnerOccupationSecetedItem.setText("" + selectedItem.getOccupationText());
                mTxtSpinnerOccupationSecetedItem.setTag(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        mEditTextBday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1. Parts are not
                                // zero-padded: 5 March 1990 gives "1990-3-5".
                                mEditTextBday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        mTxtSpinnerFacilityTakenSecetedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text view and the arrow act as the visible face of the spinner. performClick
                // opens the spinner's own dropdown.
                mSpinnerFacilityTaken.performClick();
            }
        });


        mImgDownArrowMemberFt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpinnerFacilityTaken.performClick();
            }
        });


        mTxtSpinnerOccupationSecetedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpinnerOccupation.performClick();
            }
        });

        mImgDownArrowMemberOccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpinnerOccupation.performClick();
            }
        });

        mImageviewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the edit icon, enables the editable fields and shows the save/cancel row.
                setEnableProfile(true);
            }
        });
        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyBoard(mContext);
                // Going back to read-only also runs displayProfile, which replaces any typed
                // changes with the stored profile values.
                setEnableProfile(false);

            }
        });
        mButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyBoard(mContext);
                // validate checks every rule and shows a snackbar for each failure. Nothing is
                // sent unless all of the checks pass.
                if (validate()) {
                    String contactNo = mEditTextContactNo.getText().toString().trim();
                    String name = mEditTextName.getText().toString().trim();
                    String address = mEditTextAddress.getText().toString().trim();
                    String birthdayDate = mEditTextBday.getText().toString().trim();
                    String email = mEditTextEmail.getText().toString().trim();

                    // Gender is coded "1" when the female button is checked and "0" for any other
                    // checked id. displayProfile reads it back the same way, with "0" meaning
                    // male.
                    String gender = "0";
                    int selectedGenderId=mRadioGroupGender.getCheckedRadioButtonId();
                    if(R.id.rbt_female==selectedGenderId){
                        gender="1";
                    }else{
                        gender="0";
                    }
                    // The tag is only set in the occupation spinner's onItemSelected, so it stays
                    // null while the occupation list is empty.
                    Occupation occupation = (Occupation) mTxtSpinnerOccupationSecetedItem.getTag();

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("name", name);
                    jsonObject.addProperty("contact_no", contactNo);
                    jsonObject.addProperty("address", address);
                    jsonObject.addProperty("dob", birthdayDate);
                    jsonObject.addProperty("gender", gender);

                    // The facility id is sent only for non-trainers, whose facility row is
                    // visible, and only once that spinner's listener has set the facility tag.
                    if(!mLoggedInUser.isTrainer() && mTxtSpinnerFacilityTakenSecetedItem.getTag() != null)
                    jsonObject.addProperty("hour_facility_id",((HourFacilities) mTxtSpinnerFacilityTakenSecetedItem.getTag()).getHourFacilityId());

                    if (occupation != null)
                    jsonObject.addProperty("occupation_id", occupation.getOccupationId());
                    // The body sent has the shape {"profile": {name, contact_no, address, dob,
                    // gender, optional hour_facility_id and occupation_id}, user_id, gym_id,
                    // device_id, token_id}.
                    jsonObjectCreateProfile.add("profile", jsonObject);
                    jsonObjectCreateProfile.addProperty("user_id", mLoggedInUser.getUserId());
                    jsonObjectCreateProfile.addProperty("gym_id", mLoggedInUser.getGymId());
                    jsonObjectCreateProfile.addProperty("device_id", Helper.getDeviceId(mContext));
                    jsonObjectCreateProfile.addProperty("token_id", mLoggedInUser.getTokenId());
                    // A new service object is made on every save. The form stays in edit mode
                    // afterwards, because nothing in this handler calls setEnableProfile(false).
                    UpdateProfileService updateProfileService = new UpdateProfileService(mContext, mCoordinatorLayout);
                    updateProfileService.updateProfile(jsonObjectCreateProfile);
                }

            }
        });
        // Starts in read-only mode, which also fills the fields from the stored profile through
        // displayProfile.
        setEnableProfile(false);
    }

    /**
     * true hides the edit icon, enables the content tree and shows the save row. false does the
     * reverse and reloads the stored values, so every exit from edit mode ends with the fields
     * matching the local profile.
     */
    void setEnableProfile(boolean flag) {
        if (flag) {
            mImageviewEdit.setVisibility(View.GONE);
            enableDisableView(mLinearLayoutContent, flag);
            mLinearLayoutSave.setVisibility(View.VISIBLE);
        } else {
            mImageviewEdit.setVisibility(View.VISIBLE);
            enableDisableView(mLinearLayoutContent, flag);
            mLinearLayoutSave.setVisibility(View.GONE);
            displayProfile();
        }
    }

    void displayProfile() {
       // If there is no stored profile row, nothing is changed and the fields keep their current
       // text.
       if(!new ProfileTable(mContext).getAll().isEmpty()) {
           // Only the first row is used as the current user's profile.
           Profile profile = new ProfileTable(mContext).getAll().get(0);
           mEditTextUserCode.setText(profile.getUserCode());
           mEditTextName.setText(profile.getName());
           mEditTextContactNo.setText(profile.getContactNo());
           mEditTextAddress.setText(profile.getAddress());
           mEditTextEmail.setText(profile.getEmail());
           mEditTextBday.setText(profile.getBirthdayDate());
           // "0" selects male, and any other value selects female.
           if(profile.getGender().equalsIgnoreCase("0")){
               mRadioGroupGender.check(R.id.rbt_male);
           }else{
               mRadioGroupGender.check(R.id.rbt_female);
           }
           List<Occupation> occupationList = new OccupationTable(mContext).getAll();

           if(!mLoggedInUser.isTrainer()){
               List<HourFacilities> hourFacilities = new HourFacilitiesTable(mContext).getAll();
               for (int i = 0; i < hourFacilities.size(); i++) {
                // Ids are compared case-insensitively. If several rows match, the last one wins.
                // If none match, the spinner keeps its current item. A changed selection reaches
                // the listener, which updates the visible text and the tag used on save.
                if(hourFacilities.get(i).getHourFacilityId().equalsIgnoreCase(profile.getFacilityTaken())){
                    mSpinnerFacilityTaken.setSelection(i);
                }
               }
               mEditTextStartDate.setText(profile.getStartDate());
               mEditTextRenewalDate.setText(profile.getRenewalDate());
           }

           // Matches the stored occupation id to a spinner position in the same way as the
           // facility loop, and runs for trainers too.
           for (int i = 0; i < occupationList.size(); i++) {
               if(occupationList.get(i).getOccupationId().equalsIgnoreCase(profile.getOccupation())){
                   mSpinnerOccupation.setSelection(i);
               }

           }
       }
    }

    @Subscribe
    public void onEvent(Boolean flag) {
        setEnableProfile(flag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. Without it, a view recreated for the same
        // fragment instance would register twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true only when all four checks pass. It does not stop at the first failure, so
     * several snackbars can be raised in one call.
     */
    public boolean validate() {
        boolean valid = true;
        String contactNo = mEditTextContactNo.getText().toString().trim();
        String name = mEditTextName.getText().toString().trim();
        String address = mEditTextAddress.getText().toString().trim();
        String gender = "";
        // When no button is checked the id is -1, findViewById finds nothing, and gender stays
        // empty, which trips the gender check below.
        int selectedGenderId=mRadioGroupGender.getCheckedRadioButtonId();
        // Needs the fragment's view to exist. It is only called from the Save click, while the
        // view is shown.
        RadioButton radioGenderButton=(RadioButton)getView().findViewById(selectedGenderId);
        if (radioGenderButton != null) {
            gender=radioGenderButton.getText().toString();
        }
        if (name.isEmpty()) {
            Helper.alertSnackbar(mContext, mCoordinatorLayout, getResources().getString(R.string.name_error), true);
            valid = false;
        }
        // Fails when the trimmed number is empty or when Helper.isValidMobile rejects it.
        if (contactNo.isEmpty() || !Helper.isValidMobile(contactNo)) {
            Helper.alertSnackbar(mContext, mCoordinatorLayout, getResources().getString(R.string.contact_error), true);
            valid = false;
        }

        if (address.isEmpty()) {
            Helper.alertSnackbar(mContext, mCoordinatorLayout, getResources().getString(R.string.address_error), true);
            valid = false;
        }
        if (gender.isEmpty()) {
            Helper.alertSnackbar(mContext, mCoordinatorLayout, getResources().getString(R.string.gender_error), true);
            valid = false;
        }
        return valid;
    }
}
