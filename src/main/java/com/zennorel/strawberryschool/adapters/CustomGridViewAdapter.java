/*
 * Reuses CustomListAdapter's binding and clicks but lays rows out in a vertical grid of spanCount
 * columns.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * CustomListAdapter laid out as a grid of spanCount columns.
 */
public class CustomGridViewAdapter extends CustomListAdapter {

    /**
     * Adds no methods. It exists so callers pass a listener typed for the grid, which the parent
     * constructor accepts.
     */
    public interface ItemClickedListener extends CustomListAdapter.ItemClickedListener {
    }

    public CustomGridViewAdapter(Context mContext, RecyclerView mRecyclerView, List<?> mDataList, int mLayoutId, int spanCount, ItemClickedListener mListener, boolean reverseLayout) {
        super(mContext, mRecyclerView, mDataList, mLayoutId, mListener);
        // This replaces the LinearLayoutManager that the parent constructor just set. When
        // reverseLayout is true, items are laid out from the end of the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, reverseLayout));
    }
}
