/*
 * Lists teacher notifications, one row per model, showing the teacher name, a date, and the
 * standard and division with labels. The adapter reads the caller's list on each bind and count,
 * so changes to it reach the screen after the adapter is notified.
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
import com.zennorel.strawberryschool.models.TeacherNotificationModel;

import java.util.List;

public class TeacherNotificationAdapter extends RecyclerView.Adapter<TeacherNotificationAdapter.ViewHolder> {

    private Context mContext;
    private List<TeacherNotificationModel> list;

    public TeacherNotificationAdapter(Context mContext, List<TeacherNotificationModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses row_teacher_notification_layout1, whose four ids the holder looks up once when it
        // is created.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_teacher_notification_layout1,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Name and date get a "" prefix only to become text; a null value shows as null.
        holder.row_teacher_name.setText(""+list.get(position).getTeacherName());
        holder.row_teacher_date.setText(""+list.get(position).getDate1());
        // Standard and division carry fixed labels, so a row reads for example "Standard : 5" and
        // "Division : A", and a missing value reads "Standard : null".
        holder.row_teacher_Std.setText("Standard : "+list.get(position).getStdname());
        holder.row_teacher_Div.setText("Division : "+list.get(position).getDivName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView row_teacher_name,row_teacher_date,row_teacher_Std,row_teacher_Div;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            row_teacher_name = itemView.findViewById(R.id.row_teacher_name);
            row_teacher_date = itemView.findViewById(R.id.row_teacher_date);
            row_teacher_Std = itemView.findViewById(R.id.row_teacher_Std);
            row_teacher_Div = itemView.findViewById(R.id.row_teacher_Div);
        }
    }
}
