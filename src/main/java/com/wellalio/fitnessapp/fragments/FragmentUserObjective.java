/*
 * Shows the user objective screen by inflating its layout without attaching it to the container.
 * It holds no state or logic of its own.
 */
package com.wellalio.fitnessapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellalio.fitnessapp.R;

public class FragmentUserObjective extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_objective,container,false);
    }
}
