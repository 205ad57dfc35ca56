/*
 * Contract for a list row: its enabled state, its view type, and its view built from an optional
 * convertView.
 */
package com.wellalio.fitnessapp.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Item {
	
	public boolean isEnabled(int position);
	
	public int getViewType();
	
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, int position);

}
