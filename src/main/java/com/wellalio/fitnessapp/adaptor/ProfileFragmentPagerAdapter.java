/*
 * Pager adapter for the profile tabs. The page count and titles come from tabTitle. Position 0 is
 * a FragmentPersonalDetails, position 1 is a FragmentBodyMeasurment, and getTabView builds the
 * custom label view for a tab.
 */
package com.wellalio.fitnessapp.adaptor;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.fragments.FragmentBodyMeasurment;
import com.wellalio.fitnessapp.fragments.FragmentPersonalDetails;

import java.util.List;

public class ProfileFragmentPagerAdapter extends FragmentStatePagerAdapter {
    
	/**
	 * Sets both the number of pages and each tab's text, so every position below getCount has a
	 * title.
	 */
	private List<String> tabTitle;
	private Context context;

	public ProfileFragmentPagerAdapter(FragmentManager fm, Context context, List<String> tabTitle) {
		super(fm);
		this.context = context;
		this.tabTitle = tabTitle;
	}


	@Override
    public Fragment getItem(int position) {
		Fragment fragment;
		
		// Each fragment gets a 1-based number. For example, position 1 gives
		// FragmentBodyMeasurment.newInstance(2). Any position from 2 up falls to the default, for
		// example FragmentPersonalDetails.newInstance(3) for position 2.
		switch (position) {
		case 0:
			fragment = FragmentPersonalDetails.newInstance(position + 1);
			break;
		case 1:
			fragment = FragmentBodyMeasurment.newInstance(position + 1);
			break;
		default:
			fragment = FragmentPersonalDetails.newInstance(position + 1);
			break;
		}
		
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	return tabTitle.get(position);
    }

/**
 * Inflates with a null parent, so the returned view is unattached for the caller to place. The
 * position must be a valid index into tabTitle.
 */
public View getTabView(int position) {
	View v = LayoutInflater.from(context).inflate(R.layout.profile_custom_tab, null);
	TextView tv = (TextView)v.findViewById(R.id.txt_tab_label);
	tv.setText(tabTitle.get(position));
	return v;
	}

}
