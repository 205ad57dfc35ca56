/*
 * Screen that collects one set of body measurements for the user named in the launching intent,
 * checks that height and weight are positive, computes BMI and posts everything as JSON to the
 * server. The save button drives the flow: collectdata fills the shared Measurment instance from
 * the text fields, getRequestJsonObject turns it plus session and device identifiers into the
 * request body, and uploadMeasurement sends it. Only a reply with status "1" stores that same
 * Measurment in the local table and closes the screen with result code 9999.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.db.BodyMeasrumentTable;
import com.wellalio.fitnessapp.fragments.FragmentBodyMeasurment;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.Measurment;
import com.wellalio.fitnessapp.model.UploadStatus;
import com.wellalio.fitnessapp.network.ServerConnector;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddMeasurmentActivity extends AppCompatActivity{

	
	/**
	 * Shared connector whose REST interface supplies the upload call.
	 */
	ServerConnector serverconnector = ServerConnector.getInstance();
	Context context;
	private EditText edt_neck, edt_shoulder, edt_chest, edt_waist, edt_hips,edt_lowerabdomen,edt_upperabdomen,
			edt_calf_left,
					edt_calf_right, edt_thigh_left, edt_thigh_right, edt_ankle_left, edt_ankle_right,
					edt_biceps_left, edt_biceps_right, edt_forearm_left,edt_forearm_right, edt_wrist_left, edt_wrist_right,
							edt_height, edt_weight;
	private TextView txt_name, txt_date;
	private CoordinatorLayout layout_coordinate;
    private Toolbar toolbar;
    private CustomProgressDialog cd;
    private Button btn_savemeasurment;

	/**
	 * Reused across save taps; each collectdata call overwrites its fields, and on success this
	 * same object is written to the local table.
	 */
	Measurment measurment;
    LoginSessionManager loginSessionManager;

	String userID, userName;
	double BMI=0.00;


	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_bodymeasurment);
		// initview and the upload callbacks read context, so it is assigned before initview runs.
		context=this;
		// userID and userName come from the launching intent's extras and stay null if those
		// extras are absent.
		Intent intent = getIntent();
        if(intent != null){
            userID = intent.getStringExtra("userID");
            userName = intent.getStringExtra("userName");
        }
		initview();
		
	}

	private void initview() {

        loginSessionManager = LoginSessionManager.getInstance(context);
		measurment = new Measurment();
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("Add Measurment");

        layout_coordinate = (CoordinatorLayout) findViewById(R.id.layout_coordinate);

        txt_name = (TextView) findViewById(R.id.txt_measure_name); 
		txt_date = (TextView) findViewById(R.id.txt_measure_date); 
		 // The displayed date uses the same format that collectdata stores, so what the user sees
		 // matches the saved record.
		 txt_date.setText(getCurrentDate());
		 txt_name.setText(userName);

        btn_savemeasurment = (Button) findViewById(R.id.btn_addmesurment);
        btn_savemeasurment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectdata must run first because it fills measurment, which
                // getRequestJsonObject reads; a false return means height or weight was not above
                // zero and skips the upload.
                if(collectdata())
                    uploadMeasurement(getRequestJsonObject(measurment,userID));
            }
        });
					
		edt_neck = (EditText) findViewById(R.id.edt_measure_neck); 
		edt_shoulder = (EditText) findViewById(R.id.edt_measure_shoulder); 
		edt_chest = (EditText) findViewById(R.id.edt_measure_chest); 
                edt_upperabdomen = (EditText) findViewById(R.id.edt_measure_upperabdomen);
                edt_lowerabdomen = (EditText) findViewById(R.id.edt_measure_lowerabdomen);
		edt_waist = (EditText) findViewById(R.id.edt_measure_waist); 
		edt_biceps_left = (EditText) findViewById(R.id.edt_measure_biceps_left); 
		edt_biceps_right = (EditText) findViewById(R.id.edt_measure_biceps_right); 
		edt_forearm_left = (EditText) findViewById(R.id.edt_measure_forearms_left); 
		edt_forearm_right = (EditText) findViewById(R.id.edt_measure_forearms_right); 
		edt_wrist_left = (EditText) findViewById(R.id.edt_measure_wrist_left); 
		edt_wrist_right = (EditText) findViewById(R.id.edt_measure_wrist_right); 
		edt_hips = (EditText) findViewById(R.id.edt_measure_hips); 
		edt_calf_left = (EditText) findViewById(R.id.edt_measure_calf_left); 
		edt_calf_right = (EditText) findViewById(R.id.edt_measure_calf_right); 
		edt_thigh_left = (EditText) findViewById(R.id.edt_measure_thigh_left); 
		edt_thigh_right = (EditText) findViewById(R.id.edt_measure_thigh_right); 
		edt_ankle_left = (EditText) findViewById(R.id.edt_measure_ankle_left); 
		edt_ankle_right = (EditText) findViewById(R.id.edt_measure_ankle_right);
		edt_height = (EditText) findViewById(R.id.edt_measure_height); 
		edt_weight = (EditText) findViewById(R.id.edt_measure_weight); 
		
	}
	
	/**
	 * Copies every field into measurment, with blank fields becoming "0", and returns true only
	 * when height and weight are both above zero. The body fields are written even when the check
	 * fails, so measurment can hold values from a rejected attempt until the next tap.
	 */
	private boolean collectdata() {
        measurment.setUserid(userID);
        measurment.setDate(getCurrentDate());
		measurment.setNeck(String.valueOf(nullcheck(edt_neck.getText().toString())));
		measurment.setShoulder(String.valueOf(nullcheck(edt_shoulder.getText().toString())));
		measurment.setChest(String.valueOf(nullcheck(edt_chest.getText().toString())));
                measurment.setUpperabdomen(String.valueOf(nullcheck(edt_upperabdomen.getText().toString())));
                measurment.setLowerabdomen(String.valueOf(nullcheck(edt_lowerabdomen.getText().toString())));
		measurment.setWaist(String.valueOf(nullcheck(edt_waist.getText().toString())));
		measurment.setBiceps_left(String.valueOf(nullcheck(edt_biceps_left.getText().toString())));
		measurment.setBiceps_right(String.valueOf(nullcheck(edt_biceps_right.getText().toString())));
		measurment.setForearm_left(String.valueOf(nullcheck(edt_forearm_left.getText().toString())));
		measurment.setForearm_right(String.valueOf(nullcheck(edt_forearm_right.getText().toString())));
		measurment.setWrist_left(String.valueOf(nullcheck(edt_wrist_left.getText().toString())));
		measurment.setWrist_right(String.valueOf(nullcheck(edt_wrist_right.getText().toString())));
		measurment.setHips(String.valueOf(nullcheck(edt_hips.getText().toString())));
		measurment.setCalf_left(String.valueOf(nullcheck(edt_calf_left.getText().toString())));
		measurment.setCalf_right(String.valueOf(nullcheck(edt_calf_right.getText().toString())));
		measurment.setThigh_left(String.valueOf(nullcheck(edt_thigh_left.getText().toString())));
		measurment.setThigh_right(String.valueOf(nullcheck(edt_thigh_right.getText().toString())));
		measurment.setAnkle_left(String.valueOf(nullcheck(edt_ankle_left.getText().toString())));
		measurment.setAnkle_right(String.valueOf(nullcheck(edt_ankle_right.getText().toString()))); 
		
		// Height and weight are kept as ints so calculateBMI works on whole numbers; height 175
		// and weight 70 pass the check, while a blank weight becomes 0 and fails it.
		int height =nullcheck(edt_height.getText().toString());
		int weight =nullcheck(edt_weight.getText().toString());

		boolean ret = true;
		if (height > 0 && weight > 0) {
			measurment.setHeight(String.valueOf(height));
			measurment.setWeight(String.valueOf(weight));
			measurment.setBmi(String.valueOf(calculateBMI(weight,height)));
			ret = true;
		}else{
			Helper.alertSnackbar(AddMeasurmentActivity.this, layout_coordinate, getResources().getString(R.string.measurment_error), true);
			ret =false;
		}

		return ret;
	}


	/**
	 * Shows a progress dialog, then runs the call asynchronously; each callback path dismisses the
	 * dialog, so any new path added here must dismiss it too.
	 */
	public void uploadMeasurement(JsonObject jsonObjectData) {
		cd = new CustomProgressDialog(context, context.getResources().getString(R.string.loading), false);
		cd.show();

		Call<UploadStatus> rep = serverconnector.getRestInterface().uploadMeasurement(jsonObjectData);
		rep.enqueue(new Callback<UploadStatus>() {
			@Override
			public void onResponse(Call<UploadStatus> call, Response<UploadStatus> response) {
				// An HTTP error reply has no body: it is handled as a failed request.
				if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
				// Status "1" is the only success value: the record is saved locally and the screen
				// closes, while any other status shows the server's message and keeps the screen
				// open for another try.
				if (response != null && response.body().getStatus().equals("1")){
					Log.v("msg",response.body().getMessage());
                    // The local insert runs only after the server accepted the record, so this
                    // screen adds rows to the table only for accepted uploads.
                    addMeasurmentinDB(measurment);
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// onBackPressed sets this same result code, so the caller gets 9999 whether or
					// not a record was saved.
					setResult(9999,intent);
					finish();
				}else{
                    Helper.alertSnackbar(AddMeasurmentActivity.this, layout_coordinate, response.body().getMessage(), true);
                }
				// Still reached after finish(), since finish only schedules the close, so the
				// dialog is dismissed on the success path as well.
				if (cd.isShowing()) {
					cd.dismiss();
				}
			}

			@Override
			public void onFailure(Call<UploadStatus> call, Throwable t) {
				if (cd.isShowing()) {
					cd.dismiss();
				}
                Helper.alertSnackbar(AddMeasurmentActivity.this, layout_coordinate, context.getResources().getString(R.string.uploaderrormsg), true);
			}
		});


	}

    /**
     * Opens a new BodyMeasrumentTable for each insert; called only after a successful upload.
     */
    private void addMeasurmentinDB(Measurment measurment) {
        BodyMeasrumentTable bmt = new BodyMeasrumentTable(context);
        bmt.insert(measurment);
    }


    /**
     * Formats today's date from the default calendar as four-digit year, two-digit month and
     * two-digit day joined by dashes; collectdata stores this string as the record date.
     */
    public static String getCurrentDate(){
		 Calendar c = Calendar.getInstance();
	       SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	       String formattedDate = df.format(c.getTime());
	       // formattedDate holds the current date
		
		return formattedDate;
	}
		
	/**
	 * Turns field text into an int: empty text gives 0, anything else goes through
	 * Integer.parseInt, so only whole numbers are accepted, e.g. "42" gives 42.
	 */
	private int nullcheck(String s) {
		int p =0;
		if(s.equals("")||s.equals(null)){
			 p=0;
		}else{
			p =Integer.parseInt(s);
		}
		return p;
	}


    /**
     * Builds the request body: trainer_id, gym_id, user_id, branch_id, device_id and token_id come
     * from the session manager, resources, the intent and the device, and each measurement is
     * keyed by a name constant in FragmentBodyMeasurment so the keys match that screen's. Values
     * go out as the strings collectdata stored.
     */
    private JsonObject getRequestJsonObject(Measurment measurment, String userID) {
        JsonObject requestObj = null;
        try {
            requestObj = new JsonObject();
            requestObj.addProperty("trainer_id",loginSessionManager.getUserId());
            requestObj.addProperty("gym_id", context.getResources().getString(R.string.gym_id));
            requestObj.addProperty("user_id", userID);
            requestObj.addProperty("branch_id", loginSessionManager.getBranchId());
            requestObj.addProperty("device_id", Helper.getDeviceId(context));
            requestObj.addProperty("token_id", loginSessionManager.getTokenId());
            requestObj.addProperty(FragmentBodyMeasurment.NECK,measurment.getNeck());
		    requestObj.addProperty(FragmentBodyMeasurment.SHOULDER,measurment.getShoulder());
		    requestObj.addProperty(FragmentBodyMeasurment.CHEST,measurment.getChest());
		    requestObj.addProperty(FragmentBodyMeasurment.UPPERABDOMEN,measurment.getUpperabdomen());
            requestObj.addProperty(FragmentBodyMeasurment.LOWERABDOMEN,measurment.getLowerabdomen());
            requestObj.addProperty(FragmentBodyMeasurment.WAIST,measurment.getWaist());
            requestObj.addProperty(FragmentBodyMeasurment.BICEPS_LEFT,measurment.getBiceps_left());
            requestObj.addProperty(FragmentBodyMeasurment.BICEPS_RIGHT,measurment.getBiceps_right());
            requestObj.addProperty(FragmentBodyMeasurment.FOREARM_LEFT,measurment.getForearm_left());
            requestObj.addProperty(FragmentBodyMeasurment.FOREARM_RIGHT,measurment.getForearm_right());
            requestObj.addProperty(FragmentBodyMeasurment.WRIST_LEFT,measurment.getWrist_left());
            requestObj.addProperty(FragmentBodyMeasurment.WRIST_RIGHT,measurment.getWrist_right());
            requestObj.addProperty(FragmentBodyMeasurment.HIPS,measurment.getHips());
            requestObj.addProperty(FragmentBodyMeasurment.CALF_LEFT,measurment.getCalf_left());
            requestObj.addProperty(FragmentBodyMeasurment.CALF_RIGHT,measurment.getCalf_right());
            requestObj.addProperty(FragmentBodyMeasurment.THIGH_LEFT,measurment.getThigh_left());
            requestObj.addProperty(FragmentBodyMeasurment.THIGH_RIGHT,measurment.getThigh_right());
            requestObj.addProperty(FragmentBodyMeasurment.ANKLE_LEFT,measurment.getAnkle_left());
            requestObj.addProperty(FragmentBodyMeasurment.ANKLE_RIGHT,measurment.getAnkle_right());
            requestObj.addProperty(FragmentBodyMeasurment.HEIGHT,measurment.getHeight());
            requestObj.addProperty(FragmentBodyMeasurment.WEIGHT,measurment.getWeight());
            requestObj.addProperty(FragmentBodyMeasurment.BMI,measurment.getBmi());


        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObj;
    }


    /**
     * Divides weight by height squared, scales by 10000 so a height in centimetres gives the
     * per-square-metre value, then rounds to two decimals. Example: w 70, h 175 gives 70 / 30625 =
     * 0.0022857, times 10000 = 22.857, times 100 = 2285.7, rounded to 2286, divided by 100.0 =
     * 22.86.
     */
    private double calculateBMI(int w, int h){
        // Casting to double before multiplying avoids integer division, which would give 0 for any
        // ordinary height and weight.
        double bmi = w / ((double) h * h);
        bmi = (bmi * 10000)*100;
        bmi = Math.round (bmi) / 100.0;
       return bmi;
    }

    @Override
	public void onBackPressed() {
    	// Back press returns the same 9999 result with a CLEAR_TOP intent as a successful save,
    	// without saving or uploading anything.
    	Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setResult(9999,intent);
		finish();
	}
	
}
