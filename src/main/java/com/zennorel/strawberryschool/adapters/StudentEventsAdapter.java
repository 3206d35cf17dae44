/*
 * Lists school events with their date, title, description and thumbnail. Tapping the details
 * control opens StudentEventsDetailsActivity with the event and its image model. Events and image
 * models arrive as two lists matched by index, so imageModels must be at least as long as list,
 * and each entry must belong to the event at the same position. Both models travel as Intent
 * extras, so they must be Serializable or Parcelable.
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
import com.zennorel.strawberryschool.activities.ParentActivity.StudentEventsDetailsActivity;
import com.zennorel.strawberryschool.models.EventImageModel;
import com.zennorel.strawberryschool.models.EventsModel;
import com.zennorel.strawberryschool.utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentEventsAdapter extends RecyclerView.Adapter<StudentEventsAdapter.ViewHolder>
{
    private Context mContext;
    private List<EventsModel> list;
    private List<EventImageModel> imageModels;
    public StudentEventsAdapter(Context mContext, List<EventsModel> list, List<EventImageModel> imageModels)
    {
        this.mContext = mContext;
        this.list = list;
        this.imageModels=imageModels;
    }

    @NonNull
    @Override
    public StudentEventsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_student_event_layout,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.tvEventTime.setText(list.get(position).getEventDate());
        // Title and description pass through Utilities.toTitleCase before display, while the date
        // is shown as stored.
        holder.tvEventTitle.setText(Utilities.toTitleCase(list.get(position).getEventsName()));
        holder.tv_EventDesc.setText(Utilities.toTitleCase(list.get(position).getEventsDescription()));
        // A thumbnail URL of six characters or more is loaded; anything shorter shows
        // ic_launcher_round, so recycled rows never keep an old image.
        if (list.get(position).getEventsThumbnails().length()>5)
        {
            Picasso.get().load(list.get(position).getEventsThumbnails()).into(holder.imgMain);
        }
        else
        {
            Picasso.get().load(R.mipmap.ic_launcher_round).into(holder.imgMain);
        }

        final EventsModel eventsModel=list.get(position);
        // Taken at the same position as the event, which relies on the two lists being aligned.
        final EventImageModel model=imageModels.get(position);

        holder.tv_viewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, StudentEventsDetailsActivity.class);
                // The whole models go into the Intent, so the detail screen needs no further
                // lookup by id.
                intent.putExtra("EventsModel",eventsModel);
                intent.putExtra("EventImageModel",model);
                mContext.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEventTime,tvEventTitle,tv_EventDesc,tv_viewDetail;
        ImageView imgMain;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEventTime=itemView.findViewById(R.id.tvRowStudentEventDate);
            tvEventTitle=itemView.findViewById(R.id.tvRowStudentEventTitle);
            // The description field is bound to the view whose id is tvRowStudentEventLocation, so
            // the description appears in that slot.
            tv_EventDesc=itemView.findViewById(R.id.tvRowStudentEventLocation);
            tv_viewDetail=itemView.findViewById(R.id.btn_li_viewDetails);
            imgMain=itemView.findViewById(R.id.tvRowStudentEventMainImage);
        }
    }
}
