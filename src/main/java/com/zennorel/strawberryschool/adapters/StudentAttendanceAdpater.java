/*
 * Shows one row per month of attendance: the month name with the year, total days, holidays, days
 * present and days absent. Tapping a row opens MonthWiseAttendenceListActiivity and passes the
 * month's id under "MonthId". The list is stored as given, so changes must be followed by a notify
 * call.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.activities.ParentActivity.MonthWiseAttendenceListActiivity;
import com.zennorel.strawberryschool.models.AttendanceModel;

import java.util.List;

public class StudentAttendanceAdpater extends RecyclerView.Adapter<StudentAttendanceAdpater.ViewHolder>
{
    private Context mContext;
    private List<AttendanceModel> list;
    public StudentAttendanceAdpater(Context mContext, List<AttendanceModel> list)
    {
        this.mContext=mContext;
        this.list=list;
    }
    @NonNull
    @Override
    public StudentAttendanceAdpater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_student_attendance,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        final AttendanceModel model=list.get(position);
        // Month name and year are joined with a single space.
        holder.tvYear.setText(model.getMonthName()+" "+model.getYear());
        // Each count goes straight to setText. An int would be treated as a string resource id, so
        // these getters have to return text.
        holder.tv_total_days.setText(model.getTotalDays());
        holder.tv_holidays.setText(model.getHolidayCount());
        holder.tv_present_days.setText(model.getPresentCount());
        holder.tv_total_absent_days.setText(model.getAbsentcount());
        // The whole row layout is the tap target, and each bind installs a listener for that row's
        // model.
        holder.attendence_linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,MonthWiseAttendenceListActiivity.class);
                // The receiver must read "MonthId" with the getter that matches the type getId
                // returns.
                intent.putExtra("MonthId",model.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five text views and the clickable row layout once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvYear,tv_total_days,tv_holidays,tv_present_days,tv_total_absent_days;
        LinearLayout attendence_linear_layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvYear= itemView.findViewById(R.id.tvRowStudentAttendanceYear);
            tv_total_days= itemView.findViewById(R.id.tv_total_days);
            tv_holidays= itemView.findViewById(R.id.tv_holidays);
            tv_present_days= itemView.findViewById(R.id.tv_present_days);
            tv_total_absent_days= itemView.findViewById(R.id.tv_total_absent_days);
            attendence_linear_layout= itemView.findViewById(R.id.attendence_linear_layout);
        }
    }
}
