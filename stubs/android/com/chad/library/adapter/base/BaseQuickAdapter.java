// Stand-in for BaseRecyclerViewAdapterHelper 2.x's adapter (com.chad.library.adapter.base.BaseQuickAdapter),
// written from the app's adapters and their screens.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: one row per item, inflated from the layout given to the
 * constructor or, with a MultiTypeDelegate, from the layout of the item's type, and bound by convert.
 * Header views added with addHeaderView sit, one under the other, in a single full-width row before
 * the items. Positions handed to the item click and span size callbacks are indexes into getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private MultiTypeDelegate<T> multiTypeDelegate;
    private OnItemClickListener onItemClickListener;
    private SpanSizeLookup spanSizeLookup;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /** Inserts newData at index position of getData(). */
    public void addData(int position, List<T> newData) {
        data.addAll(position, newData);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (headerLayout == null) return;
        headerLayout.removeView(header);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> delegate) {
        multiTypeDelegate = delegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    /** 1 while any header view is added, else 0. */
    private int headerRows() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerRows() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerRows();
        if (position < headers) return HEADER_VIEW;
        return multiTypeDelegate == null ? 0 : multiTypeDelegate.getItemViewType(data.get(position - headers));
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) return newHolder(headerLayout);
        int layout = multiTypeDelegate == null ? layoutResId : multiTypeDelegate.getLayoutId(viewType);
        return newHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /** The app's adapters all use BaseViewHolder itself as K. */
    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getBindingAdapterPosition() - headerRows());
                }
            });
        }
        convert(holder, data.get(position - headerRows()));
    }

    /** In a grid the header row takes the full width; item rows take what the SpanSizeLookup says (default 1). */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int headers = headerRows();
                    if (position < headers) return grid.getSpanCount();
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(grid, position - headers);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
