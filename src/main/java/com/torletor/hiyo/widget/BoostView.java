/*
 * Draws a circular progress ring with an optional outer ring of dots and a centered multiplier
 * label, animates progress, and spawns floating heart images over itself. Constructor defaults are
 * overridden by styled attributes in initAttributes, which also derives counts and creates the
 * paints that onDraw needs. onMeasure then sets the center, radius and sweep gradient that
 * drawRing uses, so the geometry exists only after a measure pass. Progress flows from
 * animateProgress through a ValueAnimator into setProgress, which updates the percent, redraws and
 * notifies the ProgressChangeListener. When the host context is a BaseVVCustomActivity, a
 * lifecycle observer stops the running animator on stop and on destroy.
 */
package com.torletor.hiyo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mvvm.BaseVVCustomActivity;

import java.text.DecimalFormat;

import util.PreferenceHelper;

public class BoostView extends View {
    private float circleCenterX;
    private float circleCenterY;
    private Context context;
    private float labelTextSize;
    /**
     * Current progress animator; animateProgress replaces it and the lifecycle observer cancels
     * it.
     */
    public ValueAnimator valueAnimator;
    private Paint arcPaint;
    /**
     * When true, drawRing draws a ring of short dot arcs on the outer radius and moves the
     * continuous arc inward by trackInset plus strokeWidth.
     */
    private boolean segmented;
    private int dotSpacing;
    private int dotWidth;
    /**
     * Number of dots that fit in sweepAngle, set once in initAttributes; with the defaults 360 /
     * (5 + 1) gives 60.
     */
    private int dotCount;
    /**
     * Pixel gap between the dot ring and the inner continuous arc when segmented; onMeasure also
     * subtracts it from radius.
     */
    private float trackInset;
    /**
     * When true, the filled arc in drawRing starts where the filled fraction ends instead of at
     * startAngle.
     */
    private boolean rotateGradient;
    private boolean capRound;
    private TextPaint textPaint;
    private TextPaint subLabelPaint;
    private int progressColor;
    private int max;
    private float labelPaddingLeft;
    private float labelPaddingTop;
    private String labelText;
    /**
     * Cached TextUtils.isEmpty(labelText), kept in step by initAttributes and setLabelText; it
     * chooses the layout drawLabel uses and the text getText returns.
     */
    private boolean labelEmpty;
    private ProgressChangeListener onChangeListener;
    /**
     * In degrees; drawRing scales it by progress / max to get the filled arc.
     */
    private int sweepAngle;
    private float radius;
    /**
     * Built by onMeasure as a SweepGradient around the current center, or replaced through
     * setShader; used only while useGradient is true.
     */
    private Shader shader;
    private Canvas canvas;
    private float strokeWidth;
    /**
     * Becomes true after the first onMeasure; setProgressColor(int...) uses it to know whether a
     * center exists to build a gradient from.
     */
    private boolean measured;
    private int[] gradientColors;
    private int progress;
    /**
     * Integer percent of progress over max, truncated: progress 30 with max 200 gives 15. It sets
     * how many dots are lit.
     */
    private int progressPercent;
    private float labelPaddingBottom;
    /**
     * Drawable resources for spawnFloatingHeart, which picks one at random for each heart.
     */
    private int[] heartIcons;
    private int defaultLeftPx;
    private int defaultTopPx;
    /**
     * Called from setProgress on every change, including each animation frame, with the new
     * progress and the current max.
     */
    public interface ProgressChangeListener {
        void onProgressChanged(float progress, float max);

    }
    private float labelPaddingRight;
    /**
     * Set only when the context is a BaseVVCustomActivity; otherwise it stays null.
     */
    public Lifecycle lifecycle;

    /**
     * Whether the filled arc and lit dots use shader instead of progressColor; a progress-color
     * attribute or setProgressColor(int) clears it.
     */
    private boolean useGradient;
    private boolean textVisible;
    private int textColor;
    private int trackColor;
    /**
     * In degrees as Canvas.drawArc takes them, clockwise from the 3 o'clock direction, so the
     * default 270 starts at the top.
     */
    private int startAngle;
    private int animDuration;

    /**
     * Uses the same defaults as the other constructors, but passes null attributes and registers
     * no lifecycle observer.
     */
    public BoostView(Context context) {
         super(context);
        this.startAngle = 270;
        this.sweepAngle = 360;
        this.trackColor = -3618616;
        this.progressColor = -11539796;
        this.useGradient = true;
        this.gradientColors = new int[] { -11539796, -5710511, -1518833, -5710511, -11539796 };
        this.dotSpacing = 5;
        this.dotWidth = 1;
        this.max = 100;
        this.progress = 0;
        this.animDuration = 500;
        this.textColor = -13421773;
        this.labelPaddingLeft = 0.0f;
        this.labelPaddingTop = 0.0f;
        this.labelPaddingRight = 0.0f;
        this.labelPaddingBottom = 0.0f;
        this.textVisible = true;
        this.labelEmpty = true;
        this.segmented = false;
        this.rotateGradient = false;
        this.capRound = true;
        this.measured = false;
        this.heartIcons = new int[]{
                R.mipmap.icon_heart_purple,
                R.mipmap.icon_heart_red
        };
        this.defaultLeftPx = dpToPx(16);
        this.defaultTopPx = dpToPx(16);
        this.context = context;
        initAttributes(context, null);
    }

    public BoostView(Context context, @Nullable AttributeSet attrs) {
         super(context, attrs);
        this.startAngle = 270;
        this.sweepAngle = 360;
        this.trackColor = -3618616;
        this.progressColor = -11539796;
        this.useGradient = true;
        this.gradientColors = new int[] { -11539796, -5710511, -1518833, -5710511, -11539796 };
        this.dotSpacing = 5;
        this.dotWidth = 1;
        this.max = 100;
        this.progress = 0;
        this.animDuration = 500;
        this.textColor = -13421773;
        this.labelPaddingLeft = 0.0f;
        this.labelPaddingTop = 0.0f;
        this.labelPaddingRight = 0.0f;
        this.labelPaddingBottom = 0.0f;
        this.textVisible = true;
        this.labelEmpty = true;
        this.segmented = false;
        this.rotateGradient = false;
        this.capRound = true;
        this.measured = false;
        this.heartIcons = new int[]{
                R.mipmap.icon_heart_purple,
                R.mipmap.icon_heart_red
        };
         this.defaultLeftPx = dpToPx(16);
         this.defaultTopPx = dpToPx(16);
        this.context = context;

        // Only hosts of this activity type get the observer; the lifecycle is kept in the field so
        // the anonymous observer can remove itself from it.
        if (context instanceof BaseVVCustomActivity){
            lifecycle = ((BaseVVCustomActivity)context).getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removing itself on destroy drops the lifecycle's reference to this view
                        // through the observer.
                        lifecycle.removeObserver(this);
                        if (valueAnimator != null){
                            // Detaching the update listener cuts the animator's link to
                            // setProgress; cancel then stops the animation.
                            valueAnimator.removeAllUpdateListeners();
                            valueAnimator.cancel();
                        }
                    }
                    // On stop the animation is cancelled as well, but the observer stays
                    // registered so that later stop and destroy events are still handled.
                    if (event == Lifecycle.Event.ON_STOP) {
                        if (valueAnimator != null){
                            valueAnimator.removeAllUpdateListeners();
                            valueAnimator.cancel();
                        }
                    }
                }
            });
        }

        // Attributes are read after the defaults above, so each attribute that is present
        // overrides its default.
        initAttributes(context, attrs);
    }

    public BoostView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.startAngle = 270;
        this.sweepAngle = 360;
        this.trackColor = -3618616;
        this.progressColor = -11539796;
        this.useGradient = true;
        this.gradientColors = new int[] { -11539796, -5710511, -1518833, -5710511, -11539796 };
        this.dotSpacing = 5;
        this.dotWidth = 1;
        this.max = 100;
        this.progress = 0;
        this.animDuration = 500;
        this.textColor = -13421773;
        this.labelPaddingLeft = 0.0f;
        this.labelPaddingTop = 0.0f;
        this.labelPaddingRight = 0.0f;
        this.labelPaddingBottom = 0.0f;
        this.textVisible = true;
        this.labelEmpty = true;
        this.segmented = false;
        this.rotateGradient = false;
        this.capRound = true;
        this.measured = false;
        this.heartIcons = new int[]{
                R.mipmap.icon_heart_purple,
                R.mipmap.icon_heart_red
        };
        this.defaultLeftPx = dpToPx(16);
        this.defaultTopPx = dpToPx(16);
        this.context = context;
        if (context instanceof BaseVVCustomActivity){
            lifecycle = ((BaseVVCustomActivity)context).getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        if (valueAnimator != null){
                            valueAnimator.removeAllUpdateListeners();
                            valueAnimator.cancel();
                        }
                    }
                    if (event == Lifecycle.Event.ON_STOP) {
                        if (valueAnimator != null){
                            valueAnimator.removeAllUpdateListeners();
                            valueAnimator.cancel();
                        }
                    }
                }
            });
        }
        initAttributes(context, attrs);
    }

    /**
     * hostContext supplies this.context and the lifecycle, while attributes are still read through
     * context.
     */
    public BoostView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes,Context hostContext) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.startAngle = 270;
        this.sweepAngle = 360;
        this.trackColor = -3618616;
        this.progressColor = -11539796;
        this.useGradient = true;
        this.gradientColors = new int[] { -11539796, -5710511, -1518833, -5710511, -11539796 };
        this.dotSpacing = 5;
        this.dotWidth = 1;
        this.max = 100;
        this.progress = 0;
        this.animDuration = 500;
        this.textColor = -13421773;
        this.labelPaddingLeft = 0.0f;
        this.labelPaddingTop = 0.0f;
        this.labelPaddingRight = 0.0f;
        this.labelPaddingBottom = 0.0f;
        this.textVisible = true;
        this.labelEmpty = true;
        this.segmented = false;
        this.rotateGradient = false;
        this.capRound = true;
        this.measured = false;
        this.heartIcons = new int[]{
                R.mipmap.icon_heart_purple,
                R.mipmap.icon_heart_red
        };
        this.defaultLeftPx = dpToPx(16);
        this.defaultTopPx = dpToPx(16);
        // drawLabel loads its font assets through this field.
        this.context = hostContext;

        if (hostContext instanceof BaseVVCustomActivity){
            lifecycle = ((BaseVVCustomActivity)hostContext).getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        if (valueAnimator != null){
                            valueAnimator.removeAllUpdateListeners();
                            valueAnimator.cancel();
                        }
                    }
                    if (event == Lifecycle.Event.ON_STOP) {
                        if (valueAnimator != null){
                            valueAnimator.removeAllUpdateListeners();
                            valueAnimator.cancel();
                        }
                    }
                }
            });
        }

        initAttributes(context, attrs);
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest by adding 0.5 before truncating: 3 dp
     * at density 1.5 is 4.5, and adding 0.5 truncates to 5.
     */
    private int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }


    /**
     * Draws the optional dot ring, then the full track arc, then the filled arc, all with the
     * shared arcPaint. The paint is reset first so that a shader, color or cap from the previous
     * frame does not carry over.
     */
    private void drawRing(Canvas canvas) {
        this.canvas = canvas;
        arcPaint.reset();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        if (segmented) {
            // The dot ring uses the full measured radius inside a square of side 2 × radius
            // centered on the circle center.
            float offset = radius * 2;
            RectF rectF = new RectF(circleCenterX - radius, circleCenterY - radius, circleCenterX - radius + offset,
                    circleCenterY - radius + offset);
            // Lit dots scale with the truncated percent: 15 percent of 60 dots gives 0.15 × 60 =
            // 9.
            int litDotCount = (int) (progressPercent / 100f * dotCount);
            if (rotateGradient) {
                for (int i = 0; i < dotCount; i++) {
                    // The shader is cleared for track dots because a shader set on the paint
                    // overrides its color.
                    arcPaint.setShader(null);
                    arcPaint.setColor(trackColor);
                    // Dot i starts at startAngle + (dotWidth + dotSpacing) × i degrees and sweeps
                    // dotWidth degrees; with the defaults, dot 2 starts at 270 + 12 = 282.
                    canvas.drawArc(rectF, startAngle + (dotWidth + dotSpacing) * i, dotWidth, false, arcPaint);
                }
                int last = litDotCount + litDotCount;
                for (int i = litDotCount; i < last; i++) {
                    if (useGradient && shader != null) {
                        arcPaint.setShader(shader);
                    } else {
                        arcPaint.setColor(progressColor);
                    }
                    canvas.drawArc(rectF, startAngle + (dotWidth + dotSpacing) * i, dotWidth, false, arcPaint);
                }
            } else {
                for (int i = 0; i < dotCount; i++) {
                    if (i < litDotCount) {
                        if (useGradient && shader != null) {
                            arcPaint.setShader(shader);
                        } else {
                            arcPaint.setColor(progressColor);
                        }
                    } else if (trackColor != Color.TRANSPARENT) {
                        arcPaint.setShader(null);
                        arcPaint.setColor(trackColor);
                    } else {
                        continue;
                    }
                    canvas.drawArc(rectF, startAngle + (dotWidth + dotSpacing) * i, dotWidth, false, arcPaint);
                }
            }
        }

        // Clearing the shader lets the track arc use trackColor. The round cap is set only here,
        // after the dots, so the dots keep the reset paint's butt cap.
        arcPaint.setShader(null);
        if (capRound) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        // When segmented, the continuous arc sits inside the dots by the inset plus one stroke
        // width; this local radius shadows the field.
        float radius = segmented ? (this.radius - trackInset - strokeWidth) : this.radius;
        float offset = radius * 2;
        RectF rectF = new RectF(circleCenterX - radius, circleCenterY - radius, circleCenterX - radius + offset,
                circleCenterY - radius + offset);

        // A transparent track color skips the background arc entirely.
        if (trackColor != Color.TRANSPARENT) {
            arcPaint.setColor(trackColor);
            canvas.drawArc(rectF, startAngle, sweepAngle, false, arcPaint);
        }

        if (useGradient && shader != null) {
            arcPaint.setShader(shader);
        } else {
            arcPaint.setColor(progressColor);
        }
        // The filled sweep is sweepAngle × progress / max, so progress 25 of 100 over 360 degrees
        // sweeps 90. With rotateGradient the arc starts where that sweep would end, here at 270 +
        // 90 = 360.
        canvas.drawArc(rectF, rotateGradient ? (startAngle + sweepAngle * getRatio()) : startAngle,
                sweepAngle * getRatio(), false, arcPaint);
    }

    /**
     * Sets density-scaled defaults for the stroke, text size and inset, then overrides fields for
     * each attribute present. It then derives labelEmpty, progressPercent and dotCount from the
     * final values and creates the paints that onDraw uses.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoostView);
        DisplayMetrics displayMetrics = getDisplayMetrics();
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics); // 4dp
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics);// 12sp
        trackInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics); // 10dp

        // Only attributes actually set in XML or a style are visited, so fields without an entry
        // keep the values assigned before this loop.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = typedArray.getIndex(i);
            // Attributes are matched by their numeric position in R.styleable.BoostView; if the
            // order of that styleable changes, these numbers must change with it.
            if (attr == 18) {
                strokeWidth = typedArray.getDimension(attr,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));

            } else if (attr == 12) {
                trackColor = typedArray.getColor(attr, -3618616);

            } else if (attr == 14) {
                progressColor = typedArray.getColor(attr, -11539796);
                // Setting a solid progress color also turns the gradient off, so the filled arc
                // uses progressColor.
                useGradient = false;

            } else if (attr == 17) {
                startAngle = typedArray.getInt(attr, 270);

            } else if (attr == 19) {
                sweepAngle = typedArray.getInt(attr, 360);

            } else if (attr == 11) {
                max = typedArray.getInt(attr, 100);

            } else if (attr == 13) {
                progress = typedArray.getInt(attr, 0);

            } else if (attr == 3) {
                animDuration = typedArray.getInt(attr, 500);

            } else if (attr == 8) {
                labelText = typedArray.getString(attr);

            } else if (attr == 10) {
                labelTextSize = typedArray.getDimension(attr,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, displayMetrics)); // 30sp

            } else if (attr == 9) {
                textColor = typedArray.getColor(attr, -13421773);

            } else if (attr == 15) {
                textVisible = typedArray.getBoolean(attr, textVisible);

            } else if (attr == 16) {
                segmented = typedArray.getBoolean(attr, segmented);

            } else if (attr == 2) {
                trackInset = typedArray.getDimension(attr,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics)); // 10dp

            } else if (attr == 20) {
                dotSpacing = typedArray.getInt(attr, dotSpacing);

            } else if (attr == 0) {
                dotWidth = typedArray.getInt(attr, dotWidth);

            } else if (attr == 21) {
                rotateGradient = typedArray.getBoolean(attr, rotateGradient);

            } else if (attr == 1) {
                capRound = typedArray.getBoolean(attr, capRound);

            } else if (attr == 5) {
                labelPaddingLeft = typedArray.getDimension(attr, 0);

            } else if (attr == 7) {
                labelPaddingTop = typedArray.getDimension(attr, 0);

            } else if (attr == 6) {
                labelPaddingRight = typedArray.getDimension(attr, 0);

            } else if (attr == 4) {
                labelPaddingBottom = typedArray.getDimension(attr, 0);
            }
        }
        // Computed after the loop so that a label given by attribute is taken into account.
        labelEmpty = TextUtils.isEmpty(labelText);
        typedArray.recycle();
        // Follows a progress attribute: progress 40 with max 80 gives 50.
        progressPercent = (int) (progress * 100f / max);
        arcPaint = new Paint();
        textPaint = new TextPaint();
        subLabelPaint = new TextPaint();
        // Dots fit the sweep by truncation: a sweep of 300 with spacing 5 and width 2 gives 300 /
        // 7, which is 42.
        dotCount = (int) (1.0f * sweepAngle / (dotSpacing + dotWidth));
    }

    /**
     * Follows the measure spec. EXACTLY takes the given size; AT_MOST caps defaultSize at the
     * limit, so a limit of 150 with a default of 200 gives 150; UNSPECIFIED keeps defaultSize.
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int size = defaultSize;
        if (specMode == MeasureSpec.EXACTLY)
            size = specSize;
        else if (specMode == MeasureSpec.AT_MOST)
            size = Math.min(defaultSize, specSize);
        return size;
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * Fraction of max as a float, so 30 of 120 is 0.25; it is not clamped here.
     */
    private float getRatio() {
        return (progress * 1.0f / max);
    }

    /**
     * Draws the stored float preference "RANDOM" with one decimal, followed by "x", rather than
     * the progress. With a label set, it uses a bolder font and adds two fixed captions above and
     * below the value. Fonts are loaded from assets through this.context on each call.
     */
    public void drawLabel(Canvas canvas) {
        if (!textVisible)
            return;


        textPaint.reset();
        textPaint.setTextSize(labelTextSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // Horizontal center, moved right by the left label padding and left by the right label
        // padding.
        float x = getWidth() / 2 + labelPaddingLeft - labelPaddingRight;
        // Baseline that centers the text box vertically: height 200, text height 40 and bottom 10
        // give 200 - 80 - 10 = 110, and the label paddings then shift it.
        float y = getHeight() - (getHeight() - textHeight) / 2 - fontMetrics.bottom + labelPaddingTop
                - labelPaddingBottom;
        float random = PreferenceHelper.getInstance().getFloat("RANDOM");
        // One decimal place, so 3.46 formats as "3.5"; "10.0" is shortened to "10" below.
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        String p = decimalFormat.format(random);
        if ("10.0".equals(p)){
            p = "10";
        }
        if (labelEmpty) {
            Typeface bold = Typeface.createFromAsset(context.getAssets(), "SF-UI-Display-Medium.otf");
            textPaint.setTypeface(bold);
            canvas.drawText(p + "x", x, y, textPaint);

        } else if (!TextUtils.isEmpty(labelText)) {
            Typeface bold = Typeface.createFromAsset(context.getAssets(),  "SF-UI-Display-Bold.otf");
            textPaint.setTypeface(bold);
            canvas.drawText(p + "x", x, y, textPaint);
            subLabelPaint.reset();
            subLabelPaint.setTextSize(DensityUtils.sp2px(context,15));
            subLabelPaint.setColor(textColor);
            subLabelPaint.setTextAlign(Paint.Align.CENTER);
            Typeface boldsmall = Typeface.createFromAsset(context.getAssets(),  "SF-UI-Display-Semibold.otf");
            subLabelPaint.setTypeface(boldsmall);
            float xSmall = getWidth() / 2;
            // Caption baselines are offset from the main baseline by one text height and by fixed
            // amounts of 40 and 60 pixels, which are not scaled by density.
            float ySmall = getHeight() - (getHeight() - textHeight) / 2 - fontMetrics.bottom - textHeight + 40.0f;
            float ySmall2 = getHeight() - (getHeight() - textHeight) / 2 - fontMetrics.bottom + textHeight - 60.0f ;
            canvas.drawText("UP TO", xSmall, ySmall, subLabelPaint);
            canvas.drawText("VIEWS", xSmall, ySmall2, subLabelPaint);
        }
    }

    public void reset() {
    }

    public void animateToProgress(int toProgress) {
        animateFromZero(toProgress, animDuration);
    }
    public float getCircleCenterX() {
        return circleCenterX;
    }

    public float getCircleCenterY() {
        return circleCenterY;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public float getRadius() {
        return radius;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    /**
     * Percent text when no label is set, so 15 becomes "15%"; otherwise the label itself.
     */
    public String getText() {
        if (labelEmpty)
            return progressPercent + "%";
        else
            return labelText;
    }

    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }

    public void animateFromZero(int progress, int duration) {
        animateFromTo(0, progress, duration);
    }

    public void animateFromTo(int fromProgress, int toProgress, int duration) {
        animateProgress(fromProgress, toProgress, duration, null);
    }

    /**
     * Jumps progress to fromProgress, replaces any running animator and animates integer values to
     * toProgress. Each frame goes through setProgress, so the redraw and the listener run once per
     * frame. The duration also becomes the default for animateToProgress and animateFromCurrent.
     */
    public void animateProgress(int fromProgress, int toProgress, int duration, Animator.AnimatorListener animatorListener) {
        animDuration = duration;
        progress = fromProgress;
        if (valueAnimator != null) { // 清空响应，防止与progress赋值冲突

            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofInt(fromProgress, toProgress);
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // ValueAnimator.ofInt yields Integer values, which are read back through their
                // text form.
                String animatedValue = animator.getAnimatedValue().toString();
                int value = Integer.parseInt(animatedValue);
                setProgress(value);
            }
        });
        // The optional listener is attached only to the new animator, after start.
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
    }



    /**
     * Continues from the current progress using the last duration stored by animateProgress.
     */
    public void animateFromCurrent(int toProgress) {
        animateFromTo(progress, toProgress, animDuration);
    }

    /**
     * Evaluates a one-dimensional cubic Bezier between the animator's start and end values, with
     * two fixed control values, so an ObjectAnimator can wander along one axis.
     */
    public class BezierPointEvaluator implements TypeEvaluator<Float> {

        private Float startControl;
        private Float endControl;

        public BezierPointEvaluator(Float startControl, Float endControl) {
            this.startControl = startControl;
            this.endControl = endControl;
        }
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {

            //源自于三阶贝塞尔曲线公式 p0*(1-t)^3 + 3*p1*t*(1-t)*(1-t) + 3*p2*t*t*(1-t)+ p3*t*t*t
            float p0 = startValue, p3 = endValue, p1 = startControl, p2 = endControl;

            float timeLeft = 1 - fraction;
            // With start 0, controls 100 and 100, and end 0, fraction 0.5 gives 37.5 + 37.5 = 75,
            // so the midpoint bulges toward the controls.
            return p0*timeLeft*timeLeft*timeLeft + 3*p1*fraction*timeLeft*timeLeft + 3*p2*fraction*fraction*timeLeft + p3*fraction*fraction*fraction;
        }
    }

    /**
     * Builds a heart image and runs a 5-second animation. translationY goes from the view height
     * to 0 and alpha from 1 to 0. translationX follows a Bezier from the horizontal center to a
     * random x, with random control points. This view holds no children, so the heart is drawn in
     * the parent's overlay over this view, and leaves it when the animation ends.
     */
    public void spawnFloatingHeart() {

        Context context = getContext();
        ImageView img = new ImageView(context);
        // Math.random() is below 1, so the index stays within the array.
        img.setImageResource(heartIcons[(int) (Math.random() * heartIcons.length)]);
        // The cast and the overlay require this view to be attached to a ViewGroup parent.
        ViewGroup parent = (ViewGroup) getParent();
        parent.getOverlay().add(img);
        // Overlay views are not laid out by the parent, so the image gets its bounds here: at this
        // view's top-left corner, at its drawable's intrinsic size.
        img.layout(getLeft(), getTop(), getLeft() + img.getDrawable().getIntrinsicWidth(), getTop() + img.getDrawable().getIntrinsicHeight());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(img, "alpha", 1f, 0f);

        BezierPointEvaluator evalX = new BezierPointEvaluator((float) (Math.random() * getWidth()),(float) (Math.random() * getWidth()));
        ObjectAnimator bezierX = ObjectAnimator.ofObject(img,  "translationX",evalX, getWidth()/2f, (float) (Math.random() * getWidth()));

        ObjectAnimator translateY = ObjectAnimator.ofFloat(img, "translationY", getHeight(), 0f);

        AnimatorSet set = new AnimatorSet();
        set.play(translateY).with(bezierX).with(alpha);
        set.setDuration(5000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each image on end keeps hearts from piling up in the overlay.
                parent.getOverlay().remove(img);
            }
        });
        set.start();

    }

    @Override // View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas);
        drawLabel(canvas);
    }

    @Override // View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 200dp is the size used when the parent does not give an exact size.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getDisplayMetrics());// 200dp
        int width = measureDimension(widthMeasureSpec, defaultSize);
        int height = measureDimension(heightMeasureSpec, defaultSize);
        // Padding shifts the center: width 600 with left padding 40 and right padding 0 gives (600
        // + 40) / 2 = 320.
        circleCenterX = (width + getPaddingLeft() - getPaddingRight()) / 2f;
        circleCenterY = (height + getPaddingTop() - getPaddingBottom()) / 2f;

        // The radius uses the width and the larger of the horizontal and vertical padding pairs,
        // less half a stroke and the inset. Width 600, no padding, stroke 12 and inset 30 give
        // (600 - 12) / 2 - 30 = 264.
        radius = (width - Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom())
                - strokeWidth) / 2.0f - trackInset;
        // Rebuilt on every measure so the gradient stays centered on the current center.
        shader = new SweepGradient(circleCenterX, circleCenterY, gradientColors, null);
        measured = true;

        setMeasuredDimension(width, height);
    }

    public void setCapRound(boolean capRound) {
        this.capRound = capRound;
        invalidate();
    }

    public void setLabelPaddingBottom(float labelPaddingBottom) {
        this.labelPaddingBottom = labelPaddingBottom;
        invalidate();
    }

    public void setLabelPaddingLeft(float labelPaddingLeft) {
        this.labelPaddingLeft = labelPaddingLeft;
        invalidate();
    }

    public void setLabelPaddingRight(float labelPaddingRight) {
        this.labelPaddingRight = labelPaddingRight;
        invalidate();
    }

    public void setLabelPaddingTop(float labelPaddingTop) {
        this.labelPaddingTop = labelPaddingTop;
        invalidate();
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        labelEmpty = TextUtils.isEmpty(labelText);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setOnChangeListener(ProgressChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Recomputes progressPercent, which sets how many dots are lit, then redraws and notifies the
     * listener.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        progressPercent = (int) (progress * 100f / max);
        invalidate();
        if (onChangeListener != null)
            onChangeListener.onProgressChanged(this.progress, max);
    }

    public void setProgressColor(int color) {
        useGradient = false;
        progressColor = color;
        invalidate();
    }

    /**
     * Before measurement the colors are only stored and onMeasure builds the gradient from them;
     * afterwards a gradient at the known center is built at once.
     */
    public void setProgressColor(int... color) {
        if (measured)
            setShader(new SweepGradient(circleCenterX, circleCenterY, color, null));
        else {
            gradientColors = color;
            useGradient = true;
        }
    }

    public void setProgressColorResource(int color) {
        // Resolves a color resource id and applies it as a solid color, which turns the gradient
        // off.
        setProgressColor(getResources().getColor(color));
    }

    public void setShader(Shader shader) {
        // Any shader passed here becomes the progress paint and turns the gradient flag on.
        useGradient = true;
        this.shader = shader;
        invalidate();
    }

    public void setValueAnimator(ValueAnimator valueAnimator) {
        this.valueAnimator = valueAnimator;
    }
}
