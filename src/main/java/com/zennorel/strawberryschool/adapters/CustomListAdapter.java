/*
 * Adapts any list to a vertical RecyclerView, leaving every row's content to one listener.
 * onCreateViewHolder inflates the same layout for every row. onBindViewHolder hands the row view,
 * its item and its position to onViewBound, then wires a tap to onItemClicked with the same
 * values.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A vertical list over any data: each row inflates mLayoutId and is bound by the listener, which
 * also hears the taps.
 */
public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.ViewHolder> {

    private List<?> mDataList;
    private int mLayoutId;
    private ItemClickedListener mListener;

    public interface ItemClickedListener {
        void onViewBound(View view, Object mData, int position);

        void onItemClicked(View view, Object mData, int position);
    }

    public CustomListAdapter(Context mContext, RecyclerView mRecyclerView, List<?> mDataList, int mLayoutId, ItemClickedListener mListener) {
        this.mDataList = mDataList;
        this.mLayoutId = mLayoutId;
        this.mListener = mListener;
        // The constructor sets the layout manager but does not attach itself. The caller still has
        // to call setAdapter on the RecyclerView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The list is held by reference, so later changes to it need a notify call before they
        // show.
        final Object mData = mDataList.get(position);
        mListener.onViewBound(holder.itemView, mData, position);
        // A new click listener replaces the old one on each bind. A tap reports the item and
        // position from the last bind of that view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClicked(v, mData, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
