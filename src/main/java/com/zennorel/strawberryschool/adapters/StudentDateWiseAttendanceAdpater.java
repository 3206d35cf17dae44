/*
 * Lists attendance records day by day; each row shows the date-time text, the status text and a
 * colour strip. A status equal to "Absent" in any letter case turns the strip red. Every other
 * status, including unknown ones, turns it green.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.models.DatewiseAttendenceModel;

import java.util.List;

public class StudentDateWiseAttendanceAdpater extends RecyclerView.Adapter<StudentDateWiseAttendanceAdpater.ViewHolder>
{
    private Context mContext;
    private List<DatewiseAttendenceModel> list;
    public StudentDateWiseAttendanceAdpater(Context mContext, List<DatewiseAttendenceModel> list) {
        this.mContext=mContext;
        this.list=list;
    }

    @NonNull
    @Override
    public StudentDateWiseAttendanceAdpater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_student_datewise_attendance, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        final DatewiseAttendenceModel model=list.get(position);
        holder.tv_attendance_date.setText(model.getAttendantdatetime());
        holder.tv_attendance_status.setText(model.getStatus());
        // equalsIgnoreCase makes "absent" and "ABSENT" match too. The method is called on the
        // status, so a null status throws here.
        if (model.getStatus().equalsIgnoreCase("Absent"))
        {
            // Both branches set a colour, so a recycled row never keeps the previous record's
            // colour.
            holder.Staus_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorred));
        }
        else
            {
                holder.Staus_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorGreen));
            }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Finds the date and status text views and the colour strip once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_attendance_date,tv_attendance_status;
        View Staus_color;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_attendance_date= itemView.findViewById(R.id.tv_attendance_date);
            tv_attendance_status= itemView.findViewById(R.id.tv_attendance_status);
            Staus_color= itemView.findViewById(R.id.Staus_color);
        }
    }
}
