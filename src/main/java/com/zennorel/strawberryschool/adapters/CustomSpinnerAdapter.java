/*
 * Adapts any list to a spinner, with one layout for every row and a listener that fills each row.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A spinner over any data: each row inflates mLayoutId and is bound by the listener.
 */
public class CustomSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<?> mDataList;
    private int mLayoutId;
    private ItemClickedListener mListener;

    public interface ItemClickedListener {
        void onSpinnerViewBound(View v, Object mData, int position);
    }

    public CustomSpinnerAdapter(Context mContext, List<?> mDataList, int mLayoutId, ItemClickedListener mListener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mLayoutId = mLayoutId;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps whatever the listener wrote on its last use, so the listener has
        // to set every part it shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        // BaseAdapter's getDropDownView calls getView, so the open dropdown uses this same layout
        // and listener.
        mListener.onSpinnerViewBound(convertView, mDataList.get(position), position);
        return convertView;
    }
}
