package com.qualeria.culturalPt.mvp.view.Team.adapter;

import android.content.Context;

import com.qualeria.culturalPt.mvp.view.Activity.adapter.ActListpopGvAdapter;

import java.util.ArrayList;

/**
 * Option grid of the club filter popup, drawn like the activity list's.
 */
public class TeamListpopGvAdapter extends ActListpopGvAdapter {

    public TeamListpopGvAdapter(Context context, ArrayList<String> list, int selectedIndex) {
        super(context, list, selectedIndex);
    }
}
