/*
 * Hands the pager the fragments from the list it keeps by reference, so the page count follows the
 * list's size and each position maps to the fragment at that index.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qualeria.culturalPt.base.BaseFragment;

import java.util.ArrayList;

/**
 * HomeActivity's pager: page i is fragments.get(i), in tab order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, not copied.
     */
    private ArrayList<BaseFragment> mFragments;

    public MainFragmentAdapter(FragmentManager fm, Activity activity, ArrayList<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
