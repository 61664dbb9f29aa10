/*
 * Stand-in for viewpagerindicator (com.zhpan.indicator.option.IndicatorOptions): how the
 * indicator draws its sliders. Only the members the app calls.
 */
package com.zhpan.indicator.option;

public class IndicatorOptions {

    private int indicatorStyle;
    private int slideMode;
    private int pageSize;
    private int normalSliderColor;
    private int checkedSliderColor;
    private float sliderGap;
    private float sliderHeight;
    private float normalSliderWidth;
    private float checkedSliderWidth;

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    /**
     * Stored but never read in this stub, whereas the library's indicator uses the slide mode to
     * choose how the checked slider moves between pages.
     */
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        normalSliderColor = normalColor;
        checkedSliderColor = checkedColor;
    }

    public int getNormalSliderColor() {
        return normalSliderColor;
    }

    public int getCheckedSliderColor() {
        return checkedSliderColor;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public float getSliderHeight() {
        return sliderHeight;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        normalSliderWidth = normalWidth;
        checkedSliderWidth = checkedWidth;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }
}
