/*
 * Base for page fragments that also serve as click and list-item listeners. When attached to an
 * activity implementing OnPageRefreshListener, it keeps that activity as refreshListener.
 */
package com.dormevo.finance.library.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

/**
 * Base fragment for a page; keeps the host activity when it listens for page refreshes.
 */
public abstract class PageFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public OnPageRefreshListener refreshListener;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // refreshListener stays null when the activity does not implement the interface, so code
        // using it has to check for null.
        if (activity instanceof OnPageRefreshListener) {
            refreshListener = (OnPageRefreshListener) activity;
        }
    }


    public interface OnPageUpdateListener {
        void onPageUpdated();
    }

    public interface OnPageRefreshListener {
        void onPageRefreshed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            int position = getArguments().getInt("page_position");
        }
    }

}
