package com.wellalio.fitnessapp.adaptor;

import android.content.Context;

import com.wellalio.fitnessapp.model.Users;

import java.util.List;

/**
 * Spinner adapter over users, each row showing the user name.
 */
public class SpinnerUserIDAdapter extends NamedSpinnerAdapter<Users> {

    public SpinnerUserIDAdapter(Context context, int layoutId, List<Users> items) {
        super(context, layoutId, items);
    }

    @Override
    String getName(Users item) {
        return item.getUsername();
    }
}
