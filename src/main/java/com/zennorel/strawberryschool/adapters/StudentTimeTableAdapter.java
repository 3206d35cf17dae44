/*
 * Shows a weekly timetable grid, one row per time slot with a cell for each day from Monday to
 * Saturday. Binding copies the slot time and the six day entries as text, then paints backgrounds
 * in a checker pattern: the time cell alternates between two colors by row, and the day cells
 * alternate white and color8 both across the row and down each column.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.models.StudentTimeTableModel;

import java.util.List;

public class StudentTimeTableAdapter extends RecyclerView.Adapter<StudentTimeTableAdapter.ViewHolder> {
    private List<StudentTimeTableModel> list;
    /**
     * Used both to inflate rows and to look up color resources while binding.
     */
    private Context  mContext;

    public StudentTimeTableAdapter(Context context, List<StudentTimeTableModel> list) {
        this.list=list;
        this.mContext=context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.row_student_timetable,parent,false);
        return new StudentTimeTableAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull StudentTimeTableAdapter.ViewHolder holder, int position) {
        // Each value is prefixed with "" so setText gets a string; a null entry shows as null.
        holder.tv_time.setText(""+list.get(position).getStudent_TimeTable_Time());
        holder.tv_monday.setText(""+list.get(position).getStudent_TimeTable_Monday());
        holder.tv_tuesday.setText(""+list.get(position).getStudent_TimeTable_Tuesday());
        holder.tv_wednesday.setText(""+list.get(position).getStudent_TimeTable_Wednesday());
        holder.tv_thursday.setText(""+list.get(position).getStudent_TimeTable_Thursday());
        holder.tv_friday.setText(""+list.get(position).getStudent_TimeTable_Friday());
        holder.tv_saturday.setText(""+list.get(position).getStudent_TimeTable_Saturday());

        // Bit test for an even position: rows 0, 2, 4 take this branch and 1, 3, 5 the other. For
        // row 2 the time cell gets color2, Monday white and Tuesday color8; row 3 gives color1,
        // Monday color8 and Tuesday white.
        if ((position & 1) == 0){

            // Both branches set all seven backgrounds, because a recycled holder keeps the colors
            // of the row it last showed and any cell left unset would carry them over.
            holder.tv_time.setBackgroundColor(mContext.getResources().getColor(R.color.color2));

            holder.tv_monday.setBackgroundColor(mContext.getResources().getColor(R.color.White));
            holder.tv_wednesday.setBackgroundColor(mContext.getResources().getColor(R.color.White));
            holder.tv_friday.setBackgroundColor(mContext.getResources().getColor(R.color.White));

            holder.tv_tuesday.setBackgroundColor(mContext.getResources().getColor(R.color.color8));
            holder.tv_thursday.setBackgroundColor(mContext.getResources().getColor(R.color.color8));
            holder.tv_saturday.setBackgroundColor(mContext.getResources().getColor(R.color.color8));


        }else {

            // Odd rows swap the day colors of even rows, so each day column alternates down the
            // grid.
            holder.tv_time.setBackgroundColor(mContext.getResources().getColor(R.color.color1));

            holder.tv_monday.setBackgroundColor(mContext.getResources().getColor(R.color.color8));
            holder.tv_wednesday.setBackgroundColor(mContext.getResources().getColor(R.color.color8));
            holder.tv_friday.setBackgroundColor(mContext.getResources().getColor(R.color.color8));

            holder.tv_tuesday.setBackgroundColor(mContext.getResources().getColor(R.color.White));
            holder.tv_thursday.setBackgroundColor(mContext.getResources().getColor(R.color.White));
            holder.tv_saturday.setBackgroundColor(mContext.getResources().getColor(R.color.White));

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the seven cells found once per inflated row, in the same order as the model's time and
     * Monday to Saturday getters.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tv_time,tv_monday,tv_tuesday,tv_wednesday,tv_thursday,tv_friday,tv_saturday;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time=itemView.findViewById(R.id.row_student_timetable_time);
            tv_monday=itemView.findViewById(R.id.row_student_timetable_monday);
            tv_tuesday=itemView.findViewById(R.id.row_student_timetable_tuesday);
            tv_wednesday=itemView.findViewById(R.id.row_student_timetable_wednesday);
            tv_thursday=itemView.findViewById(R.id.row_student_timetable_thursday);
            tv_friday=itemView.findViewById(R.id.row_student_timetable_friday);
            tv_saturday=itemView.findViewById(R.id.row_student_timetable_saturday);
        }


    }
}
