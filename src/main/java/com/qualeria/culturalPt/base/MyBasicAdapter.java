/*
 * ListView adapter base over a list of Objects that uses the position as the item id. getView
 * returns convertView unchanged, so subclasses must override it to build rows.
 */
package com.qualeria.culturalPt.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MyBasicAdapter extends BaseAdapter {

    protected ArrayList<Object> mArrayList;
    protected Context mContext;
    protected View.OnClickListener mClickListener;
    /**
     * Stores the list as given, even null; the count and item lookups treat null as empty.
     */
    public MyBasicAdapter(Context context, ArrayList<Object> arrayList, View.OnClickListener listener) {
        mContext = context;
        mArrayList = arrayList;
        mClickListener = listener;
    }


    /**
     * 单纯的加载数据
     *
     * @param context
     * @param arrayList
     */
    public MyBasicAdapter(Context context, ArrayList<Object> arrayList) {
        if (arrayList != null) {
            mArrayList = arrayList;
        } else {
            mArrayList = new ArrayList<>();
        }
        this.mContext = context;
    }

    /**
     * Leaves the list null until setDatalist is called.
     */
    public MyBasicAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // An index at or beyond the size gives null instead of throwing.
        if (mArrayList != null && mArrayList.size() > position) {
            return mArrayList.get(position);
        } else {
            return null;
        }

    }

    @Override
    public int getCount() {
        if (mArrayList != null) {
            return mArrayList.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference, turning null into an empty list, and refreshes attached views.
     */
    public void setDatalist(ArrayList arrayList) {
        if (arrayList != null) {
            mArrayList = arrayList;
        } else {
            mArrayList = new ArrayList();
        }

        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

}
