/*
 * Keeps the signed-in user's session in the "FitnessAppLoginPref" preferences through one
 * process-wide instance. createUserLoginSession writes the login flag and the user's details in a
 * single commit, and the getters read them back. Separate setters store the push registration id,
 * the app version and two flags, each committing at once. logoutUser clears every key in the file,
 * then starts the login screen with cleared-task flags and finishes the current Activity.
 */
package com.wellalio.fitnessapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.wellalio.fitnessapp.activity.LoginActivity;
import com.wellalio.fitnessapp.model.CurrentUser;

public class LoginSessionManager {

	/**
	 * Replaced on every getInstance call, and used only by logoutUser for the intent and the
	 * finish.
	 */
	Context context;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * 0 is Context.MODE_PRIVATE.
	 */
	int PRIVATE_MODE = 0;

	/**
	 * The latest context passed is kept. logoutUser casts it to Activity, so the caller of
	 * getInstance(...).logoutUser() must pass its Activity.
	 */
	static LoginSessionManager loginSessionManager = null;

	private static final String PREFER_NAME = "FitnessAppLoginPref";

	private static final String IS_USER_LOGIN = "IsUserLoggedIn";
	public static final String IS_TRAINER = "is_trainer";
	public static final String USER_ID = "userid";
	public static final String USERNAME = "username";
	public static final String EMAIL = "email";
	public static final String NAME = "name";

	public static final String BRANCH_ID = "branch_id";
	public static final String BRANCH_NAME = "branch_name";
	public static final String GYM_ID = "gym_id";
	public static final String GYM_NAME = "gym_name";
	public static final String TOKEN_ID = "token_id";

	public static final String REG_ID = "reg_id";
	public static final String APP_VERSION = "app_version";
	public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

	public static final String UPDATE_WORKOUT_FLAG = "update_workout_flag";

	/**
	 * The file and editor come from the first context passed, and later contexts never change
	 * them.
	 */
	private LoginSessionManager(Context context) {
		super();
		this.context = context;
		pref = context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Example: getInstance(a) followed by getInstance(b) returns one object whose prefs came from
	 * a but whose context is now b.
	 */
	public static LoginSessionManager getInstance(Context context) {
		if (loginSessionManager == null)
			loginSessionManager = new LoginSessionManager(context);
		loginSessionManager.context = context;
		return loginSessionManager;
	}

	/**
	 * Create login session
	 * */
	public void createUserLoginSession(String userID, String password, boolean isTrainer, CurrentUser currentUser) {
		// Storing login value as TRUE
		editor.putBoolean(IS_USER_LOGIN, true);

		// Storing user details in pref
		editor.putBoolean(IS_TRAINER, isTrainer);
		// Every stored field comes from currentUser, and a null getter result removes that key
		// because putString(key, null) acts as a remove.
		editor.putString(USER_ID, currentUser.getUserid());
		editor.putString(USERNAME, currentUser.getUsername());
		editor.putString(EMAIL, currentUser.getEmail());
		editor.putString(NAME, currentUser.getName());
		editor.putString(BRANCH_ID, currentUser.getBranchID());
		editor.putString(BRANCH_NAME, currentUser.getBranchName());
		editor.putString(GYM_ID, currentUser.getGym_id());
		editor.putString(GYM_NAME, currentUser.getGym_name());
		editor.putString(TOKEN_ID, currentUser.getToken_id());

		// commit changes
		editor.commit();
	}

	/**
	 * Clear session details
	 */
	public void logoutUser() {
		// Clearing all user data from Shared Preferences
		editor.clear();
		// The clear takes in every key, so the registration id, app version and flags also fall
		// back to their defaults.
		editor.commit();

		// After logout redirect user to LoginActivity
		Intent i = new Intent(context, LoginActivity.class);
		// Closing all the Activities
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// CLEAR_TOP drops activities above an existing LoginActivity. The Activity cast below
		// still requires context to be an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Staring Login Activity
		context.startActivity(i);
		((Activity) context).finish();
	}

	/**
	 * Quick check for login Get Login State
	 * */
	public boolean isUserLoggedIn() {
		// Stays false until createUserLoginSession runs, and becomes false again after logoutUser.
		return pref.getBoolean(IS_USER_LOGIN, false);
	}

	public boolean isTrainer() {
		return pref.getBoolean(IS_TRAINER, false);
	}

	public String getUserId() {
		// String getters return null when no session has been stored.
		return pref.getString(USER_ID, null);
	}

	public String getUserName() {
		return pref.getString(USERNAME, null);
	}

	public String getEmail() {
		return pref.getString(EMAIL, null);
	}

	public String getName() {
		return pref.getString(NAME, null);
	}

	public String getBranchId() {
		return pref.getString(BRANCH_ID, null);
	}

	public String getBranchName() {
		return pref.getString(BRANCH_NAME, null);
	}

	public String getGymId() {
		return pref.getString(GYM_ID, null);
	}

	public String getGymName() {
		return pref.getString(GYM_NAME, null);
	}

	public String getTokenId() {
		return pref.getString(TOKEN_ID, null);
	}

	public String getRegId() {
		// Defaults to an empty string rather than null, unlike the user fields.
		return pref.getString(REG_ID, "");
	}

	public int getAppVersion() {
		// MIN_VALUE signals that no version has been saved yet.
		return pref.getInt(APP_VERSION, Integer.MIN_VALUE);
	}

	public void setRegId(String regId) {
		editor.putString(REG_ID, regId);
		editor.commit();
	}

	public void setAppVersion(int appVersion) {
		editor.putInt(APP_VERSION, appVersion);
		// Commit the edits!
		editor.commit();
	}

	public boolean getSentTokenToServer() {
		return pref.getBoolean(SENT_TOKEN_TO_SERVER, false);
	}

	public void setSentTokenToServer(Boolean sentTokenToServer) {
		// Each setter commits immediately, which also flushes any other edits pending in the
		// shared editor.
		editor.putBoolean(SENT_TOKEN_TO_SERVER, sentTokenToServer).commit();
	}

	public boolean getUpdateWorkoutFlag() {
		// Stays false until setUpdateWorkoutFlag stores a value.
		return pref.getBoolean(UPDATE_WORKOUT_FLAG, false);
	}

	public void setUpdateWorkoutFlag(Boolean updateWorkoutFlag) {
		editor.putBoolean(UPDATE_WORKOUT_FLAG, updateWorkoutFlag).commit();
	}

}
