/*
 * Feeds avatar pages to a banner widget, where each item is an avatar with an image URL and an
 * optional lock. A locked avatar shows its image blurred, along with its lock text and a button;
 * tapping the button passes the lock's goto URL to WebSchemeHandler. An unlocked avatar shows the
 * plain image and hides the lock views. Images load through ImageLoader with all disk caching
 * enabled.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import jp.wasabeef.glide.transformations.BlurTransformation;
import image.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<OtherUserBean.AvatarDto, BannerAdapter.BannerViewHolder> {

    /**
     * Used for image loading and for the link handler when the lock button is tapped.
     */
    private final Context context;

    public BannerAdapter(List<OtherUserBean.AvatarDto> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_banner_layout, parent, false);
        return new BannerViewHolder(inflate);
    }

    @Override
    public void onBindView(BannerViewHolder holder, OtherUserBean.AvatarDto data, int position, int size) {
        OtherUserBean.AvatarDto.LockBean lock = data.getLock();

        // Both branches set the lock views' visibility, because holders are reused across pages
        // with and without a lock.
        if (lock != null) {
            holder.lockTextView.setVisibility(View.VISIBLE);
            holder.lockButton.setVisibility(View.VISIBLE);

            holder.lockTextView.setText(lock.getText());
            holder.lockButton.setText(lock.getBtnName());

            // The listener captures this item's lock, so a reused holder is rebound to the current
            // lock on each bind.
            holder.lockButton.setOnClickListener(v -> onLockButtonClick(lock, v));

            ImageLoader.with(context)
                    .load(data.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(25))
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(holder.imageView);
        } else {
            ImageLoader.with(context)
                    .load(data.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
            // A click listener from an earlier locked bind may remain, but the GONE button cannot
            // be tapped.
            holder.lockTextView.setVisibility(View.GONE);
            holder.lockButton.setVisibility(View.GONE);
        }
    }

    private void onLockButtonClick(OtherUserBean.AvatarDto.LockBean data, View v) {
        WebSchemeHandler.handleSkipUrl(context, data.getGotoUrl(), false);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView lockTextView;
        public TextView lockButton;

        /**
         * Views are looked up once per holder; onBindView only sets their content.
         */
        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_item_my_banner_img);
            lockTextView = view.findViewById(R.id.tv_item_banner_lock);
            lockButton = view.findViewById(R.id.tv_item_banner_lock_btn);
        }
    }
}
