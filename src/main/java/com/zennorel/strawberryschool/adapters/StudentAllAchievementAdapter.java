/*
 * Lists every achievement as a card showing its title, description, date and image, plus a
 * view-details control. Binding reads the AchievementModel at the position. The click listener
 * captures that model and its id, so a tap opens StudentAchivementActivity with the achievement
 * id, title and description as extras. Images follow a six-character rule, falling back to a round
 * launcher icon.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentAchivementActivity;
import com.zennorel.strawberryschool.models.AchievementModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentAllAchievementAdapter extends RecyclerView.Adapter<StudentAllAchievementAdapter.ViewHolder>
{
    private Context mContext;
    private List<AchievementModel> list;
    public StudentAllAchievementAdapter(Context mContext,List<AchievementModel> list)
    {
        this.mContext=mContext;
        this.list=list;
    }
    @NonNull
    @Override
    public StudentAllAchievementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_all_student_achievement_layout,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        final AchievementModel model=list.get(position);
        // Copied into a final local so the anonymous listener can capture it; it stays fixed to
        // this row's achievement.
        final int AcivementID=list.get(position).getAchievementId();
        holder.tvAchieveTitle.setText(list.get(position).getAchievementTitle());
        holder.tvAchieveDesc.setText(list.get(position).getAchievementDescription());
        holder.tvAchieveDate.setText(list.get(position).getAchievementDate());
        // The listener is set on the details control only; each rebind replaces it with one for
        // the new row.
        holder.tv_btn_viewDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, StudentAchivementActivity.class);
                // The id goes in as an int extra, so the receiver must read "AchievementID" with
                // getIntExtra.
                intent.putExtra("AchievementID",AcivementID);
                intent.putExtra("title",model.getAchievementTitle());
                intent.putExtra("desc",model.getAchievementDescription());
                mContext.startActivity(intent);
            }
        });

        // A URL of six characters or more is loaded; anything shorter shows ic_launcher_round.
        // Setting an image in both branches stops a recycled card from showing the old picture.
        if (list.get(position).getAchievementImage().length()>5)
        {
            Picasso.get().load(list.get(position).getAchievementImage()).into(holder.imgAchieveImage);
        }
        else
        {
            Picasso.get().load(R.mipmap.ic_launcher_round).into(holder.imgAchieveImage);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    /**
     * Holds the card's text views, details control and image, all found once per inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvAchieveDesc,tvAchieveTitle,tv_btn_viewDetails,tvAchieveDate;
        ImageView imgAchieveImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_btn_viewDetails=itemView.findViewById(R.id.btn_li_viewDetails);
            tvAchieveDesc=itemView.findViewById(R.id.row_all_student_achievement_desc);
            tvAchieveTitle=itemView.findViewById(R.id.row_all_student_achievement_title);
            tvAchieveDate=itemView.findViewById(R.id.row_all_student_achievementDate);
            imgAchieveImage=itemView.findViewById(R.id.row_student_achievement_img);
        }
    }
}
