/*
 * Lists a student's results by subject, filling three text views per row from a SubjectModel:
 * subject name, passing mark and obtained marks. RecyclerView calls onCreateViewHolder to inflate
 * row_student_result and find the three views once per holder, then onBindViewHolder to write one
 * position's values into them each time a holder is reused.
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
import com.zennorel.strawberryschool.models.SubjectModel;

import java.util.List;

public class StudentResultAdapter extends RecyclerView.Adapter<StudentResultAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied; after changing it the adapter must be notified before the
     * rows update.
     */
    private List<SubjectModel> subjectModelList;

    public StudentResultAdapter(Context mContext, List<SubjectModel> subjectModelList) {
        this.mContext = mContext;
        this.subjectModelList = subjectModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_student_result,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The "" prefix turns each value into text, so a number is shown as digits rather than
        // being taken by setText(int) as a resource id.
        holder.tvSubjectName.setText(""+subjectModelList.get(position).getSubjectName());
        holder.tvPassingMarks.setText(""+subjectModelList.get(position).getPassingMark());
        holder.tvObtainMarks.setText(""+subjectModelList.get(position).getObtainMarks());

    }

    @Override
    public int getItemCount() {
        return subjectModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectName,tvPassingMarks,tvObtainMarks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSubjectName = itemView.findViewById(R.id.tvRowStudentResultSubject);
            tvPassingMarks = itemView.findViewById(R.id.tvRowStudentResultObtainMarks);
            tvObtainMarks = itemView.findViewById(R.id.tvRowStudentResultTotalMarks);
        }
    }
}
