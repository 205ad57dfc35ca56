/*
 * Hosts the profile screen as a tab strip over a ViewPager. Trainers get one "Personal Detail"
 * tab, and other users also get "Body Measurements". The title list goes to
 * ProfileFragmentPagerAdapter, which supplies the pages and each tab's custom view.
 */
package com.wellalio.fitnessapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.adaptor.ProfileFragmentPagerAdapter;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfile extends Fragment {
    private CoordinatorLayout mCoordinatorLayout;
    private Context mContext;
    private ViewPager mViewPager;
    private LoginSessionManager mLoggedInUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getActivity();
        // Read once per fragment instance. Its isTrainer value decides the tab count each time the
        // view is created.
        mLoggedInUser=LoginSessionManager.getInstance(mContext);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView=inflater.inflate(R.layout.fragment_profile,container,false);
        mCoordinatorLayout=(CoordinatorLayout)mView.findViewById(R.id.layout_coordinate);
        mViewPager = (ViewPager)mView.findViewById(R.id.viewpager);
        List<String> tabTitle=new ArrayList<>();
        if(mLoggedInUser.isTrainer()){
            tabTitle.add("Personal Detail");
        }else{
            tabTitle.add("Personal Detail");
            tabTitle.add("Body Measurements");
        }
        // Pages are managed by this fragment's child FragmentManager, so they go with it. The
        // adapter gets the title list that decides which tabs exist.
        ProfileFragmentPagerAdapter pagerAdapter=new ProfileFragmentPagerAdapter(
                getChildFragmentManager(),mContext,tabTitle);
        mViewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) mView.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Must come after setupWithViewPager, because that call rebuilds the tabs from the adapter
        // and would drop any custom view set earlier. Each tab then gets the adapter's view for
        // the same position.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
