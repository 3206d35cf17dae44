/*
 * Feeds a spinner of StandardModel entries, showing each entry's standard name in a
 * single-TextView row. getItem returns the model itself and getItemId returns its position, so a
 * selection handler can read the chosen model directly.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.models.StandardModel;

import java.util.List;

public class StandardAdapter extends BaseAdapter
{
    private Context mContext;
    private List<StandardModel> standardModelList;
    public StandardAdapter(Context mContext, List<StandardModel> standardModelList)
    {
        this.mContext=mContext;
        this.standardModelList=standardModelList;
    }
    @Override
    public int getCount()
    {
        return standardModelList.size();
    }
    @Override
    public Object getItem(int position) {
        return standardModelList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is ignored. Because BaseAdapter's
        // getDropDownView delegates to getView, the dropdown entries use this same row layout.
        LayoutInflater layoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(R.layout.row_standard_spinner,parent,false);
        TextView textView=view.findViewById(R.id.row_standard_name);
        textView.setText(standardModelList.get(position).getStandardName());
        return view;
    }
}
