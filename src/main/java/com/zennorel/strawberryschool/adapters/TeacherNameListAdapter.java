/*
 * Feeds teacher names to a list-style widget through BaseAdapter; each call to getView inflates a
 * list_item row and sets its text to the name at that position, and the count is the size of the
 * list passed in.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.activities.ParentActivity.TeacherNameModel;

import java.util.ArrayList;

public class TeacherNameListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TeacherNameModel> nameModels;

    public TeacherNameListAdapter(Context context, ArrayList<TeacherNameModel> nameModels) {
        this.context = context;
        this.nameModels = nameModels;
    }

    @Override
    public int getCount() {
        return nameModels.size();
    }

    @Override
    public Object getItem(int i) {
        // Every index gives null here and getItemId gives 0, so a caller must read the model from
        // its own list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.list_item,viewGroup,false);
        TextView textView = view1.findViewById(R.id.tv_list_item);
        textView.setText(nameModels.get(position).getTeacherName());
        return view1;
    }
}
