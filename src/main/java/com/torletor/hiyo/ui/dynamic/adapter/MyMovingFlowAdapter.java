/*
 * Picks a row layout for each DynamicBean from the number of entries in its image list, and leaves
 * the drawing to seven item providers registered with the BRVAH multi-type base adapter. The base
 * class calls getViewType for every item and uses the returned type to choose which registered
 * provider binds that row.
 */
package com.torletor.hiyo.ui.dynamic.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.torletor.hiyo.model.DynamicBean;

import java.util.List;

import app.moving.MomentFiveImageAdapter;
import app.moving.DynamicOneImageAdapter;
import app.moving.MovingFourAdapter;
import app.moving.MovingThreeAdapter;
import app.moving.MovingTwoImageAdapter;
import app.moving.MovingVideoAdapter;
import app.moving.SixPicMomentProvider;

public class MyMovingFlowAdapter extends MultipleItemRvAdapter<DynamicBean, BaseViewHolder> {
    /**
     * 一张图片
     */
    public static final int VIEW_TYPE_ONE_IMAGE = 1;
    /**
     * 2张图片
     */
    public static final int VIEW_TYPE_TWO_IMAGES = 2;
    /**
     * 3张图片
     */
    public static final int VIEW_TYPE_THREE_IMAGES = 3;
    /**
     * 4张图片
     */
    public static final int VIEW_TYPE_FOUR_IMAGES = 4;
    /**
     * 5张图片
     */
    public static final int VIEW_TYPE_FIVE_IMAGES = 5;
    /**
     * 6张图片
     */
    public static final int VIEW_TYPE_SIX_IMAGES = 6;
    /**
     * 7视频
     */
    public static final int VIEW_TYPE_VIDEO = 7;

    public MyMovingFlowAdapter(@Nullable List<DynamicBean> data) {
        super(data);
        // finishInitialize() has to run after super(data). In the base adapter it builds the
        // provider delegate and calls registerItemProviders(). Without it, mProviderDelegate is
        // never set up.
        finishInitialize();
    }

    @Override
    public void registerItemProviders() {
        // Seven providers, matching the seven view-type constants in count. A new layout needs
        // both a provider registered here and a type returned for it from getViewType.
        mProviderDelegate.registerProvider(new DynamicOneImageAdapter());
        mProviderDelegate.registerProvider(new MovingTwoImageAdapter());
        mProviderDelegate.registerProvider(new MovingThreeAdapter());
        mProviderDelegate.registerProvider(new MovingFourAdapter());
        mProviderDelegate.registerProvider(new MomentFiveImageAdapter());
        mProviderDelegate.registerProvider(new SixPicMomentProvider());
        mProviderDelegate.registerProvider(new MovingVideoAdapter());
    }

    @Override
    public int getViewType(DynamicBean entity) {
        // getImgList() must not be null. Sizes 2 to 6 map straight to their constants, and size 1
        // is split between image and video below. Any other size, such as 0 or 9, skips the switch
        // and ends as VIEW_TYPE_ONE_IMAGE.
        switch (entity.getImgList().size()) {
            case 2:
                return VIEW_TYPE_TWO_IMAGES;
            case 3:
                return VIEW_TYPE_THREE_IMAGES;
            case 4:
                return VIEW_TYPE_FOUR_IMAGES;
            case 5:
                return VIEW_TYPE_FIVE_IMAGES;
            case 6:
                return VIEW_TYPE_SIX_IMAGES;
            case 1:
                // a single mp4 entry is shown as a video
                if (entity.getImgList().get(0).contains("mp4")) {
                    return VIEW_TYPE_VIDEO;
                } else {
                    return VIEW_TYPE_ONE_IMAGE;
                }
        }
        // Fallback for sizes outside 1 to 6, for example 0 or 7.
        return VIEW_TYPE_ONE_IMAGE;
    }
}
