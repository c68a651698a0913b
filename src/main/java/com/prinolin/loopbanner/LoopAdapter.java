package com.prinolin.loopbanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of a LoopBanner. With more than one item it reports a huge count and maps each position
 * back onto the data, so the banner can page on in either direction.
 */
public abstract class LoopAdapter<T> extends RecyclerView.Adapter<LoopAdapter.ViewHolder> {

    private List<T> mData;
    private final int mLayoutRes;
    private final AdapterHelper mHelper = new AdapterHelper(0, 0);

    public LoopAdapter(List<T> data, int layoutRes) {
        mData = data;
        mLayoutRes = layoutRes;
    }

    protected abstract void onBindView(ViewHolder holder, T data, int position);

    public void setNewData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private int getRealCount() {
        return mData == null ? 0 : mData.size();
    }

    /** A position in the middle of the range that shows the first item. */
    int getStartPosition() {
        int n = getRealCount();
        if (n <= 1)
            return 0;
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % n;
    }

    @Override
    public int getItemCount() {
        int n = getRealCount();
        return n > 1 ? Integer.MAX_VALUE : n;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        mHelper.onCreateViewHolder(parent, itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mHelper.onBindViewHolder(holder);
        int realPosition = position % getRealCount();
        onBindView(holder, mData.get(realPosition), realPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
