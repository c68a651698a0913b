/*
 * Base fragment that holds a title string and references to the shared toolbar widgets, so
 * subclasses can read and set them directly. Subclasses must call setToolbarView with their
 * inflated root view before using the widget fields, which stay null until then.
 */
package com.qualeria.culturalPt.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.CustomRippleView;

public abstract class BaseFragment  extends Fragment implements IBaseView {
    public String title="";
    public CustomRippleView backRv;
    public CustomRippleView commitRv;
    public ImageView backIv;
    public ImageView commitIv;
    public Toolbar toolbar;
    public TextView titleTv;
    public TextView backTv;
    public TextView commitTv;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Looks up each widget by id in the given view; an id missing from that layout leaves its
     * field null.
     */
    public void setToolbarView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        titleTv = view.findViewById(R.id.toolbar_title_tv);
        backRv = view.findViewById(R.id.toolbar_back_rv);
        commitRv = view.findViewById(R.id.toolbar_commit_rv);
        backIv = view.findViewById(R.id.toolbar_back_iv);
        commitIv = view.findViewById(R.id.toolbar_commit_iv);
        backTv = view.findViewById(R.id.toolbar_back_tv);
        commitTv = view.findViewById(R.id.toolbar_commit_tv);
    }

}
