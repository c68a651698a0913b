/*
 * Supplies one InformationFragment page for each InformationTypeBean in the list. The entry's name
 * becomes the tab title and its type is passed to the fragment.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qualeria.culturalPt.entity.InformationTypeBean;
import com.qualeria.culturalPt.mvp.view.App.fragment.InformationFragment;

import java.util.List;

public class InformationFragmentAdapter extends FragmentPagerAdapter {

    private List<InformationTypeBean> mList;

    public InformationFragmentAdapter(FragmentManager fm, List<InformationTypeBean> list) {
        super(fm);
        mList = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = mList.get(position).getName();
        // A null or empty name becomes an empty title instead of null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // With an empty list getCount returns 0, so normal paging never reaches the null branch.
        if (mList.size() > 0) {
            return InformationFragment.newInstance(position,mList.get(position).getType());
        } else {
                return null;
        }

    }
}
