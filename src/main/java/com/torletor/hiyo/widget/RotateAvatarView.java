/*
 * Shows a row of overlapping circular avatars loaded from a list of image URLs, and periodically
 * slides them left so the next image enters from the right. setImagesList lays out the first two
 * avatars and sizes the view to fit them. start or startWithTiming posts rotateRunnable, which
 * calls startAnimation to append the next avatar and animate all children together. When that
 * animation ends, the leftmost child is removed and the runnable is posted again after interval.
 * This loop runs until stop, setImagesList or detaching from the window removes the pending
 * callback.
 */
package com.torletor.hiyo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.glide.GlideRequest;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import jp.wasabeef.glide.transformations.BlurTransformation;
import image.ImageLoader;

import java.util.List;

/**
 * All sizes are pixels. circleRadius is used as each avatar's full width and height, and
 * dividerWidth is how much each avatar overlaps the previous one, so neighbouring avatars start
 * circleRadius - dividerWidth apart.
 */
public class RotateAvatarView extends FrameLayout {
    /**
     * 边框颜色
     */
    @ColorInt
    private int borderColor;

    /**
     * 边框宽度
     */
    private int borderWidth;

    /**
     * 显示头像圆的大小
     */
    private int circleRadius;

    /**
     * 头像之间的重叠部分大小
     */
    private int dividerWidth;

    /**
     * 串联起来的头像列表
     */
    private List<String> imageList;

    /**
     * 最近加载的头像下标
     */
    private int currentIndex;

    /**
     * 动画执行时间
     */
    private long duration = 500;

    /**
     * 头像切换间隔时间
     */
    private long interval = 1500;

    /**
     * item是否是模糊的
     */
    private boolean blur;

    /**
     * 正在滚动切换
     */
    private boolean animating = false;

    /**
     * 当前有效的切换动画
     */
    private AnimatorSet rotateAnimator;

    /**
     * Each step of the rotation loop runs through this runnable; a step is skipped when the list
     * is null or empty at the moment it runs.
     */
    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            if (imageList != null && !imageList.isEmpty()) {
                startAnimation();
            }
        }
    };

    public RotateAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public RotateAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in initDefaults, so sizes and border come from resources; attrs is
     * only passed to the superclass and is not read here.
     */
    public RotateAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RotateAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaults(context);
    }

    /**
     * Places the avatar with the given index at leftMargin index * (circleRadius - dividerWidth);
     * with circleRadius 56 and dividerWidth 16, indexes 0, 1 and 2 get margins 0, 40 and 80.
     */
    private FrameLayout.LayoutParams buildParams(int index) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(circleRadius, circleRadius);
        params.gravity = Gravity.CENTER_VERTICAL;
        if (index == 0) {
            params.leftMargin = 0;
        } else if (index == 1) {
            params.leftMargin = (circleRadius * 1) - dividerWidth;
        } else {
            params.leftMargin = (circleRadius * index) - (dividerWidth * index);
        }
        return params;
    }

    /**
     * getDimensionPixelOffset truncates the two layout sizes to ints, while getDimensionPixelSize
     * rounds the border width and keeps any non-zero size at least 1 px.
     */
    private void initDefaults(Context context) {
        dividerWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        circleRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_28);
        animating = false;
        borderColor = Color.parseColor("#fcf5a4");
        borderWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_066);
    }

    /**
     * Warms the image cache for the entry after currentIndex, so the next rotation's load can be
     * served from cache; skipped when the context is a destroyed Activity.
     */
    private void preloadNext() {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        int nextIndex = currentIndex + 1;
        // Wraps past the end, e.g. with 3 images and currentIndex 2 the preloaded entry is index
        // 0.
        if (nextIndex >= imageList.size()) {
            nextIndex = 0;
        } else if (nextIndex < 0) {
            nextIndex = imageList.size() - 1;
        }
        Context context = getContext();
        if (context == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        ImageLoader.with(context)
                .load(imageList.get(nextIndex))
                .preload();
    }

    /**
     * Advances currentIndex cyclically and appends a fully transparent avatar at the right end of
     * the content area for startAnimation to slide in; imageList must be non-empty here.
     */
    private void addNextAvatar() {
        currentIndex++;
        if (currentIndex >= imageList.size()) {
            currentIndex = 0;
        }
        CircleImageView image = new CircleImageView(getContext());
        image.setBorderColor(this.borderColor);
        image.setBorderWidth(this.borderWidth);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(circleRadius, circleRadius);
        params.gravity = Gravity.CENTER_VERTICAL;
        // With no padding and a width of 96, the new avatar starts at x 96, just right of the
        // visible slots at 0 and 40.
        params.leftMargin = getWidth() - getPaddingRight();
        image.setLayoutParams(params);
        image.setAlpha(0.0F);
        loadImage(image, imageList.get(currentIndex));
        addView(image);
        preloadNext();
    }

    /**
     * Starts an asynchronous load: Glide first shows a 0.25-scale thumbnail, lets the disk cache
     * pick its strategy, and adds a radius-10 blur when blur is set at call time; nothing loads if
     * the context is a destroyed Activity.
     */
    private void loadImage(CircleImageView target, String url) {
        Context context = getContext();
        if (context == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        GlideRequest<Drawable> request = ImageLoader.with(context)
                .load(url)
                .thumbnail(0.25F)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (blur) {
            request = request.transform(new BlurTransformation(10));
        }
        request.into(target);
    }

    /**
     * 开始动画效果
     */
    private void startAnimation() {
        // The new avatar is appended before the children are counted, so it is the last child and
        // takes the fade-in branch.
        addNextAvatar();

        AnimatorSet animatorSet = new AnimatorSet();
        // Recorded so the listener can ignore callbacks from an animator that setImagesList has
        // since discarded by nulling this field.
        rotateAnimator = animatorSet;
        int count = getChildCount();
        if (count > 0) {
            // Trace with circleRadius 56, dividerWidth 16 and children at 0, 40 and 96: the first
            // goes to -56 and fades out, the middle moves left 40 to 0, the new one moves left 56
            // to 40, so each takes its left neighbour's slot.
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view == null) {
                    continue;
                }
                this.animating = true;
                // Animations start from the current translation because the leftward shifts pile
                // up over cycles on top of each view's fixed leftMargin.
                float x = view.getTranslationX();
                if (i == 0) { //第一个view， 先向左平移，然后再移除
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", x, x - circleRadius),
                            ObjectAnimator.ofFloat(view, "alpha", 1, 0));
                } else if (i == (count -1)) { //最后一个view，位移了第一个view的大小，同时执行淡入
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", x, x - circleRadius),
                            ObjectAnimator.ofFloat(view, "alpha", 0, 1));
                } else {
                    // Middle avatars move only by the slot spacing, circleRadius - dividerWidth.
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", x, x - (circleRadius - dividerWidth)));
                }
            }

            animatorSet.setDuration(duration);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the current animator removes the leftmost, now invisible, avatar and
                    // schedules the next step after interval, which brings the child count back to
                    // what it was before addNextAvatar.
                    if (animation == rotateAnimator && getChildCount() > 0) {
                        removeViewAt(0);
                        postDelayed(rotateRunnable, interval);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (animation == rotateAnimator && getChildCount() > 0) {
                        removeViewAt(0);
                        postDelayed(rotateRunnable, interval);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            animatorSet.start();
        }
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public boolean isBlur() {
        return blur;
    }

    public boolean isImageListEmpty() {
        return imageList == null || imageList.isEmpty();
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * 使用默认的时间启动切换动画
     */
    public void start() {
        // Keeps the current duration and interval, which start at 500 ms and 1500 ms.
        startWithTiming(duration, interval);
    }

    /**
     * 使用自定义时间启动切换动画
     * @param durationMs 动画执时间
     * @param intervalMs 切换时间间隔
     */
    public void startWithTiming(long durationMs, long intervalMs) {
        // Non-positive values leave the earlier timing in place, so startWithTiming(0, 0) acts
        // like start().
        if (durationMs > 0) {
            duration = durationMs;
        }
        if (intervalMs > 0) {
            interval = intervalMs;
        }
        // The flag stops a second loop from being posted while one is pending or running; the
        // first step waits a fixed 3000 ms rather than interval.
        if (!animating) {
            animating = true;
            postDelayed(rotateRunnable, 3000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here removes the pending runnable so nothing keeps posting after the view
        // leaves the window.
        stop();
    }

    /**
     * 停止动画切换
     */
    public void stop() {
        // Clears the flag so a later start can post again, and removes the pending step and every
        // avatar.
        animating = false;
        removeCallbacks(rotateRunnable);
        removeAllViews();
    }

    /**
     * loadImage reads this on each load, so a change affects only avatars loaded afterwards.
     */
    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public void setBorderColor(@ColorInt int color) {
        this.borderColor = color;
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
    }

    /**
     * Size setters only store the value; avatars already added keep their layout, and the new size
     * applies to avatars created later and to later slide distances.
     */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    /**
     * Resets the rotation: the flag is cleared, rotateAnimator is nulled so an in-flight
     * animation's listener does nothing, and pending steps and all avatars are removed; rotation
     * resumes only after start. The list is kept by reference and read again on every step.
     */
    public void setImagesList(List<String> imageList) {
        this.imageList = imageList;
        this.animating = false;
        rotateAnimator = null;
        removeCallbacks(rotateRunnable);
        removeAllViews();
        // A null or empty list sets the view back to wrap_content and leaves it without children.
        if (imageList == null || imageList.size() <= 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setLayoutParams(layoutParams);
            return;
        }
        int width = -1;
        int height = -1;
        for (int i = 0; i < imageList.size(); i++) {
            CircleImageView image = new CircleImageView(getContext());
            image.setBorderColor(borderColor);
            image.setBorderWidth(borderWidth);
            // Only the first two entries get views; currentIndex ends at the last shown index (1,
            // or 0 for a single image), so addNextAvatar continues with the following entry.
            if (i < 2) { //只显示两个图
                currentIndex = i;
                FrameLayout.LayoutParams params = buildParams(i);
                // Height is circleRadius plus top and end padding, and width is the last shown
                // margin plus circleRadius and horizontal padding; with circleRadius 56,
                // dividerWidth 16 and no padding, two images give 96 by 56 and one gives 56 by 56.
                int h = params.height + getPaddingTop();
                int w = params.leftMargin + getPaddingLeft() + getPaddingRight();
                height = Math.max(height, h + getPaddingEnd()); //最大高度
                width = w + circleRadius; //最大宽度

                image.setLayoutParams(params);
                loadImage(image, imageList.get(i));
                addView(image);
            }
        }
        // The fixed size replaces any existing width and height, and that width is where
        // addNextAvatar later places the incoming avatar.
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(width, height);
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }
}
