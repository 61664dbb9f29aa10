/*
 * Places circular image views in a fan: the first child at the center of the layout and the others
 * along the upper half of a circle of the given radius. addImages creates the views and loads
 * their images with Glide. onMeasure records the measured size, and onLayout repositions every
 * child from it, replacing the LinearLayout placement.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形图片布局
 */
public class CircleImageLayout extends LinearLayout{
    private int radius;
    private CircleImageView centerImage;
    //子view所在的坐标
    private int childCenterX,childCenterY,childCount;
    //整个grid的宽高
    private int layoutWidth,layoutHeight;
    //小圆形布局旋转角度
    private double angle = -270;
    private List<de.hdodenhof.circleimageview.CircleImageView> imageViews=new ArrayList<>();

    public CircleImageLayout(Context context) {
        this(context,null);
    }

    public CircleImageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleImageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds num + 1 image views, each 50dp square, so urls needs at least num + 1 entries; the
     * first one added becomes the center image.
     */
    public void addImages(int num, int radius,List<String> urls){
        this.radius=radius;
        for (int i = 0; i < num+1; i++) {
            de.hdodenhof.circleimageview.CircleImageView iv=new de.hdodenhof.circleimageview.CircleImageView(getContext());
            addView(iv,DensityUtils.dip2px(Utils.getApp(),50),DensityUtils.dip2px(Utils.getApp(),50));
            Glide.with(getContext()).load(urls.get(i)).into(iv);
            imageViews.add(iv);
        }
    }

    /**
     * 布局位置操作
     */
    public void layoutChildren(){
        childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getWidth();
            int childHeight = childView.getHeight();

            if (i==0){
                //中心圆图片的坐标
                childCenterX = layoutWidth/2;
                childCenterY= layoutHeight/2;
            }
            else {

                // The other children are spaced by an integer step of 180 / (childCount - 1)
                // degrees starting at 180, so 5 children get the angles 180, 135, 90 and 45.
                angle = 180-(i-1)* (180/(childCount-1));
                childCenterX = (int) (layoutWidth/2+(radius*Math.cos(Math.toRadians(angle))));
                // y subtracts the sine because screen y grows downward, so the fan opens above the
                // center; radius 100 at 90 degrees puts a child 100 px above it.
                childCenterY=(int) (layoutHeight/2-(radius*Math.sin(Math.toRadians(angle))));
            }
            // Each child is centered on its point using the size from LinearLayout's own pass.
            int l = childCenterX -(childView.getWidth()/2);
            int t = childCenterY-(childView.getHeight()/2);
            int r = childCenterX+ (childView.getWidth()/2);
            int b = childCenterY+ (childView.getHeight()/2);
            //布局孩子！
            childView.layout(l,t,r,b);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after LinearLayout's layout so these positions replace it.
        layoutChildren();
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();
    }
    public void setRadius(int r){
        // Takes effect on the next layout pass.
        this.radius = r;
    }

}
