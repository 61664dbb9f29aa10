/*
 * Binds gift cells: a "more" cell shows a box icon and label, while a normal cell loads the gift
 * image from its URL and shows its name and price. Gifts flagged strong get endless scale pulses
 * on the cell and scale-and-fade pulses on two halo images. Each running pulse is kept in
 * runningPulses, keyed by its view. Every start or teardown first goes through cancelPulse, so a
 * recycled view carries at most one pulse from this adapter at a time.
 */
package com.torletor.hiyo.nimkit.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.GiftVoBean;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import anim.PulseInterpolator;

import image.ImageLoader;

import utils.NumberUtils;

public class GiftSendAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {
    public GiftSendAdapter(@Nullable List<GiftVoBean> data) {
        super(R.layout.item_gift_send_layout, data);
    }

    /**
     * Held for callers through getStrongMode and setStrongMode; convert decides strength per item
     * from the item's own flag instead.
     */
    private boolean isStrongMode = false;

    /**
     * Holds at most one AnimatorSet per view: an entry is added right after a pulse starts, and
     * cancelPulse removes it and cancels it.
     */
    private final Map<View, AnimatorSet> runningPulses = new WeakHashMap<>();

    @Override
    public void convert(BaseViewHolder holder, GiftVoBean bean) {
        ImageView iv_item_gift_send_img = holder.getView(R.id.iv_item_gift_send_img);
        TextView tv_item_gift_send_name = holder.getView(R.id.tv_item_gift_send_name);
        TextView tv_item_gift_send_value = holder.getView(R.id.tv_item_gift_send_value);
        TextView tv_item_gift_send_more = holder.getView(R.id.tv_item_gift_send_more);
        ConstraintLayout cl_item_gift_send = holder.getView(R.id.cl_item_gift_send);
        ImageView iv_item_gift_send_reange1 = holder.getView(R.id.iv_item_gift_send_reange);
        ImageView iv_item_gift_send_reange2 = holder.getView(R.id.iv_item_gift_send_reange2);

        // INVISIBLE rather than GONE keeps the layout space of the name and price views in a
        // "more" cell.
        if (bean.isMoreButtonBean()) {
            tv_item_gift_send_name.setVisibility(View.INVISIBLE);
            tv_item_gift_send_value.setVisibility(View.INVISIBLE);
            tv_item_gift_send_more.setVisibility(View.VISIBLE);
            iv_item_gift_send_img.setImageResource(R.mipmap.ic_gift_box);
        } else {
            tv_item_gift_send_name.setVisibility(View.VISIBLE);
            tv_item_gift_send_value.setVisibility(View.VISIBLE);
            tv_item_gift_send_more.setVisibility(View.INVISIBLE);
            ImageLoader.with(mContext)
                    .load(bean.getNormalUrl())
                    .into(iv_item_gift_send_img);
        }
        tv_item_gift_send_name.setText(bean.getName());

        if (bean.isCheckBag()) {
            tv_item_gift_send_value.setText(R.string.free_gift);
            tv_item_gift_send_value.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            // Concatenates the amount with a string, e.g. 50 gives "50" directly followed by the
            // gold string.
            tv_item_gift_send_value.setText(bean.getCoinAmount() + mContext.getString(R.string.gold));
            tv_item_gift_send_value.setTextColor(mContext.getResources().getColor(R.color.color_aaaa));
        }
        // The strong flag is read through NumberUtils.toBoolean with false as the fallback.
        if (NumberUtils.toBoolean(bean.getCheckStrong(), false)) {
            iv_item_gift_send_reange1.setVisibility(View.VISIBLE);
            iv_item_gift_send_reange2.setVisibility(View.VISIBLE);

            startPulseAnimation(iv_item_gift_send_reange1);
            startPulseAnimation(iv_item_gift_send_reange2);

            // The old pulse is cancelled first, so rebinding a strong item does not leave a second
            // infinite set running on the same cell.
            cancelPulse(cl_item_gift_send);
            // Four keyframes split the 5000 ms duration set below into three equal slices of about
            // 1667 ms each: grow to full size, hold, then shrink. Starting and ending at 0.98 lets
            // each infinite repeat join without a jump.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(cl_item_gift_send, "scaleX", 0.98f, 1.0f,1.0f,0.98f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(cl_item_gift_send, "scaleY", 0.98f, 1.0f,1.0f,0.98f);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            final AnimatorSet pulse = new AnimatorSet();
            pulse.playTogether(animatorX, animatorY);
            // The duration and interpolator set on the AnimatorSet are passed down to both child
            // animators, so each cycle takes 5000 ms.
            pulse.setDuration(5000);
            pulse.setInterpolator(new PulseInterpolator());
            pulse.start();
            runningPulses.put(cl_item_gift_send, pulse);

        } else {
            // Cancelling leaves the cell at whatever scale it had mid-cycle, so scale is reset to
            // 1.0 by hand. The halos only need hiding, since a later strong bind restarts their
            // alpha from 1.0.
            cancelPulse(cl_item_gift_send);
            cancelPulse(iv_item_gift_send_reange1);
            cancelPulse(iv_item_gift_send_reange2);
            cl_item_gift_send.setScaleX(1.0f);
            cl_item_gift_send.setScaleY(1.0f);
            iv_item_gift_send_reange1.setVisibility(View.GONE);
            iv_item_gift_send_reange2.setVisibility(View.GONE);
        }
    }

    public boolean getStrongMode() {
        return isStrongMode;
    }

    public void setStrongMode(boolean strongMode) {
        isStrongMode = strongMode;
    }

    /**
     * Both halo images scale in step with the cell and fade from 1.0 to fully transparent each
     * 5000 ms cycle. This is started on every bind of a strong item, after the view's earlier
     * pulse is cancelled.
     */
    private void startPulseAnimation(ImageView view) {
        cancelPulse(view);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.98f, 1.0f,1.0f,0.98f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.98f, 1.0f,1.0f,0.98f);
        // Unlike scale, alpha does not return to its start: each repeat jumps from 0.0 back to
        // 1.0, giving a fresh flash every cycle.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.8f,0.3f,0.0f);
        animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        final AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(animatorX, animatorY, animatorAlpha);
        pulse.setDuration(5000);
        pulse.setInterpolator(new PulseInterpolator());
        pulse.start();
        runningPulses.put(view, pulse);
    }

    private void cancelPulse(View view) {
        // Removing before cancelling keeps stopped sets out of the map; for a view with no entry
        // this does nothing.
        AnimatorSet old = runningPulses.remove(view);
        if (old != null) {
            old.cancel();
        }
    }
}
