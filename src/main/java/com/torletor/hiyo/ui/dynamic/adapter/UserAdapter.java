/*
 * Binds one user entry per row: the avatar, a real-person label for verified female users, an
 * online marker chosen by activeType, the nickname and the reason text. Rows are recycled, so
 * every branch sets each view's visibility explicitly. The infinite pulse animation started for
 * activeType "3" is stored as a tag on the marker view. The next bind of that view can then find
 * it and cancel it before anything new starts.
 */
package com.torletor.hiyo.ui.dynamic.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.widget.SpreadView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import anim.PulseInterpolator;
import image.VipIconLoader;

public class UserAdapter extends MyBaseQuickAdapter<DynamicBean.UserMarketingBean.ListBean, BaseViewHolder> {

    public UserAdapter(@Nullable List<DynamicBean.UserMarketingBean.ListBean> data) {
        // Every row inflates item_moving_user_layout; convert() only fills it in.
        super(R.layout.item_moving_user_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean.UserMarketingBean.ListBean item) {
        CircleImageView iv_item_moving_user_head = helper.getView(R.id.iv_item_moving_user_head);
        ImageView iv_item_moving_user_label = helper.getView(R.id.iv_item_moving_user_label);
        ImageView iv_item_moving_user_vip = helper.getView(R.id.iv_item_moving_user_vip);
        SpreadView iv_item_moving_user_online = helper.getView(R.id.iv_item_moving_user_online);
        ImageView iv_item_moving_user_online_10 = helper.getView(R.id.iv_item_moving_user_online_10);
        TextView tv_item_moving_user_name = helper.getView(R.id.tv_item_moving_user_name);
        TextView tv_item_moving_user_des = helper.getView(R.id.tv_item_moving_user_des);
        // The avatar is loaded with Glide from getAvatarGif() into the circular view, using the
        // adapter's mContext.
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_moving_user_head);
        if ("MALE".equals(item.getSex())) {
            item.isVipStatus();
        }
        // The VIP icon is hidden for every item; nothing later in convert() makes it visible
        // again.
        iv_item_moving_user_vip.setVisibility(View.GONE);
        // The label is shown only for FEMALE items that passed verification. Every other item
        // hides it.
        if ("FEMALE".equals(item.getSex())) {
            if ("PASS".equals(item.getRealPersonAuth())) {
                iv_item_moving_user_label.setVisibility(View.VISIBLE);
                // The label shows the small real-verify icon, loaded through a Glide request
                // manager tied to the adapter's context.
                VipIconLoader.load(R.mipmap.icon_real_verify_small,
                        Glide.with(UserAdapter.this.mContext),
                        iv_item_moving_user_label);
            } else {
                iv_item_moving_user_label.setVisibility(View.GONE);
            }
        } else {
            iv_item_moving_user_label.setVisibility(View.GONE);
        }

        // The tag key is the marker view's own id. Any AnimatorSet found there was left by an
        // earlier bind of this recycled row.
        Object oldPulse = iv_item_moving_user_online.getTag(R.id.iv_item_moving_user_online);
        // Cancelling stops the infinite pulse, so it cannot keep running on a row that now shows
        // another user. Clearing the tag means a later bind finds nothing left to cancel.
        if (oldPulse instanceof AnimatorSet) {
            ((AnimatorSet) oldPulse).cancel();
            iv_item_moving_user_online.setTag(R.id.iv_item_moving_user_online, null);
        }
        // Each test compares against the literal, so a null activeType simply falls to the last
        // branch. "3" shows the pulsing marker, "2" shows the static one, and anything else hides
        // both.
        if ("3".equals(item.getActiveType())) {
            iv_item_moving_user_online.setVisibility(View.VISIBLE);
            iv_item_moving_user_online_10.setVisibility(View.GONE);
            // With four values, each animator has three equal segments of the 4000 ms duration,
            // about 1333 ms each before the interpolator reshapes the timing. Scale grows from 0.8
            // to 0.9, holds, then shrinks back. Alpha follows the same shape from 0.8 to 1.
            ObjectAnimator mScaleX = ObjectAnimator.ofFloat(iv_item_moving_user_online, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator mScaleY = ObjectAnimator.ofFloat(iv_item_moving_user_online, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator mAlpha = ObjectAnimator.ofFloat(iv_item_moving_user_online, "alpha", 0.8f, 1f, 1f, 0.8f);
            // The repeat count is set on each child because AnimatorSet has no repeat of its own.
            // The set's duration and interpolator are applied to all three children.
            mAlpha.setRepeatCount(ValueAnimator.INFINITE);
            mScaleX.setRepeatCount(ValueAnimator.INFINITE);
            mScaleY.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(mScaleX, mScaleY, mAlpha);
            animatorSet.setDuration(4000);
            animatorSet.setInterpolator(new PulseInterpolator());
            animatorSet.start();
            // Saved so the next convert() on this view can find the set and cancel it.
            iv_item_moving_user_online.setTag(R.id.iv_item_moving_user_online, animatorSet);

        } else if ("2".equals(item.getActiveType())) {
            // Static marker only; the pulsing view is hidden.
            iv_item_moving_user_online.setVisibility(View.GONE);
            iv_item_moving_user_online_10.setVisibility(View.VISIBLE);
        } else {
            iv_item_moving_user_online.setVisibility(View.GONE);
            iv_item_moving_user_online_10.setVisibility(View.GONE);
        }
        // Name and reason are set on every bind, overwriting the text left from the recycled row's
        // previous item.
        tv_item_moving_user_name.setText(item.getNickName());
        tv_item_moving_user_des.setText(item.getShowReason());
    }
}
