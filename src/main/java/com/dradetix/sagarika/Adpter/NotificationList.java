/*
 * Shows notifications in a RecyclerView, one card per NotificationModel. The adapter reads items
 * by index from the list passed to its constructor, which it keeps by reference, so changes to
 * that list appear once the caller notifies the adapter. Each card is inflated from
 * notification_view. The view holder looks up its four text views once, so binding only sets text.
 */
package com.dradetix.sagarika.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Model.NotificationModel;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

public class NotificationList extends RecyclerView.Adapter<NotificationList.MyViewHolder> {
    Context context;
    private ArrayList<NotificationModel> notificationModels;

    public NotificationList(ArrayList<NotificationModel> notificationModels, Context context) {
        this.notificationModels = notificationModels;
        this.context = context;
    }

    @Override
    public NotificationList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_view, parent, false);
        // Replaces the constructor's context with the parent's, so the field ends up holding the
        // context of the most recently created row.
        this.context = parent.getContext();
        return new NotificationList.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(NotificationList.MyViewHolder holder, int position) {

        NotificationModel notificationModel = notificationModels.get(position);
        holder.notesTitle.setText(notificationModel.getNotesTitle());
        holder.notes.setText(notificationModel.getNotes());
        // The source and date get a label prefix here; a null value is appended as the text "null"
        // by string concatenation.
        holder.source.setText("Source :"+notificationModel.getSource());
        holder.noteDateTime.setText("Date and Time :"+notificationModel.getNoteDateTime());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list passed to the constructor throws here.
        return notificationModels.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView notesTitle,notes,source,noteDateTime;
        public MyViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder so that onBindViewHolder, which runs far more often, only
            // sets text.
            notesTitle = itemView.findViewById(R.id.notesTitle);
            notes = itemView.findViewById(R.id.notes);
            source = itemView.findViewById(R.id.source);
            noteDateTime = itemView.findViewById(R.id.noteDateTime);

        }
    }

}
