/*
 * Holds one horizontal LinearLayout as its only child and fills it with every view the adapter
 * returns, so nothing is recycled: all items exist at once and each data change builds them all
 * again.
 */
package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Lays an adapter's views side by side in a row that scrolls horizontally. The row is rebuilt
 * whenever the adapter reports a data change.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The scroll view's single child; HorizontalScrollView accepts only one direct child.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter first so its changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rebuilds at once; a null adapter leaves the row empty.
        fillRow();
    }

    private void fillRow() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each position.
            row.addView(adapter.getView(i, null, row));
        }
    }
}
