/*
 * Shows a list of student notifications, one row per model, each row giving the notification date
 * and the message. The adapter keeps the caller's list by reference and reads it on each bind and
 * count, so rows follow that list as it stands when the view redraws.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.models.StudentNotificationModel;

import java.util.List;

public class StudentNotificationAdapter extends RecyclerView.Adapter<StudentNotificationAdapter.ViewHolder> {

    private Context mContext;
    private List<StudentNotificationModel> list;

    public StudentNotificationAdapter(Context mContext, List<StudentNotificationModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the teacher notification row layout; the holder looks up that layout's date
        // and message ids once per inflated row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_teacher_notification_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Concatenating with "" hands setText a string whatever the getter returns; a null value
        // shows as the word null.
        holder.tvAchievedate.setText(""+list.get(position).getStudent_Notification_Date());
        holder.tvAchieveDesc.setText(""+list.get(position).getStudent_Notification_Msg());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAchieveDesc,tvAchievedate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAchievedate = itemView.findViewById(R.id.row_teacher_notification_date);
            tvAchieveDesc = itemView.findViewById(R.id.row_teacher_notification_msg);
        }
    }
}
