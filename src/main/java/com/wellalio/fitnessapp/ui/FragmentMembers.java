/*
 * Builds the drawer's members screen each time its view is created: reads every user from
 * UsersTable, copies out their usernames and shows them through a simple ArrayAdapter. The rows
 * are a snapshot taken at that moment and are not reloaded while the view lives.
 */
package com.wellalio.fitnessapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.db.UsersTable;
import com.wellalio.fitnessapp.model.Users;

import java.util.ArrayList;
import java.util.List;

/**
 * Members screen of the drawer: the names of the members that the users table holds.
 */
public class FragmentMembers extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_members, container, false);
        ListView listViewMembers = (ListView) view.findViewById(R.id.lst_members);
        // When the adapter has no rows the ListView hides itself and shows this text instead,
        // which is what a member's login sees.
        listViewMembers.setEmptyView(view.findViewById(R.id.txt_no_members));

        List<String> memberNames = new ArrayList<>();
        // Keeps the table's order; only the usernames go to the adapter, so each row shows exactly
        // the stored name.
        for (Users user : new UsersTable(getActivity()).getAllUsers()) {
            memberNames.add(user.getUsername());
        }
        listViewMembers.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, memberNames));
        return view;
    }
}
