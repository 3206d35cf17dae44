/*
 * Shows achievement pictures as a RecyclerView grid, reusing the event image grid cell layout.
 * Each cell holds only the achievement's image. Binding chooses between the remote image and a
 * bundled round launcher icon by URL length.
 */
package com.zennorel.strawberryschool.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.models.AchievementModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentAchievementAdapter extends RecyclerView.Adapter<StudentAchievementAdapter.ViewHolder>
{
    private Context mContext;
    private List<AchievementModel> list;
    public StudentAchievementAdapter(Context mContext, List<AchievementModel> list)
    {
        this.mContext=mContext;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(mContext).inflate(R.layout.custom_event_image_grid,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // An image URL of six characters or more is loaded; anything shorter, including an empty
        // string, shows ic_launcher_round instead.
        if (list.get(position).getAchievementImage().length()>5)
        {
            Picasso.get().load(list.get(position).getAchievementImage()).into(holder.imgAchieveImage);
        }
        else
        {
            // The fallback is loaded on every bind, so a recycled cell never keeps the previous
            // achievement's picture.
            Picasso.get().load(R.mipmap.ic_launcher_round).into(holder.imgAchieveImage);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAchieveImage;
        TextView tvAchieveName;
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // Only the image view is looked up, once per inflated cell.
            imgAchieveImage=itemView.findViewById(R.id.iv_li_eventImageGrid);
        }
    }
}
