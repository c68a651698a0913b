/*
 * Shows a list of HomepageTagBean as a three-column grid in a dialog fragment and reports the
 * tapped tag upward. newInstance stores the list in the arguments Bundle under "list", which keeps
 * it when the framework recreates the fragment. onCreateView reads it back and binds it to
 * DialogHomeTagsAdapter. A tap dismisses first, then passes the tag on only if the parent fragment
 * implements OnSelectTagListener; otherwise the tap only closes the dialog.
 */
package com.qualeria.culturalPt.customView.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.entity.HomepageTagBean;
import com.qualeria.culturalPt.mvp.view.App.adapter.DialogHomeTagsAdapter;

import java.util.ArrayList;

/**
 * 全部话题: a grid of the topics; a tap closes the dialog and hands the topic to the parent
 * fragment (it is shown with that fragment's child FragmentManager), which implements
 * OnSelectTagListener.
 */
public class HomeTagsDialog extends DialogFragment {

    public interface OnSelectTagListener {
        void onSelectTag(HomepageTagBean tagBean);
    }

    /**
     * Use this rather than the constructor: the framework recreates fragments with the no-argument
     * constructor and restores only the arguments.
     */
    public static HomeTagsDialog newInstance(ArrayList<HomepageTagBean> list) {
        HomeTagsDialog dialog = new HomeTagsDialog();
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_tags, container, false);
        // Precondition: the fragment was built through newInstance, so the arguments and the
        // "list" key exist; the cast is unchecked.
        ArrayList<HomepageTagBean> list = (ArrayList<HomepageTagBean>) getArguments().getSerializable("list");
        RecyclerView recyclerView = view.findViewById(R.id.tags_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        DialogHomeTagsAdapter adapter = new DialogHomeTagsAdapter(R.layout.item_home_tag, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                dismiss();
                if (getParentFragment() instanceof OnSelectTagListener) {
                    ((OnSelectTagListener) getParentFragment()).onSelectTag(list.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** As wide as the screen, so that three topics a row show their names. */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
