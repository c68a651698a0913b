package com.qualeria.culturalPt.customView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a RecyclerView inside a ScrollView. Auto-measure (on by default)
 * sizes a wrap_content RecyclerView to its items, so the list shows in full.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
