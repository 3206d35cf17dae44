/*
 * Lists messages a parent has received from teachers, one RecyclerView row per
 * ReciveMsgFromTeacherModel. Binding fills in the date, the sender and the quoted message text.
 * Tapping a row opens ParentSentMsgToTeacherActivity and passes that message's parent id, teacher
 * name, teacher id, date and text as extras. The list is stored as given rather than copied, so
 * the caller must notify the adapter after changing it.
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
import com.zennorel.strawberryschool.activities.ParentActivity.ParentSentMsgToTeacherActivity;
import com.zennorel.strawberryschool.models.ReciveMsgFromTeacherModel;

import java.util.List;

public class ParentRecivedMessageAdapter extends RecyclerView.Adapter<ParentRecivedMessageAdapter.ViewHolder>
{
    private Context mContext;
    private List<ReciveMsgFromTeacherModel> list;
    public ParentRecivedMessageAdapter(Context mContext, List<ReciveMsgFromTeacherModel> list) {
        this.mContext=mContext;
        this.list=list;
    }
    @NonNull
    @Override
    public ParentRecivedMessageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_parent_recived_msg_layout,parent,false);
        return new ParentRecivedMessageAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position)
    {
        // Captured final so the click listener uses this row's data; each rebind sets a new
        // listener with the new model.
        final ReciveMsgFromTeacherModel reciveMsgFromTeacherModel=list.get(position);
        holder.tvReciedDate.setText(reciveMsgFromTeacherModel.getDate1());
        // A teacher named X appears as "From :X".
        holder.tv_teacherName.setText("From :"+reciveMsgFromTeacherModel.getTeacherName());
        // The text is parsed as HTML so the &ldquo; and &rdquo; entities render as curly quotes
        // around the message. Any markup inside the message is interpreted as well.
        holder.tvRecivedMassge.setText(Html.fromHtml("&ldquo; "+reciveMsgFromTeacherModel.getMessage()+" &rdquo;"));
        holder.recivedCasrdview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ParentSentMsgToTeacherActivity.class);
                // The receiving activity must read the extras under these same keys, spelled
                // exactly as here (including "Massage"), or the values arrive as missing.
                intent.putExtra("ParentID",reciveMsgFromTeacherModel.getParentID());
                intent.putExtra("TeacherName",reciveMsgFromTeacherModel.getTeacherName());
                intent.putExtra("TeacherID",reciveMsgFromTeacherModel.getTeacherID());
                intent.putExtra("Date",reciveMsgFromTeacherModel.getDate1());
                intent.putExtra("Massage",reciveMsgFromTeacherModel.getMessage());
                // Started from the adapter's context; if that context is not an Activity, Android
                // requires FLAG_ACTIVITY_NEW_TASK on the intent.
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Looks up the row's views once per inflated row so binding does not repeat findViewById. The
     * tap target is the LinearLayout found here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRecivedMassge,tv_teacherName,tvReciedDate;
        LinearLayout recivedCasrdview;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReciedDate=itemView.findViewById(R.id.row_parent_recived_msg_date);
            tvRecivedMassge=itemView.findViewById(R.id.row_parent_recived_msg_massage);
            recivedCasrdview = itemView.findViewById(R.id.ll_li_received_message_item);
            tv_teacherName=itemView.findViewById(R.id.row_parent_recived_msg_name);
        }
    }
}
