/*
 * Draws an LED-style frame around the view's edges and blinks a ring of dots along it. onLayout
 * rebuilds four rectangular paths from the current size and stroke dimensions, then calls
 * buildDots. buildDots walks the annulus path with PathMeasure and keeps points that lie on its
 * straight edges. onDraw strokes the paths in layer order and fills the dots in two alternating
 * colors, which swap each time flashRunnable toggles flashOn. The runnable reposts itself every
 * duration milliseconds; attaching to a window starts it and detaching stops it.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.torletor.hiyo.R;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtils2;

public class LEDMoveView extends View {
    // 路径
    private Path outerPath;
    /**
     * Rounded ring along the middle of the outer band; the dots are placed on it.
     */
    private Path annulusPath;
    /**
     * Thin rounded line along the inner edge of the outer band.
     */
    private Path centerPath;
    /**
     * Rectangle just inside the outer band, stroked with a shadow and corner rounding.
     */
    private Path innerPath;

    /**
     * Width of the outer band; every path is inset from the view edge by an amount based on it.
     */
    private float outerStroke;
    private float annulusStroke;
    private float centerStroke;
    private float innerStroke;
    /**
     * Size of the annulus corner curves; it also sets where the first dot goes and how far dots
     * must stay from the corners.
     */
    private float annulusCorner;
    private float innerCorner;
    private float innerShadowRadius;
    private float circleRadius;
    /**
     * Gap between the edges of neighbouring dots; their centres are this plus one diameter apart.
     */
    private float circleInterval;

    @ColorInt private int outColor;
    @ColorInt private int annulusColor;
    @ColorInt private int centerColor;
    @ColorInt private int innerColor;
    @ColorInt private int innerShadowColor;
    @ColorInt private int colorHigh;
    @ColorInt private int colorHighShadow;
    @ColorInt private int colorLow;
    @ColorInt private int colorLowShadow;
    // 指示高低灯
    private boolean flashOn = true;
    /**
     * Blink period in milliseconds, read from attributes with a default of 500.
     */
    private long duration;
    private Paint paint;
    /**
     * Softens the annulus stroke; its radius is 2 dp converted to pixels.
     */
    private BlurMaskFilter blurFilter;
    /**
     * Rounds innerPath's square corners; it is built once at construction, so later changes to
     * innerStroke or centerStroke do not alter it.
     */
    private CornerPathEffect cornerEffect;
    private Runnable flashRunnable;
    /**
     * Bound to the looper of the thread that constructs the view; it runs flashRunnable.
     */
    private Handler handler;
    /**
     * Rebuilt on every layout in path order, and that order decides which dots alternate.
     */
    private List<Dot> dots;

    /**
     * Centre and radius of one LED in view coordinates.
     */
    public static class Dot {
        public float x;
        public float y;
        public float radius;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getRadius() {
            return radius;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }

    public LEDMoveView(Context context) {
        this(context,null);
    }

    public LEDMoveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LEDMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LEDMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fills dots by walking the closed annulus path. The walk starts past the top-left corner
     * curve, taken as a quarter circle of radius annulusCorner, plus one dot radius. Each accepted
     * point advances the walk by one centre spacing. Each rejected point, on a corner or too near
     * one, advances it by 1 px until the walk reaches the next straight edge.
     */
    private void buildDots() {
        // Cleared first, because layout can run many times.
        dots.clear();
        // Measured as closed, so the length covers the whole loop.
        PathMeasure pathMeasure = new PathMeasure(annulusPath,true);
        float[] coords = new float[2];
        // 路径长度
        float pathLength = pathMeasure.getLength();
        // 起点距离
        float startOffset=  annulusCorner*3.1415925F/2 + circleRadius;
        // 间隔距离
        float interval = circleInterval + circleRadius*2;
        float currentLength = startOffset;
        // Ends once the walk passes the total length, so the loop stops even when no point is
        // valid.
        while (currentLength<= pathLength){
            // 获取某点位置
            pathMeasure.getPosTan(currentLength, coords, null);
            if(isValidDotPosition(coords[0],coords[1])){
                LEDMoveView.Dot dot = new LEDMoveView.Dot();
                dot.setX(coords[0]);
                dot.setY(coords[1]);
                dot.setRadius(circleRadius);
                dots.add(dot);
                currentLength+= interval;
            }else{
                currentLength += 1;
            }
        }
    }

    /**
     * Shared by every constructor: sets up the drawing objects and the blink runnable, then reads
     * the styled attributes, with a default for each one not set.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        handler = new Handler();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        outerPath = new Path();
        annulusPath = new Path();
        centerPath = new Path();
        innerPath = new Path();
        dots = new ArrayList<>();
        flashOn = true;
        flashRunnable = new Runnable() {
            @Override
            public void run() {
                flashOn = !flashOn;
                // 界面闪烁
                invalidate();
                // Reposts itself, so blinking continues until stop removes the pending post.
                handler.postDelayed(this, duration);
            }
        };

        // 模糊效果
        float density = context.getResources().getDisplayMetrics().density;
        blurFilter = new BlurMaskFilter(2 * density, BlurMaskFilter.Blur.NORMAL);
        // 获取自定义属性集合
        TypedArray  mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LEDMoveView, defStyleAttr, defStyleRes);
        duration = mTypedArray.getInteger(R.styleable.LEDMoveView_ledstv_duration,500);
        outerStroke = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_outerStroke, DensityUtils2.dpToPx(context,10.0));
        annulusStroke = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_annulusStroke, DensityUtils2.dpToPx(context,4.0));
        annulusCorner = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_annulusCorner, DensityUtils2.dpToPx(context,5.0));
        centerStroke = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_centerStroke, DensityUtils2.dpToPx(context,1.0));
        innerStroke = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_innerStroke, DensityUtils2.dpToPx(context,1.5));
        innerShadowRadius = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_innerShadowRadius, DensityUtils2.dpToPx(context,8.0));
        innerCorner = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_innerCorner, DensityUtils2.dpToPx(context,4.0));
        circleRadius = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_circleRadius, DensityUtils2.dpToPx(context,3.0));
        circleInterval = mTypedArray.getDimension(R.styleable.LEDMoveView_ledstv_circleInterval, DensityUtils2.dpToPx(context,8.0));
        outColor = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_outColor, ContextCompat.getColor(context,R.color.color_2c1f65));
        centerColor = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_centerColor,ContextCompat.getColor(context,R.color.color_efdaff));
        annulusColor = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_annulusColor, ContextCompat.getColor(context,R.color.color_9a9dff));
        colorHigh = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_colorHigh, ContextCompat.getColor(context,R.color.color_fee131));
        colorHighShadow = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_colorHighShadow, ContextCompat.getColor(context,R.color.color_999795ff));
        colorLow = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_colorLow, ContextCompat.getColor(context,R.color.colorWhite));
        colorLowShadow = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_colorLowShadow, ContextCompat.getColor(context,R.color.color_99908eff));
        innerColor = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_innerColor, ContextCompat.getColor(context,R.color.color_7971fb));
        innerShadowColor = mTypedArray.getColor(R.styleable.LEDMoveView_ledstv_innerShadowColor,ContextCompat.getColor(context,R.color.color_7971fb));
        // Returns the TypedArray to its pool; no attribute may be read after this.
        mTypedArray.recycle();
        // The radius is the inner stroke width plus one more innerStroke; innerStroke 4.5 and
        // centerStroke 3 give a 12 px radius on a 7.5 px stroke.
        cornerEffect = new CornerPathEffect(innerStroke * 2 + centerStroke);
    }

    /**
     * 判断点是否合法：位于上下边或左右边，且不落在圆角上
     */
    private boolean isValidDotPosition(float x, float y) {
        // 判断点是否在上下边上符合条件
        boolean isInRangeVertical = ((y == outerStroke / 2 || y == getHeight() - outerStroke / 2) &&
                (x - circleRadius >= annulusCorner + outerStroke / 2) &&
                (x + circleRadius <= getWidth() - outerStroke / 2 - annulusCorner));

        // 判断点是否在左右边上符合条件
        boolean isInRangeHorizontal = ((x == outerStroke / 2 || x == getWidth() - outerStroke / 2) &&
                (y - circleRadius >= annulusCorner + outerStroke / 2) &&
                (y + circleRadius <= getHeight() - outerStroke / 2 - annulusCorner));

        // A point counts only if it lies exactly on a straight edge line of the annulus path,
        // outerStroke / 2 from a view edge, and the whole dot clears the corner curves; on a 300
        // px wide view with outerStroke 30, corner 15 and radius 9, top-edge centres must lie
        // between 39 and 261.
        return isInRangeVertical || isInRangeHorizontal;

    }


    public int getAnnulusColor() {
        return annulusColor;
    }

    public float getAnnulusCorner() {
        return annulusCorner;
    }

    public float getAnnulusStroke() {
        return annulusStroke;
    }

    public int getCenterColor() {
        return centerColor;
    }

    public float getCenterStroke() {
        return centerStroke;
    }

    public float getCirCleInterval() {
        return circleInterval;
    }

    public float getCirCleRadius() {
        return circleRadius;
    }


    public int getColorHigh() {
        return colorHigh;
    }

    public int getColorHighShadow() {
        return colorHighShadow;
    }

    public int getColorLow() {
        return colorLow;
    }

    public int getColorLowShadow() {
        return colorLowShadow;
    }

    public long getDuration() {
        return duration;
    }

    public int getInnerColor() {
        return innerColor;
    }

    public float getInnerCorner() {
        return innerCorner;
    }

    public int getInnerShadowColor() {
        return innerShadowColor;
    }

    public float getInnerShadowRadius() {
        return innerShadowRadius;
    }

    public float getInnerStroke() {
        return innerStroke;
    }

    public int getOutColor() {
        return outColor;
    }

    public float getOuterStroke() {
        return outerStroke;
    }

    /**
     * Clears any pending post first, so repeated calls leave a single running loop; the first
     * toggle comes one duration later.
     */
    public void start(){
        stop();
        handler.postDelayed(flashRunnable,duration);
    }

    /**
     * Removes every pending post of flashRunnable; flashOn keeps its last value.
     */
    public void stop(){
        handler.removeCallbacks(flashRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Blinking runs only while attached, so a detached view has no runnable waiting on the
        // handler.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
    /**
     * The draw order sets the overlap: innerPath first, so the outer band and the center line
     * paint over its outer part, then the ring and the dots on top. paint.reset clears the shadow,
     * path effect and mask filter between layers.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 内侧圈
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(innerColor);
        // 圆角
        paint.setPathEffect(cornerEffect);
        // The stroke is as wide as centerStroke plus innerStroke, matching the inset onLayout uses
        // for innerPath.
        paint.setStrokeWidth(centerStroke+innerStroke);
        // 阴影效果
        paint.setShadowLayer(innerShadowRadius, 0, 0, innerShadowColor);
        canvas.drawPath(innerPath, paint);

        // 外层圈
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(outColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outerStroke+centerStroke);
        canvas.drawPath(outerPath, paint);
        // 中间框
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(centerColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(centerStroke);
        canvas.drawPath(centerPath, paint);
        // 内环

        paint.setColor(annulusColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(annulusStroke);
        paint.setMaskFilter(blurFilter); // 设置模糊效果
        canvas.drawPath(annulusPath, paint);
        // 绘制 LED 灯
        if (!dots.isEmpty()) {
            // Filled with a zero stroke, so each circle is exactly its radius.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setMaskFilter(null); // 取消模糊效果
            for (int i = 0; i < dots.size(); i++) {
                Dot dot = dots.get(i);
                boolean isEven = i % 2 == 0;
                // Adjacent dots get opposite colors and every toggle swaps them: with flashOn
                // true, even indexes use colorHigh and odd ones colorLow, and with flashOn false
                // it is the reverse.
                boolean shouldHighlight = isEven != flashOn;
                if (shouldHighlight) {
                    paint.setColor(colorLow);
                    // The 4 px shadow radius is fixed and not scaled by density.
                    paint.setShadowLayer(4f, 0f, 0f, colorLowShadow);
                } else {
                    paint.setColor(colorHigh);
                    paint.setShadowLayer(4f, 0f, 0f, colorHighShadow);
                }
                canvas.drawCircle(dot.getX(), dot.getY(), dot.getRadius(), paint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 重新布局时清除旧路径
        innerPath.reset();
        outerPath.reset();
        centerPath.reset();
        annulusPath.reset();
        // An inset of outerStroke plus half the stroke width puts the stroke's outer edge exactly
        // outerStroke from the view edge.
        float innerHalfWidth = (innerStroke+centerStroke) / 2.0f;
        // 内外边框，更新四个顶点坐标
        innerPath.moveTo(innerHalfWidth+outerStroke,innerHalfWidth+outerStroke);
        innerPath.lineTo(getWidth()-outerStroke-innerHalfWidth,innerHalfWidth+outerStroke);
        innerPath.lineTo(getWidth()-outerStroke-innerHalfWidth, getHeight()-outerStroke-innerHalfWidth);
        innerPath.lineTo(innerHalfWidth+outerStroke, getHeight()-outerStroke-innerHalfWidth);
        innerPath.close();
        // 配置外圈效果，
        float outerHalfWidth = (outerStroke+centerStroke) / 2.0f;
        // An inset of half the stroke width makes the stroke run from the view edge to outerStroke
        // plus centerStroke; with outerStroke 30 and centerStroke 3 it covers 0 to 33 px.
        outerPath.moveTo(outerHalfWidth, outerHalfWidth);
        outerPath.lineTo(getWidth()-outerHalfWidth, outerHalfWidth);
        outerPath.lineTo(getWidth()-outerHalfWidth, getHeight()-outerHalfWidth);
        outerPath.lineTo(outerHalfWidth, getHeight()-outerHalfWidth);
        outerPath.close();
        //配置中间细线，
        float centerHalfWidth = centerStroke/ 2.0f;
        // 中间框的实际位置
        float actualMiddleRectOffset = outerStroke+centerHalfWidth;
        // With those numbers the line is centred at 31.5 px and covers 30 to 33 px, the inner part
        // of the outer band; each corner is a quadratic curve bent toward the square corner point
        // and reaching innerCorner along each side.
        centerPath.moveTo(actualMiddleRectOffset, actualMiddleRectOffset+innerCorner);
        centerPath.quadTo(actualMiddleRectOffset, actualMiddleRectOffset, actualMiddleRectOffset+innerCorner, actualMiddleRectOffset);
        centerPath.lineTo(getWidth()-actualMiddleRectOffset-innerCorner, actualMiddleRectOffset);
        centerPath.quadTo(getWidth()-actualMiddleRectOffset, actualMiddleRectOffset, getWidth()-actualMiddleRectOffset, actualMiddleRectOffset+innerCorner);
        centerPath.lineTo(getWidth()-actualMiddleRectOffset, getHeight()-actualMiddleRectOffset-innerCorner);
        centerPath.quadTo(getWidth()-actualMiddleRectOffset, getHeight()-actualMiddleRectOffset,  getWidth()-actualMiddleRectOffset-innerCorner, getHeight()-actualMiddleRectOffset);
        centerPath.lineTo(actualMiddleRectOffset+innerCorner, getHeight()-actualMiddleRectOffset);
        centerPath.quadTo(actualMiddleRectOffset, getHeight()-actualMiddleRectOffset, actualMiddleRectOffset, getHeight()-actualMiddleRectOffset-innerCorner);
        centerPath.close();

        // 内环，位于外边框宽度的一半处
        float actualOffset = outerStroke/2f;
        // Starts on the left edge just below the top-left corner, so the path opens with the
        // corner curve that buildDots skips; the inset of outerStroke / 2 is the same value
        // isValidDotPosition checks against.
        annulusPath.moveTo(actualOffset, actualOffset + annulusCorner);
        annulusPath.quadTo(actualOffset, actualOffset, actualOffset + annulusCorner, actualOffset);
        annulusPath.lineTo(getWidth() - actualOffset - annulusCorner, actualOffset);
        annulusPath.quadTo(getWidth() - actualOffset, actualOffset, getWidth() - actualOffset, actualOffset + annulusCorner);
        annulusPath.lineTo(getWidth() - actualOffset, getHeight() - actualOffset - annulusCorner);
        annulusPath.quadTo(getWidth() - actualOffset, getHeight() - actualOffset, getWidth() - actualOffset - annulusCorner, getHeight() - actualOffset);
        annulusPath.lineTo(actualOffset + annulusCorner, getHeight() - actualOffset);
        annulusPath.quadTo(actualOffset, getHeight() - actualOffset, actualOffset, getHeight() - actualOffset - annulusCorner);
        annulusPath.close();

        // 计算 LED 灯圆点坐标

        buildDots();

    }


    /**
     * Setters only store the value and trigger no redraw or layout; geometry changes reach the
     * paths and dots at the next onLayout, and colors show at the next draw.
     */
    public void setAnnulusColor(int annulusColor) {
        this.annulusColor = annulusColor;
    }

    public void setAnnulusCorner(float annulusCorner) {
        this.annulusCorner = annulusCorner;
    }

    public void setAnnulusStroke(float annulusStroke) {
        this.annulusStroke = annulusStroke;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public void setCenterStroke(float centerStroke) {
        this.centerStroke = centerStroke;
    }

    public void setCirCleInterval(float circleInterval) {
        this.circleInterval = circleInterval;
    }

    public void setCirCleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }


    public void setColorHigh(int colorHigh) {
        this.colorHigh = colorHigh;
    }

    public void setColorHighShadow(int colorHighShadow) {
        this.colorHighShadow = colorHighShadow;
    }

    public void setColorLow(int colorLow) {
        this.colorLow = colorLow;
    }

    public void setColorLowShadow(int colorLowShadow) {
        this.colorLowShadow = colorLowShadow;
    }

    /**
     * Takes effect the next time flashRunnable reposts, or at the next start.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
    }

    public void setInnerCorner(float innerCorner) {
        this.innerCorner = innerCorner;
    }

    public void setInnerShadowColor(int innerShadowColor) {
        this.innerShadowColor = innerShadowColor;
    }

    public void setInnerShadowRadius(float innerShadowRadius) {
        this.innerShadowRadius = innerShadowRadius;
    }

    public void setInnerStroke(float innerStroke) {
        this.innerStroke = innerStroke;
    }

    public void setOutColor(int outColor) {
        this.outColor = outColor;
    }

    public void setOuterStroke(float outerStroke) {
        this.outerStroke = outerStroke;
    }
}
