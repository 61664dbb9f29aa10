/*
 * Binds a list of image paths into thumbnail cells, where the sentinel string renders an add-image
 * cell instead of a loaded picture. Each real path gets a delete button whose click removes that
 * path from the backing list and, if no sentinel remains, appends one so the add cell shows again
 * at the end.
 */
package com.torletor.hiyo.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import image.ImageLoader;

public class ReportImageAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Stored in the data list itself and matched by content through TextUtils.equals.
     */
    public static final String EMPTY_IMAGE_TAG = "ReportImageAdapter.Tag.Empty.Image";

    private Context context;
    private int imageMargin;

    // Delete clicks are ignored while a row is being bound
    private boolean suppressDelete = true;

    public ReportImageAdapter(Context context, @Nullable List data) {
        super(R.layout.item_report_image_layout, data);
        this.context = context;

        imageMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.iv_item_report_image);
        ImageView ivDelete = helper.getView(R.id.iv_item_report_delete);
        RoundAngleImageFourView ivPath = helper.getView(R.id.iv_item_report);
        suppressDelete = true;
        ivPic.getLayoutParams();
        // The sentinel cell shows only the add icon and has no delete button.
        if (TextUtils.equals(EMPTY_IMAGE_TAG, item)) {

            ivDelete.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            ivPath.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.GONE);
            ivPath.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            // Loads the path as a center-cropped bitmap, caching both source and transformed data
            // on disk.
            ImageLoader.with(context)
                    .asBitmap()
                    .load(item)
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(ivPath);
        }
        suppressDelete = false;
        // The listener captures the string, not the position, so removal looks up the current
        // index at click time.
        ivDelete.setOnClickListener(v -> removeImage(item, v));
    }


    private void removeImage(String item, View v) {
        if (!suppressDelete) {
            // indexOf finds the first equal string, so with duplicate paths the earliest one is
            // removed, and -1 means it is already gone.
            int position = mData.indexOf(item);
            if (position != -1) {
                mData.remove(position);
                notifyItemRemoved(position);
                // For example, [a, b] with no sentinel becomes [b] after deleting a, then [b,
                // EMPTY_IMAGE_TAG] with an insert notified at 1.
                if (mData.indexOf(EMPTY_IMAGE_TAG) < 0) {
                    mData.add(EMPTY_IMAGE_TAG);
                    notifyItemInserted(mData.size() - 1);
                }
            }
        }
    }
}
