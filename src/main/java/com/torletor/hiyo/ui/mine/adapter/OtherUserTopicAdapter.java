/*
 * Shows a user's topics as rounded images in item_other_user_topic rows and reports taps through
 * an optional OnItemClickListener. The constructor keeps the given list reference without copying
 * it, so the list must be non-null. Changes to that list appear only after the owner notifies the
 * adapter.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

import java.util.List;

import image.ImageLoader;

public class OtherUserTopicAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OtherUserBean.UserTopicDto> topics;
    /**
     * Stays null until setItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public OtherUserTopicAdapter(Context context, List<OtherUserBean.UserTopicDto> data) {
        this.context = context;
        this.topics = data;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry skips the image load, leaving whatever image the recycled holder already
        // had, but it still gets a click listener.
        OtherUserBean.UserTopicDto data = topics.get(position);
        if (data != null) {
            ImageLoader.with(context).load(data.getImageUrl()).into(ViewHolder.getCornerImage((ViewHolder) holder));
        }
        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_user_topic, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageViewCorner cornerImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cornerImage = itemView.findViewById(R.id.iv_item_my_banner_img_mine);
        }

        public static RoundAngleImageViewCorner getCornerImage(ViewHolder viewHolder) {
            return viewHolder.cornerImage;
        }
    }

    /**
     * Receives the tapped row view and the position captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
