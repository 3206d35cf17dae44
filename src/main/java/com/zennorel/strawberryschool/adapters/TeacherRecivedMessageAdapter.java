/*
 * Lists messages a teacher has received, each row giving the date, the student's name and the
 * message wrapped in curly quotes. Tapping a row opens TeacherSentMessageToStudentActivity with
 * the parent, standard and division ids and the student name taken from that row.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherSentMessageToStudentActivity;
import com.zennorel.strawberryschool.models.TeacherRecivedMsgModel;

import java.util.List;

public class TeacherRecivedMessageAdapter extends RecyclerView.Adapter<TeacherRecivedMessageAdapter.ViewHolder> {

    private Context mContext;
    private List<TeacherRecivedMsgModel> list;

    public TeacherRecivedMessageAdapter(Context mContext, List<TeacherRecivedMsgModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_teacher_recived_msg_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The ids and name are copied into locals so the click listener below can capture them;
        // they hold the values of the row as bound, and rebinding the holder replaces the listener
        // with one for the new row.
        int ParentId = list.get(position).getTeacherRecivedMsg_ParentId();
        int DivisionId = list.get(position).getTeacherRecivedMsg_Division_Id();
        int StandardId = list.get(position).getTeacherRecivedMsg_Standard_Id();
        String st_name = list.get(position).getStudentName();

        holder.tvReciedDate.setText(list.get(position).getTeacherRecivedMsg_Date());
        holder.tv_studentName.setText(st_name);

        // fromHtml turns the &ldquo; and &rdquo; entities into curly quotes; the message text is
        // parsed as HTML too, so markup or entities inside it are rendered rather than shown
        // literally.
        holder.tvRecivedMassge.setText(Html.fromHtml("&ldquo;"+" "+list.get(position).getTeacherRecivedMsg_Message()+" "+"&rdquo;"));

        holder.recivedCasrdview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TeacherSentMessageToStudentActivity.class);
                // The parent id travels under the key "S_ID"; the receiving activity must read
                // these four keys with matching types, ints for the three ids and a string for the
                // name.
                intent.putExtra("S_ID",ParentId);
                intent.putExtra("Std_ID",StandardId);
                intent.putExtra("Div_ID",DivisionId);
                intent.putExtra("StudentName",st_name);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvReciedDate,tv_studentName,tvRecivedMassge;
        LinearLayout recivedCasrdview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReciedDate = itemView.findViewById(R.id.row_teacher_recived_msg_date);
            tvRecivedMassge = itemView.findViewById(R.id.row_teacher_recived_msg_massage);
            recivedCasrdview = itemView.findViewById(R.id.row_teacher_recived_msg_cardview);
            tv_studentName = itemView.findViewById(R.id.row_teacher_recived_msg_name);
        }
    }
}
