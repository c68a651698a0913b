/*
 * Feeds a view pager its page count and page titles from mTitles and builds custom tab views.
 * getTabView inflates a tab label showing the title at the given size, coloured by whether the tab
 * is selected.
 */
package com.qualeria.culturalPt.mvp.view.Activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualeria.culturalPt.R;

import java.util.List;

public class TagAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private Context context;

    public TagAdapter(FragmentManager fm, List<String> titles, Context context) {
        super(fm);
        mTitles = titles;
        this.context=context;
    }

    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    /**
     * Each call inflates a new view, so restyling a selection change means building and setting a
     * fresh tab view. The textSize value goes to TextView.setTextSize(float), which reads it as
     * scaled pixels.
     */
    public View getTabView(int position,int textSize, boolean isSelect) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_actlist_tab, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(mTitles.get(position));
        tv.setTextSize(textSize);
        if(isSelect){
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
        }
        return view;
    }
}
