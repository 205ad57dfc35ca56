/*
 * Shows a two-step rating prompt that cannot be cancelled, once the app has been launched enough
 * times over enough days. The launch count, first-launch time, day threshold and an opt-out flag
 * are kept in the "apprater" preferences. appLaunched is called on each launch to bump the count
 * and decide whether to prompt. showRateDialog resets the counters before showing the dialog. The
 * buttons' current labels hold the dialog's step.
 */
package com.wellalio.fitnessapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;

public class AppRating extends Dialog {

	
	private Button btnPositive, btnNegative;
	private TextView txtHeader;
	private TextView txtRatingContent;
	/**
	 * The day check only starts once the stored count reaches this, so the tenth counted launch is
	 * the earliest prompt.
	 */
	private static final int LAUNCHES_UNTIL_PROMPT = 10;
	/**
	 * Comes from the field prefs. appLaunched, showRateDialog and the click handlers queue writes
	 * on it and commit them explicitly.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	/**
	 * Set by a first "not really" answer, so the later positive tap sends feedback instead of
	 * opening the store.
	 */
	private boolean negativeResponse = false;
	private Activity mContext;
	private int customLayout;

	/**
	 * Views are inflated and bound here, so the layout must contain btnYes, btnNo, textView1 and
	 * dialog_message.
	 */
	public AppRating(Activity context, int layout) {
		super(context);
		this.mContext = context;
		this.customLayout = layout;

		prefs = mContext.getSharedPreferences("apprater", 0);
		editor = prefs.edit();
		initViews();
	}

	/**
	 * Call this method on each app launch; it counts launches and shows the
	 * rating dialog once enough launches and days have passed
	 * 
	 * @param mContext
	 */
	public void appLaunched(Activity mContext) {

		// Reads the same "apprater" file as the field prefs, while writes still go through the
		// field editor.
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		Long launch_count = prefs.getLong("launch_count", 0);

		launch_count = launch_count + 1;
		int daysThreshold = prefs.getInt("days_threshold", 3);

		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means unset, so the first counted launch stamps the current time.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// Example: with the default threshold of 3 days the offset is 3*86,400,000 =
			// 259,200,000 ms after the first launch.
			if (System.currentTimeMillis() >= date_firstLaunch + (daysThreshold * 24 * 60 * 60 * 1000)) {
				// showRateDialog writes zeros to the same keys after the increment, so the reset
				// is what gets committed.
				showRateDialog(mContext);
			}

		}

		// Commits even when no dialog is shown, so the incremented count persists.
		editor.commit();
	}

	private void initViews() {

		// This must run before setContentView, because window features cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		LayoutInflater inflator = mContext.getLayoutInflater();
		View dialog = inflator.inflate(customLayout, null);
		setContentView(dialog);

		btnPositive = (Button) dialog.findViewById(R.id.btnYes);
		btnPositive.setText(R.string.rate_yes);
		btnNegative = (Button) dialog.findViewById(R.id.btnNo);
		btnNegative.setText(R.string.not_really);

		txtHeader = (TextView) dialog.findViewById(R.id.textView1);
		txtHeader.setText(mContext.getString(R.string.rate));
		txtRatingContent = (TextView) dialog.findViewById(R.id.dialog_message);
		txtRatingContent.setText(R.string.enjoying_app);

		// Back presses and outside taps don't close it, so only the button handlers dismiss it.
		setCancelable(false);
	}

	public void showRateDialog(Context mContext) {

		// Restarts the count and lengthens the wait to 10 days, so the prompt returns only after
		// ten more launches and ten days.
		if (editor != null) {

			editor.putLong("date_firstlaunch", 0);
			editor.putLong("launch_count", 0);
			editor.putInt("days_threshold", 10);
			editor.commit();
		}

		btnNegative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				processUserNotSatisfied();
			}
		});

		btnPositive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				processUserSatisfied();
			}
		});

		show();
	}

	private void processUserNotSatisfied() {

		// The label tells the step: "not really" moves to the follow-up wording, and any other
		// label (the "never" text) just dismisses.
		if (btnNegative.getText().toString().equals(mContext.getString(R.string.not_really))) {
			btnNegative.setText(R.string.rate_never);
			btnPositive.setText(R.string.sure);
			txtRatingContent.setText(R.string.not_enjoying_app);
			negativeResponse = true;
		} else {
			dismiss();
		}
	}

	private void processUserSatisfied() {

		// The same label-as-state test applies here: a first "yes" only switches to the rate
		// wording.
		if (btnPositive.getText().toString().equals(mContext.getString(R.string.rate_yes))) {
			btnNegative.setText(R.string.rate_never);
			btnPositive.setText(R.string.sure);
			txtRatingContent.setText(R.string.rating_content);
		} else if (negativeResponse) {
			// send feedback email to developer
			// opens mail composer to send email to developer
			sendFeedbackMailtoUs();
			// The feedback path resets the counters but leaves the opt-out unset, so the prompt
			// can come back.
			if (editor != null) {
				editor.putLong("date_firstlaunch", 0);
				editor.putLong("launch_count", 0);
				editor.commit();
			}
			dismiss();
		} else {
			redirecttoPlayStore();
			// After the store is opened, dontshowagain makes appLaunched return early from then
			// on.
			if (editor != null) {
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
			dismiss();
		}
	}

	private void redirecttoPlayStore() {
		final String appPackageName = mContext.getPackageName(); // package name
																	// of the
																	// app
		try {
			// The market scheme needs a store app, and without one the web listing is opened
			// instead.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	private void sendFeedbackMailtoUs() {
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		emailIntent.putExtra(Intent.EXTRA_CC, "");


		try {

			// Any exception from here on is logged, and the chooser is not opened.
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			String version = pInfo.versionName;


			emailIntent.putExtra( Intent.EXTRA_SUBJECT,"Feedback for " + mContext.getString(R.string.app_name));
			emailIntent.putExtra(Intent.EXTRA_TEXT,
					"\n\n----------------------------------\n Device OS: Android \n Device OS version: " +
							Build.VERSION.RELEASE + "\n App Version: " + version+"\n Device Brand: " +
							Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: "+ Build.MANUFACTURER);

			// The message/rfc822 type steers the chooser toward email apps.
			emailIntent.setType("message/rfc822");
			mContext.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
		} catch (Exception e) {
			Log.d("OpenFeedback", e.getMessage());
		}
	}
}
