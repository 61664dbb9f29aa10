/*
 * Feed adapter that picks a row provider for each moment from its type string and image count.
 * Each provider added in registerItemProviders is matched to the number getViewType returns for an
 * item. The constants here and the view types the providers declare must therefore agree.
 */
package com.torletor.hiyo.ui.dynamic.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.torletor.hiyo.model.DynamicBean;

import java.util.List;

import app.moving.MomentFiveImageAdapter;
import app.moving.DynamicThreeImageAdapter;
import app.moving.MomentTwoImageAdapter;
import app.moving.MovingSixAdapter;
import app.moving.UserRecommendProvider;
import app.moving.VideoMomentProvider;
import app.moving.MovingSingleImageAdapter;
import app.moving.MovingFourAdapter2;
import app.moving.MovingGuideAdapter;

public class MovingFlowAdapter extends
        MultipleItemRvAdapter<DynamicBean, BaseViewHolder> {

    /**
     * For counts 1 to 6, the image type equals the image count it stands for. 7 marks a
     * single-video moment, and 8 and 9 mark the type strings 1 and 2 or any other non-default
     * type.
     */
    public static final int TYPE_IMAGE_1 = 1;
    public static final int TYPE_IMAGE_2 = 2;
    public static final int TYPE_IMAGE_3 = 3;
    public static final int TYPE_IMAGE_4 = 4;
    public static final int TYPE_IMAGE_5 = 5;
    public static final int TYPE_IMAGE_6 = 6;
    public static final int TYPE_VIDEO = 7;

    public static final int TYPE_SPECIAL_1 = 8;
    public static final int TYPE_SPECIAL_2 = 9;


    public MovingFlowAdapter(@Nullable List<DynamicBean> data) {
        super(data);
        // finishInitialize sets up the provider delegate and runs registerItemProviders. It must
        // therefore come after super(data) and before the adapter is used.
        finishInitialize();
    }


    @Override
    public void registerItemProviders() {

        // Each provider is created once here and shared by all rows of its view type.
        mProviderDelegate
                .registerProvider(new MovingSingleImageAdapter());
        mProviderDelegate
                .registerProvider(new MomentTwoImageAdapter());
        mProviderDelegate
                .registerProvider(new DynamicThreeImageAdapter());
        mProviderDelegate
                .registerProvider(new MovingFourAdapter2());
        mProviderDelegate
                .registerProvider(new MomentFiveImageAdapter());
        mProviderDelegate
                .registerProvider(new MovingSixAdapter());
        mProviderDelegate
                .registerProvider(new VideoMomentProvider());
        mProviderDelegate
                .registerProvider(new UserRecommendProvider());
        mProviderDelegate
                .registerProvider(new MovingGuideAdapter());
    }

    @Override
    public int getViewType(DynamicBean momentBean) {

        // A null, empty or 0 type is a regular moment, classified by image count, so its image
        // list must not be null. Example: three images give TYPE_IMAGE_3, while eight images or an
        // empty list fall to the default and give TYPE_IMAGE_1.
        if (TextUtils.isEmpty(momentBean.getType()) || "0".equals(momentBean.getType())) {
            switch (momentBean.getImgList().size()) {
                case 1:
                    // A single URL that contains mp4 anywhere, not only as its extension, counts
                    // as a video.
                    if (momentBean.getImgList().get(0).contains("mp4")) {
                        //视频动态
                        return TYPE_VIDEO;
                    } else {
                        return TYPE_IMAGE_1;
                    }
                case 2:
                    return TYPE_IMAGE_2;
                case 3:
                    return TYPE_IMAGE_3;
                case 4:
                    return TYPE_IMAGE_4;
                case 5:
                    return TYPE_IMAGE_5;
                case 6:
                    return TYPE_IMAGE_6;
                default:
                    return TYPE_IMAGE_1;
            }
        } else if ("1".equals(momentBean.getType())) {
            return TYPE_SPECIAL_1;
        } else if ("2".equals(momentBean.getType())) {
            return TYPE_SPECIAL_2;
        }

        // Any other type string, such as 3, also maps to TYPE_SPECIAL_2.
        return TYPE_SPECIAL_2;
    }
}
