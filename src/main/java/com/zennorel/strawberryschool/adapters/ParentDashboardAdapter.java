/*
 * Backs a set of dashboard tiles from two parallel arrays: for each position i, titles[i] is the
 * label and images[i] is the drawable resource. The count comes from titles alone, so images must
 * be at least as long as titles. getItem returns the title string and getItemId returns the
 * position.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;

public class ParentDashboardAdapter extends BaseAdapter
{
    private Context mContext;
    private String[] titles;
    private int[] images;
    public ParentDashboardAdapter(Context mContext,String[] titles,int[] images)
    {
        this.mContext=mContext;
        this.titles=titles;
        this.images=images;
    }
    @Override
    public int getCount()
    {
        return titles.length;
    }
    @Override
    public Object getItem(int i) {
        return titles[i];
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        LayoutInflater layoutInflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView=layoutInflater.inflate(R.layout.row_parent_dashboard,viewGroup,false);
        ImageView row_imageView=rowView.findViewById(R.id.rowImgParentDashboard);
        TextView row_textview=rowView.findViewById(R.id.rowTvParentDashboard);
        // Concatenating with "" makes the title a String; a null title would show as "null".
        row_textview.setText(""+titles[i]);
        // images[i] must be a drawable resource id, matched to the title at the same index.
        row_imageView.setImageResource(images[i]);
        return rowView;
    }
}
