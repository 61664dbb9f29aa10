/*
 * Binds coin packages shown as pictures, loading a checked picture for the selected row and a
 * normal picture for the others. Each bind clears the row's earlier image request and starts a new
 * one through ImageLoader into a custom target. It stores that target in the image view's tag so
 * the next bind can find and clear it. When the picture arrives, the target sizes the row
 * container and the picture from the picture's height and aspect ratio, then shows it.
 * setSelectedPosition rebinds all rows so the URL and scale follow the new selection.
 */
package com.torletor.hiyo.ui.vip.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.CoinPGBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import image.ImageLoader;

import util.DensityUtils2;

import com.bumptech.glide.request.target.SimpleTarget;

public class CoinPGAdapter extends MyBaseQuickAdapter<CoinPGBean, BaseViewHolder> {
    private int selectedPosition;
    /**
     * Extra size factor for the selected picture; the container is always sized with it, so
     * selected and plain rows share the same outer size.
     */
    private final float selectedScale = 1.2f;
    /**
     * Pixel bounds for the sizing rule, converted once from 90 and 108 dp when the adapter is
     * created.
     */
    private int mediumImageHeight = DensityUtils2.dpToPx(Utils.getApp(), 90);
    private int maxImageHeight = DensityUtils2.dpToPx(Utils.getApp(), 108);

    public CoinPGAdapter(@Nullable List<CoinPGBean> list) {
        super(R.layout.item_coin_pg_layout, list);
    }

    @Override
    public void convert(BaseViewHolder helper, CoinPGBean item) {
        ConstraintLayout ctlCoinPgRoot = helper.getView(R.id.ctl_item_coin_pg_root);
        ImageView ivCoinPg = helper.getView(R.id.iv_item_coin_pg_img);
        int pos = helper.getAdapterPosition();

        // URL and scale are fixed at bind time and captured by the target, so a selection change
        // takes effect only through a rebind.
        String nomalUrl = pos == selectedPosition ? item.getCheckUrl() : item.getNormalUrl();
        float scale = pos == selectedPosition ? selectedScale : 1.f;

        // A recycled view may still have a request running for its old row; clearing it stops that
        // old picture from arriving after the new one and overwriting it.
        Object previousTarget = ivCoinPg.getTag(R.id.iv_item_coin_pg_img);
        if (previousTarget instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previousTarget);
        }
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {

                // Math.abs turns the -1 that a Drawable reports for no intrinsic size into 1.
                int height = Math.abs(resource.getIntrinsicHeight());
                float width = Math.abs(resource.getIntrinsicWidth());
                // Width over height times the plain or selected scale, so multiplying either by a
                // height gives the matching width.
                float params1 = width * scale / height;
                float params2 = width * selectedScale / height;
                ViewGroup.LayoutParams rootParams = ctlCoinPgRoot.getLayoutParams();
                ViewGroup.LayoutParams picParams = ivCoinPg.getLayoutParams();
                // Size against the image height, clamped between the medium and max heights
                if (height > maxImageHeight) {
                    rootParams.height = (int) (selectedScale * maxImageHeight);
                    rootParams.width = (int) (maxImageHeight * params2);
                    picParams.height = (int) (scale * maxImageHeight);
                    picParams.width = (int) (maxImageHeight * params1);
                } else if (height > mediumImageHeight) {
                    rootParams.height = (int) (selectedScale * height);
                    rootParams.width = (int) (params2 * height);
                    picParams.height = (int) (scale * height);
                    picParams.width = (int) (height * params1);
                } else {
                    // At 1 px per dp (medium 90, max 108), a picture 120 wide and 60 high is below
                    // medium, so 90 is used. The container becomes 108 high and 216 wide. A plain
                    // picture becomes 90 by 180, and a selected one fills 108 by 216.
                    rootParams.height = (int) (selectedScale * mediumImageHeight);
                    rootParams.width = (int) (mediumImageHeight * params2);
                    picParams.height = (int) (scale * mediumImageHeight);
                    picParams.width = (int) (mediumImageHeight * params1);
                }
                // The changed params are set back on the views so they lay out again at the new
                // size.
                ctlCoinPgRoot.setLayoutParams(rootParams);
                ivCoinPg.setLayoutParams(picParams);
                ivCoinPg.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Dropping the drawable when the request is cleared or fails stops the row from
                // showing a picture left over from an earlier bind.
                ivCoinPg.setImageDrawable(null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ivCoinPg.setImageDrawable(null);
            }
        };
        ivCoinPg.setTag(R.id.iv_item_coin_pg_img, target);
        ImageLoader.with(mContext).load(nomalUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }
}
