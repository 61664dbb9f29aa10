/*
 * Lays out menu items on a ring with an optional centre child, and spins them with a decaying
 * animation that reposts itself. setMenuItemIconsAndTexts inflates one item per icon string and
 * loads it through Glide, and onFinishInflate starts a spin. Each FlipRunnable step advances
 * currentAngle and rotationCount, then calls requestLayout, so onMeasure and onLayout rerun and
 * choose item sizes by child index from the band rotationCount is in. onMeasure sets diameter and
 * padding, which onLayout reads. The listener hears when a spin stops and when rotationCount
 * reaches 46.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.RequestOptions;

public class CircleMenuLayout extends ViewGroup {

    /**
     * 需要的ViewItem数量.不算中间选中状态的view
     */
    private int itemCount;
    /**
     * 需要的ViewItemLayoutID
     */
    private int itemLayoutRes = R.layout.circle_menu_item;
    private Context context;

    /**
     * 菜单的中心子item的布局参数，居中显示
     */
    private float centerScale = 0.333333333333333F;

    /**
     * 菜单的直径
     */
    private int diameter;

    /**
     * 当前的角度
     */
    private double currentAngle = 0;

    /**
     * 该容器内child item的默认尺寸
     */
    private float itemSizeRatio = 0.25F;
    private float padding;
    //是否正在滚动ing默认不会
    private boolean flipping;
    /**
     * Incremented once each time a spin stops and passed to onItemSelected; it is not bounded by
     * itemCount.
     */
    public int selectedIndex = 1;
    /**
     * Starts at 1 and grows by one per animation step; onMeasure and onLayout use its range to
     * choose which child indices are drawn large, medium or small.
     */
    public int rotationCount = 1;
    private FlipRunnable flipRunnable;
    private String[] menuItemIcons;
    private OnMenuItemFlipListener flipListener;


    /**
     * Milliseconds between startFlip and the first animation step.
     */
    private static final int FLIP_DELAY = 300;


    /**
     * 菜单旋转状态的回调接口
     *
     */
    public interface OnMenuItemFlipListener {
        void onRotationFinished();

        void onItemSelected(int selectedIndex);
    }

    public void setOnMenuItemFlipListener(OnMenuItemFlipListener listener) {
        this.flipListener = listener;
    }

    /**
     * 设置边缘留白
     */
    private static final float PADDING_RATIO = 0.0833333333F;

    /**
     * The value set here lasts only until the next onMeasure, which overwrites padding from
     * PADDING_RATIO.
     */
    public void setPadding(float padding) {
        this.padding = padding;
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Calls View's four-int overload, not the float setter above, clearing the standard
        // padding.
        setPadding(0, 0, 0, 0);

    }


    /**
     * Appends one item per icon after any children already present, so the child indices seen by
     * onMeasure and onLayout count those earlier children too. It reads menuItemIcons and
     * itemCount, which setMenuItemIconsAndTexts sets before calling it.
     */
    private void addMenuItemViews() {
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < itemCount; i++) {
            final View itemView = mInflater.inflate(itemLayoutRes, this, false);
            ImageView ic = (de.hdodenhof.circleimageview.CircleImageView) itemView.findViewById(R.id.id_circle_menu_item_image);
            if (null != ic) {
                ic.setVisibility(View.VISIBLE);

                // Each icon string is loaded as a circle-cropped, blurred bitmap, and the disk
                // cache keeps both the source and the transformed result.
                Glide.with(context)
                        .load(menuItemIcons[i])
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .transform(new BlurTransformation(25, 10))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ic);
            }
            // 添加view到容器中
            addView(itemView);
        }
    }

    /**
     * Shorter side of the default display in pixels, used by onMeasure when there is no exact size
     * or suggested minimum.
     */
    private int getDefaultWidth() {
        WindowManager manager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    public void startFlip() {
        // Traced through FlipRunnable.run, the speeds 439.8, 299.9, 204.5, 139.4, 95.1, 64.8,
        // 44.2, 30.1 and 20.6 each move the menu, and 14.0 stops it. So one spin makes nine steps,
        // adds 9 to rotationCount and turns about 1338.4 / 30 ≈ 44.6 degrees.
        flipRunnable = new FlipRunnable(439.823F);
        this.postDelayed(flipRunnable, FLIP_DELAY);//延迟执行一次自启
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The spin starts automatically once the layout's XML children are inflated.
        startFlip();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // layoutRadius holds the full diameter; sizes here are computed afresh from the same index
        // bands rather than read from each child's measured size.
        int layoutRadius = diameter;
        final int childCount = getChildCount();
        // Ring slots are spread evenly over all children but one, using integer division; nine
        // children give 360 / 8 = 45 degrees.
        float angleDelay = 360 / (getChildCount() - 1);
        // 遍历去设置子view的位置
        int length = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            // Each rotationCount band makes one pair of opposite indices large (diameter × 0.25),
            // another pair small (diameter / 8) and four indices medium (diameter × 0.25 × 3/4).
            // With an 800 px diameter these are 200, 100 and 150 px.
            if (rotationCount <= 8) {
                if (i == 1 || i == 5) {
                    length = (int) (layoutRadius * itemSizeRatio);
                } else if (i == 3 || i == 7) {
                    length = layoutRadius / 8;
                } else if (i == 2 || i == 6 || i == 4 || i == 8) {
                    length = (int) (layoutRadius * itemSizeRatio / 4 * 3);
                }
            } else if (rotationCount <= 20) {
                if (i == 4 || i == 8) {
                    length = (int) (layoutRadius * itemSizeRatio);
                } else if (i == 2 || i == 6) {
                    length = layoutRadius / 8;
                } else if (i == 1 || i == 3 || i == 5 || i == 7) {
                    length = (int) (layoutRadius * itemSizeRatio / 4 * 3);
                }
            } else if (rotationCount <= 29) {
                if (i == 2 || i == 6) {
                    length = (int) (layoutRadius * itemSizeRatio);
                } else if (i == 4 || i == 8) {
                    length = layoutRadius / 8;
                } else if (i == 1 || i == 3 || i == 5 || i == 7) {
                    length = (int) (layoutRadius * itemSizeRatio / 4 * 3);
                }
            } else if (rotationCount <= 38) {
                if (i == 1 || i == 5) {
                    length = (int) (layoutRadius * itemSizeRatio);
                } else if (i == 3 || i == 7) {
                    length = layoutRadius / 8;
                } else if (i == 2 || i == 4 || i == 6 || i == 8) {
                    length = (int) (layoutRadius * itemSizeRatio / 4 * 3);
                }
            } else if (rotationCount <= 46) {
                if (i == 4 || i == 8) {
                    length = (int) (layoutRadius * itemSizeRatio);
                } else if (i == 2 || i == 6) {
                    length = layoutRadius / 8;
                } else if (i == 1 || i == 3 || i == 5 || i == 7) {
                    length = (int) (layoutRadius * itemSizeRatio / 4 * 3);
                }
            }


            // The centre child takes no ring slot and does not advance currentAngle; it is placed
            // after the loop.
            if (child.getId() == R.id.id_circle_menu_item_center) {
                continue;
            }

            // Hidden children likewise take no slot and leave the angle unchanged.
            if (child.getVisibility() == GONE) {
                continue;
            }

            // Distance from the menu centre to the item's centre, with length / 2 in integer
            // division. For an 800 px menu and a 200 px item this is 400 − 100 − 66.7 ≈ 233.3 px,
            // which keeps the item inside the rim margin.
            float offsetRadius = (diameter / 2f) - length / 2 - padding;

            // currentAngle carries over between layouts. When every child except the centre is on
            // the ring and 360 divides evenly, a full pass adds exactly one turn, so only
            // FlipRunnable's increments move the items. The modulo keeps the value small.
            currentAngle %= 360;

            int center = diameter / 2;
            //也是坐标映射
            int childLeft = center + (int) Math.round(offsetRadius * Math.cos(Math.toRadians(currentAngle)) - 0.5F * length);
            int childTop = center + (int) Math.round(offsetRadius * Math.sin(Math.toRadians(currentAngle)) - 0.5F * length);

            child.layout(childLeft, childTop, childLeft + length, childTop + length);
            currentAngle += angleDelay;
        }


        //布局中心view
        View centerView = findViewById(R.id.id_circle_menu_item_center);
        if (centerView != null) {
            // Centred using its measured width on both axes, since onMeasure gives it a square
            // spec.
            int left = diameter / 2 - centerView.getMeasuredWidth() / 2;
            int right = left + centerView.getMeasuredWidth();
            centerView.layout(left, left, right, right);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int resultWidth = 0;
        int resultHeight = 0;

        int length = -1;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The result is squared to the shorter side only when both dimensions are exact. Otherwise
        // each side falls back to its suggested minimum, or to the display's shorter side when
        // that is 0, so the two sides can differ.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            resultWidth = Math.min(widthSize, heightSize);
            resultHeight = resultWidth;
        } else {
            resultWidth = getSuggestedMinimumWidth();
            resultWidth = resultWidth == 0 ? getDefaultWidth() : resultWidth;

            resultHeight = getSuggestedMinimumHeight();
            resultHeight = resultHeight == 0 ? getDefaultWidth() : resultHeight;
        }
        setMeasuredDimension(resultWidth, resultHeight);

        // 直径取测量宽高中的较大值
        diameter = Math.max(getMeasuredWidth(), getMeasuredHeight());

        final int count = getChildCount();
        int childSize = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // 中心view按固定比例测量
            if (child.getId() == R.id.id_circle_menu_item_center) {
                // An 800 px diameter gives a 266 px centre square.
                length = MeasureSpec.makeMeasureSpec((int) (diameter * centerScale), MeasureSpec.EXACTLY);
                child.measure(length, length);
                continue;
            }

            if (child.getVisibility() == GONE) {
                continue;
            }

            // Picks each ring child's square size from its index and the rotationCount band.
            // childSize carries over, so indices outside 1..8 reuse the previous value.
            if (rotationCount > 8) {
                if (rotationCount <= 21) {
                    if (i == 4 || i == 8) {
                        childSize = (int) (diameter * itemSizeRatio);
                    } else if (i == 2 || i == 6) {
                        childSize = diameter / 8;
                    } else if (i == 1 || i == 3 || i == 5 || i == 7) {
                        childSize = (int) (diameter * itemSizeRatio / 4 * 3);
                    }
                } else if (rotationCount <= 29) {
                    if (i == 2 || i == 6) {
                        childSize = (int) (diameter * itemSizeRatio);
                    } else if (i == 4 || i == 8) {
                        childSize = diameter / 8;
                    } else if (i == 1 || i == 3 || i == 5 || i == 7) {
                        childSize = (int) (diameter * itemSizeRatio / 4 * 3);
                    }
                } else if (rotationCount <= 38) {
                    if (i == 1 || i == 5) {
                        childSize = (int) (diameter * itemSizeRatio);
                    } else if (i == 3 || i == 7) {
                        childSize = diameter / 8;
                    } else if (i == 2 || i == 4 || i == 6 || i == 8) {
                        childSize = (int) (diameter * itemSizeRatio / 4 * 3);
                    }
                } else if (rotationCount <= 46) {
                    if (i == 4 || i == 8) {
                        childSize = (int) (diameter * itemSizeRatio);
                    } else if (i == 2 || i == 6) {
                        childSize = diameter / 8;
                    } else if (i == 1 || i == 3 || i == 5 || i == 7) {
                        childSize = (int) (diameter * itemSizeRatio / 4 * 3);
                    }
                }
            } else {
                if (i == 1 || i == 5) {
                    childSize = (int) (diameter * itemSizeRatio);
                } else if (i == 3 || i == 7) {
                    childSize = diameter / 8;
                } else if (i == 2 || i == 6 || i == 4 || i == 8) {
                    childSize = (int) (diameter * itemSizeRatio / 4 * 3);
                }
            }

            // Every ring child is measured as an exact square.
            length = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            child.measure(length, length);
        }
        // Set last, from the final diameter, for onLayout to read.
        padding = diameter * PADDING_RATIO;
    }

    /**
     * Stores the icon array and inflates one item view per entry. Calling it again adds more views
     * without removing earlier ones. A null array is stored and then rejected with
     * IllegalArgumentException.
     */
    public void setMenuItemIconsAndTexts(String[] imageRess) {
        this.menuItemIcons = imageRess;

        if (menuItemIcons == null) {
            throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
        }

        itemCount = menuItemIcons.length;
        addMenuItemViews();
    }

    /**
     * 惯性旋转：每30ms转动一次，速度逐渐衰减，低于阈值时停止
     */
    public class FlipRunnable implements Runnable {
        /**
         * Each step rotates the menu by velocity / 30 degrees and then divides velocity by 1.4666.
         */
        private float velocity;

        public FlipRunnable(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            // Stops once the truncated speed is under 20. Nothing is reposted, so the spin ends,
            // and selectedIndex moves on by one before the listener hears it.
            if ((int) Math.abs(velocity) < 20) {
                flipping = false;
                ++selectedIndex;
                if (flipListener != null) {
                    flipListener.onItemSelected(selectedIndex);
                }
                return;
            }

            ++rotationCount;

            if (flipListener != null) {
                // With rotationCount starting at 1 and not changed elsewhere, this fires on the
                // ninth step of the fifth spin, when the count reaches 1 + 5 × 9 = 46.
                if (rotationCount == 46) {
                    flipListener.onRotationFinished();
                }
            }

            flipping = true;
            currentAngle += velocity / 30;
            velocity /= 1.4666F;
            // The step reposts itself before requesting layout. The next step then runs 30 ms
            // later, while onMeasure and onLayout place the items at the new angle and band.
            postDelayed(this, 30);
            requestLayout();
        }
    }
}
