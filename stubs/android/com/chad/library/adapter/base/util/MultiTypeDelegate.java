// Stand-in for BaseRecyclerViewAdapterHelper 2.x's multi-layout helper (com.chad.library.adapter.base.util.MultiTypeDelegate).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/** Says which view type an item has, and which layout each registered type inflates. */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** The view type of item, for the adapter. */
    public final int getItemViewType(T item) {
        return getItemType(item);
    }

    /** The layout registered for viewType. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
