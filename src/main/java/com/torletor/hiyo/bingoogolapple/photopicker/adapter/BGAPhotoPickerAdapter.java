/*
 * Adapts photo paths for a picker grid. When the config asks for a camera cell, position 0 uses
 * the camera layout and the other positions use the photo layout. Photo cells load their image at
 * one third of the screen width. A cell whose path is in the selected list shows a checked flag
 * and a colour mask.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.adapter;

import image.ImageLoader;

import androidx.recyclerview.widget.RecyclerView;

import model.PickerConfig;

import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.baseadapter.BGARecyclerViewAdapter;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;

import adapter.ViewHelper;

/**
 * 图片选择适配器
 */
public class BGAPhotoPickerAdapter extends BGARecyclerViewAdapter<String> {
    private ArrayList<String> mSelectedPaths = new ArrayList<>();
    private boolean mIsShowCamera;
    /**
     * Pixel size for loading thumbnails, for example 1080 / 3 = 360 on a 1080 px wide screen.
     */
    private int mImageSize;

    public BGAPhotoPickerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.bga_pp_item_photo_picker);
        mImageSize = ScreenUtils.getScreenWidth() / 3;
    }

    public void setData(PickerConfig config) {
        mIsShowCamera = config.isShowCamera();
        setItems(config.getPhotoPaths());
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids serve as view types, which lets setItemChildListener and fillData
        // compare against them directly.
        if (mIsShowCamera && position == 0) {
            return R.layout.bga_pp_item_photo_camera;
        } else {
            return R.layout.bga_pp_item_photo_picker;
        }
    }

    @Override
    public void setItemChildListener(ViewHelper helper, int viewType) {
        if (viewType == R.layout.bga_pp_item_photo_camera) {
            helper.setItemChildClickListener(R.id.iv_item_photo_camera_camera);
        } else {
            helper.setItemChildClickListener(R.id.iv_item_photo_picker_flag);
            helper.setItemChildClickListener(R.id.iv_item_photo_picker_photo);
        }
    }

    @Override
    public void fillData(ViewHelper helper, int position, String model) {
        // Camera cells have no image to fill, so only photo cells are bound here.
        if (getItemViewType(position) == R.layout.bga_pp_item_photo_picker) {
            ImageLoader.display(helper.getImageView(R.id.iv_item_photo_picker_photo), R.mipmap.bga_pp_ic_holder_dark, model, mImageSize);
            if (mSelectedPaths.contains(model)) {
                helper.setImageResource(R.id.iv_item_photo_picker_flag, R.mipmap.bga_pp_ic_cb_checked);
                helper.getImageView(R.id.iv_item_photo_picker_photo).setColorFilter(helper.getItemView().getResources().getColor(R.color.bga_pp_photo_selected_mask));
            } else {
                helper.setImageResource(R.id.iv_item_photo_picker_flag, R.mipmap.bga_pp_ic_cb_normal);
                helper.getImageView(R.id.iv_item_photo_picker_photo).setColorFilter(null);
            }
        }
    }

    // 选中图片的路径集合，里面的图片会高亮显示
    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        // A null argument keeps the current list but still triggers a redraw. Otherwise the
        // caller's own list object is stored, so later changes to it are seen here.
        if (selectedPaths != null) {
            mSelectedPaths = selectedPaths;
        }

        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedPaths.size();
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList<String> getSelectedPaths() {
        return mSelectedPaths;
    }
}
