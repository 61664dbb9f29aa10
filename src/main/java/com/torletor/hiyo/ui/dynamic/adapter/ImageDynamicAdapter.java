/*
 * Shows the images and videos picked for a new post as thumbnails, and draws the special
 * ADD_PLACEHOLDER entry as an add button instead of a picture. Video entries carry a fixed suffix
 * marker, which is stripped before loading. Deleting an entry removes it from the list and appends
 * a placeholder so the count stays the same. It then reports the deleted string to the listener.
 */
package com.torletor.hiyo.ui.dynamic.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.library.base.glide.GlideRequest;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import image.ImageLoader;

public class ImageDynamicAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    //用来标识一个特殊的Item，用来展示 +
    public static final String ADD_PLACEHOLDER = "ImageDynamicAdapter";
    private LocalMedia localMedia;

    public ImageDynamicAdapter(@Nullable List data) {
        super(R.layout.item_image_dynamic_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final String item) {
        ImageView iv_item_image_dynamic_photo = helper.getView(R.id.iv_item_image_dynamic_photo);
        ImageView iv_item_image_dynamic_add_sign = helper.getView(R.id.iv_item_image_dynamic_add_sign);

        ImageView iv_item_image_dynamic_delete = helper.getView(R.id.iv_item_image_dynamic_delete);

        // The placeholder hides the photo and delete icons with INVISIBLE rather than GONE, so
        // they still take up their space and the cell keeps the size of a photo cell.
        if (TextUtils.equals(item, ADD_PLACEHOLDER)) {
            iv_item_image_dynamic_photo.setVisibility(View.INVISIBLE);
            iv_item_image_dynamic_add_sign.setVisibility(View.VISIBLE);
            iv_item_image_dynamic_delete.setVisibility(View.INVISIBLE);
        } else {
            iv_item_image_dynamic_photo.setVisibility(View.VISIBLE);
            iv_item_image_dynamic_add_sign.setVisibility(View.INVISIBLE);
            iv_item_image_dynamic_delete.setVisibility(View.VISIBLE);

            if (item.endsWith("woshishipin")) {
                Log.e("adapter", "item==" + item);
                // split drops trailing empty strings, so a path such as clip.mp4 followed by the
                // marker yields one element, and split[0] is clip.mp4, the path handed to Glide.
                String[] split = item.split("woshishipin");
                String videoPath = split[0];
                Log.e("adapter", "videoUrl==" + videoPath);

                GlideRequest<Drawable> drawableGlideRequest = ImageLoader.with(mContext).load(videoPath);
                // thumbnail(0.3f) first shows a copy at 30 percent of the target size while the
                // full load runs, and DiskCacheStrategy.ALL caches both the source data and the
                // transformed result.
                drawableGlideRequest.thumbnail(0.3f).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_item_image_dynamic_photo);


            } else {
                GlideRequest<Drawable> drawableGlideRequest = ImageLoader.with(mContext).load(item);
                drawableGlideRequest.thumbnail(0.3f).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_item_image_dynamic_photo);


            }

        }

        // The delete listener is attached to placeholder rows too, but their delete icon is
        // invisible and cannot be tapped.
        iv_item_image_dynamic_delete.setOnClickListener(v -> deletePhoto(item, v));
    }

    private void deletePhoto(String item, View v) {
        // indexOf matches by equals, so if a path appears twice only its first occurrence is
        // removed.
        int index = mData.indexOf(item);

        if (index != -1) {
            // Example: deleting a from [a, b] gives [b, ADD_PLACEHOLDER], so the size stays 2; the
            // removal and the insertion are announced separately so each gets its own animation.
            mData.remove(index);
            notifyItemRemoved(index);
            mData.add(ADD_PLACEHOLDER);
            notifyItemInserted(mData.size() - 1);

            //处理删除第一个 会导致第二个被选中
            if (index == 0) {
                // Rebinding position 0 refreshes the item that has just moved into the first slot.
                notifyItemChanged(0);
            }
        }
        // The listener is notified whether or not the item was found in the list.
        listener.onDeleteClick(item);
    }

    private OnPhotoActionListener listener;

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoActionListener {
        void onAddClick(String item);

        void onDeleteClick(String item);
    }
}
