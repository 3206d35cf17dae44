/*
 * Adapts a list of DivModel to a spinner, showing each item's getDivName text in the
 * row_standard_spinner layout.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.models.DivModel;

import java.util.List;

/**
 * Spinner adapter that shows each DivModel's name, in the same row layout as StandardAdapter.
 * getItem returns the model and item ids are plain positions.
 */
public class DivAdapter extends BaseAdapter
{
    private Context mContext;
    private List<DivModel> divModelList;
    public DivAdapter(Context mContext, List<DivModel> divModelList)
    {
        this.mContext=mContext;
        this.divModelList=divModelList;
    }
    @Override
    public int getCount()
    {
        // The list is held by reference, so changes to it need notifyDataSetChanged before they
        // show.
        return divModelList.size();
    }
    @Override
    public Object getItem(int position) {
        return divModelList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is never reused. BaseAdapter's
        // getDropDownView goes through this method, so dropdown rows look the same.
        LayoutInflater layoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(R.layout.row_standard_spinner,parent,false);
        TextView textView=view.findViewById(R.id.row_standard_name);
        textView.setText(divModelList.get(position).getDivName());
        return view;
    }
}
