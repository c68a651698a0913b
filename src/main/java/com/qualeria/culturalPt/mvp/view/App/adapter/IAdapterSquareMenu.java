/*
 * Builds the rows of an ArrayAdapter-backed menu list. Each row shows a name, a description and a
 * logo from an ISquareMenuInfo, plus a divider line that is hidden on the last row. Each row view
 * is inflated once, and its children are found once and cached in a ViewHolder kept as the view's
 * tag.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.entity.ISquareMenuInfo;

public class IAdapterSquareMenu extends ArrayAdapter<ISquareMenuInfo> {

    /**
     * Holds the row being bound. It is reassigned on every getView call, so it only means
     * something inside that call.
     */
    private ViewHolder mViewHolder;

    /**
     * Items come from the ArrayAdapter add methods. The resource id goes to the superclass, but
     * getView below always inflates item_home_menu.
     */
    public IAdapterSquareMenu(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_home_menu, null);
        }
        // A recycled view already carries its holder as a tag, so the findViewById lookups run
        // only once per inflated view.
        if (convertView.getTag() == null) {
            mViewHolder = initHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        ISquareMenuInfo item = getItem(position);
        // getItem returns null for a null element, and such a row keeps whatever the recycled view
        // last showed.
        if (item != null) {
            initData(mViewHolder, item,position);
        }
        return convertView;
    }

    private void initData(ViewHolder holder, ISquareMenuInfo info,int position) {
        holder.getNameView().setText(info.getName());
        holder.getDescView().setText(info.getDesc());
        holder.getLogoView().setImageResource(info.getResId());
        // A recycled row may be the old last row with its divider GONE, so every other position
        // sets the divider back to VISIBLE. With 4 items, only position 3 hides it.
        if(position == getCount() - 1){
            holder.getLine().setVisibility(View.GONE);
        }else{
            holder.getLine().setVisibility(View.VISIBLE);
        }
    }

    private ViewHolder initHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.setNameView((TextView) convertView.findViewById(R.id.text_name));
        holder.setDescView((TextView) convertView.findViewById(R.id.text_desc));
        holder.setLogoView((ImageView) convertView.findViewById(R.id.image_logo));
        holder.setLine((ImageView) convertView.findViewById(R.id.line));
        return holder;
    }

    private class ViewHolder {
        private TextView mNameView;
        private TextView mDescView;
        private ImageView mLogoView;
        private ImageView line;

        public TextView getNameView() {
            return mNameView;
        }

        public void setNameView(TextView nameView) {
            mNameView = nameView;
        }

        public TextView getDescView() {
            return mDescView;
        }

        public void setDescView(TextView descView) {
            mDescView = descView;
        }

        public ImageView getLogoView() {
            return mLogoView;
        }

        public void setLogoView(ImageView logoView) {
            mLogoView = logoView;
        }

        public View getLine() {
            return line;
        }

        public void setLine(ImageView line) {
            this.line = line;
        }
    }
}
