/*
 * Drives a photo-editing grid whose items are either real photos or add slots; an add slot is an
 * ImageAudioType whose URL equals ONLY_ADD_MARKER. convert shows either a photo with its audit
 * overlay and delete icon, or an add placeholder. Deleting removes the item, appends a new add
 * slot so the count stays the same, and reports the removed index to an OnImageDeleteListener. A
 * string-to-string extras map lets callers attach values to the adapter.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.ImageAudioType;

import viewhelper.TouchAreaHelper;
import image.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageEditAdapter extends MyBaseQuickAdapter<ImageAudioType, BaseViewHolder> {

    /**
     * The URL value that marks an add slot; newOnlyAddItem builds such an item.
     */
    public static final String ONLY_ADD_MARKER = "ImageEditAdapter_onlyAdd";

    /**
     * Gate read by onDeleteClicked. convert sets it to false at the end of every bind, and
     * onDeleteClicked sets it to true when the second item is an add slot.
     */
    private boolean deleteBlocked = true;
    private OnImageDeleteListener deleteListener;

    public static ImageAudioType newOnlyAddItem() {
        return new ImageAudioType(ONLY_ADD_MARKER);
    }

    private Context context;
    private Map<String, String> extras;

    public ImageEditAdapter(Context context, @Nullable List<ImageAudioType> data) {
        super(R.layout.item_image_edit_layout, data);
        this.context = context;
        this.extras = new HashMap<>();
    }

    private void onDeleteClicked(ImageAudioType itemData, View v) {
        // An add slot at index 1 means only one real photo is left, at index 0, so the delete is
        // refused with a centered toast; for example, [photo, add, add] keeps its photo.
        if (mData != null && mData.size() > 1 && mData.get(1).getUrl().equals(ImageEditAdapter.ONLY_ADD_MARKER)) {
            deleteBlocked = true;
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(context.getString(R.string.at_least_one_real_photo_is_needed));
        }
        if (!deleteBlocked) {
            // After removing at index, an add slot is appended so the list length stays the same;
            // removing index 0 of [a, b, add] gives [b, add, add].
            int index = mData.indexOf(itemData);
            if (index != -1) {
                mData.remove(index);
                notifyItemRemoved(index);
                mData.add(newOnlyAddItem());
                notifyItemInserted(mData.size() - 1);
                // Position 0 is rebound because its photo sign visibility differs from that of the
                // other positions.
                if (index == 0) {
                    notifyItemChanged(0);
                }
            }
            // The listener is called even when the item was not found, and in that case it
            // receives -1.
            if (deleteListener != null) {
                deleteListener.onImageDeleted(index);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ImageAudioType item) {
        CardView photoContainer = helper.getView(R.id.cardview_item_image_edit);
        ImageView ivPhoto = helper.getView(R.id.iv_item_image_edit_photo);
        View ivPhotoSign = helper.getView(R.id.iv_item_image_edit_photo_sign);

        ImageView ivAddBack = helper.getView(R.id.iv_item_image_edit_add_back);
        ImageView ivAddIcon = helper.getView(R.id.iv_item_image_edit_add_icon);
        ImageView ivDelete = helper.getView(R.id.iv_item_image_edit_delete);

        View i_rct_item_image_edit_failed_lay = helper.getView(R.id.ctl_item_image_edit_failed_layer);
        ImageView ivState = helper.getView(R.id.iv_failed_layer_image);
        TextView tvStateReason = helper.getView(R.id.tv_failed_layer_txt);

        deleteBlocked = true;
        TouchAreaHelper.expandTouchArea(ivDelete, 50);

        int position = helper.getAdapterPosition();

        ViewGroup.MarginLayoutParams imageStateLayoutParams = (ViewGroup.MarginLayoutParams) ivState.getLayoutParams();

        // An add slot hides the photo, sign, failed layer and delete icon, and shows the add
        // background and icon.
        if (TextUtils.equals(item.getUrl(), ONLY_ADD_MARKER)) {
            photoContainer.setVisibility(View.INVISIBLE);
            ivPhotoSign.setVisibility(View.INVISIBLE);
            i_rct_item_image_edit_failed_lay.setVisibility(View.INVISIBLE);

            ivAddBack.setVisibility(View.VISIBLE);
            ivAddIcon.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            // The photo sign is GONE at adapter position 0 and INVISIBLE everywhere else.
            if (position == 0) {
                ivPhotoSign.setVisibility(View.GONE);
            } else {
                ivPhotoSign.setVisibility(View.INVISIBLE);
            }

            int auditStatus = item.getAuditStatus();
            // Audit status 0 or 3 hides the failed layer and 2 shows it. Other statuses leave the
            // layer as the reused view last had it.
            if (auditStatus == 0 || auditStatus == 3) {
                i_rct_item_image_edit_failed_lay.setVisibility(View.INVISIBLE);
            } else if (auditStatus == 2) {
                i_rct_item_image_edit_failed_lay.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.ic_exclamation_red_stroke);
                tvStateReason.setText(R.string.verify_failed);
            }

            photoContainer.setVisibility(View.VISIBLE);
            ivAddBack.setVisibility(View.INVISIBLE);
            ivAddIcon.setVisibility(View.INVISIBLE);
            ivDelete.setVisibility(View.VISIBLE);

            // Loads a thumbnail at 0.3 of the target size before the full image and caches both on
            // disk.
            ImageLoader.with(context)
                    .load(item.getUrl())
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPhoto);

            ivPhoto.setTag(R.id.glide_phone_image_tag_id, item);
        }
        deleteBlocked = false;
        // The listener captures this bind's item, so onDeleteClicked finds it with indexOf instead
        // of relying on the holder's old position.
        ivDelete.setOnClickListener(v -> onDeleteClicked(item, v));
    }

    /**
     * The adapter itself never reads extras; this method and putExtra only store and return the
     * caller's values, and an unknown key returns null.
     */
    public String getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, String extra) {
        extras.put(key, extra);
    }

    public void setDeleteListener(OnImageDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnImageDeleteListener {
        void onImageDeleted(int position);
    }
}
