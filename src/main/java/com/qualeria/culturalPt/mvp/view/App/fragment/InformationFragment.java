/*
 * Shows a vertical list in a fragment whose position and type id arrive in its arguments and are
 * read in onCreate. The list is filled with the strings "0" through "19" and drawn by
 * InformationAdapter.
 */
package com.qualeria.culturalPt.mvp.view.App.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.mvp.view.App.adapter.InformationAdapter;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {

    private static final String TYPE_ID = "type";

    private static final String FRA_POSITION = "position";

    private View view;
    private RecyclerView mRecyclerView;
    private InformationAdapter mInformationAdapter;

    /**
     * Read from the arguments in onCreate; both stay 0 when no arguments were set.
     */
    private int fraPosition, typeId;


    /**
     * Position and type id travel in the arguments, so they survive the fragment being recreated.
     */
    public static InformationFragment newInstance(int position, int typeId) {
        InformationFragment infoFra = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRA_POSITION, position);
        bundle.putInt(TYPE_ID, typeId);
        infoFra.setArguments(bundle);
        return infoFra;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fraPosition = getArguments().getInt(FRA_POSITION, 0);
            typeId = getArguments().getInt(TYPE_ID, 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per instance and returned again on later calls, so initView and
        // its adapter setup run only the first time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_information, null);
            initView();
        }
        return view;
    }


    private void initView() {
        List<String> list = new ArrayList<>();
        // Fills the list with the twenty strings "0" to "19".
        for (int i = 0; i < 20; i++) {
            list.add(i + "");
        }
        mRecyclerView = view.findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter draws each string with the item_information layout.
        mInformationAdapter = new InformationAdapter(getActivity(),R.layout.item_information,list);
        mRecyclerView.setAdapter(mInformationAdapter);
    }


    @Override
    public void loadDataError(Throwable e, String requestCode) {

    }

    @Override
    public void showProgress(String requestCode) {

    }

    @Override
    public void hideProgress(String requestCode) {

    }

    @Override
    public void loadDataSuccess(Object data, String requestCode) {

    }
}
