/*
 * Inflates the about layout and fills its version label from the about_version string resource,
 * formatted with the version held by the GlobalDataManager singleton.
 */
package com.wellalio.fitnessapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.manager.GlobalDataManager;

/**
 * About screen of the drawer: the app name and its version.
 */
public class FragmentAboutUs extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        TextView txtVersion = (TextView) view.findViewById(R.id.txt_app_version);
        // The format argument is whatever getAppVersion returns; the resource decides where it
        // appears in the text.
        txtVersion.setText(getResources().getString(R.string.about_version, GlobalDataManager.getInstance().getAppVersion()));
        return view;
    }
}
