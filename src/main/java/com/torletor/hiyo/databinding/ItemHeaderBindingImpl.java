/*
 * Fills a header item from a LikeBean: a click target URL on the inner layout, a rounded icon with
 * its visited flag, a count text and a title. setLike stores the bean, marks a dirty bit and
 * requests a rebind. executeBindings reads every field of the bean once and pushes them through
 * the binding adapters. There is no click callback, because the click behaviour comes from the
 * bean's goto URL.
 */
package com.torletor.hiyo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.hiyo.BR;

import app.binding.BindingAdapters;
import app.binding.UserHomeBindingAdapters;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all five slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the outer root, 1 rootLayout, 2 iconView, 3 mboundView3 (the count text) and
        // 4 titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.torletor.hiyo.widget.RoundAngleImageViewCorner) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask, so a full invalidate refreshes every view in one pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.like is the like bean. Other ids return false.
        if (BR.like == variableId) {
            setLike((com.torletor.hiyo.model.ChatPageBean.LikeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLike(@Nullable com.torletor.hiyo.model.ChatPageBean.LikeBean Like) {
        this.mLike = Like;
        synchronized(this) {
            // Bit 0x1 is also in the 0x3 mask, so a new like, null included, refreshes all four
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.like);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so that a bit set during this pass triggers
            // another one.
            mDirtyFlags = 0;
        }
        java.lang.String likeText = null;
        java.lang.String likeImgUrl = null;
        boolean likeIsCheckVisited = false;
        java.lang.String likeNum = null;
        com.torletor.hiyo.model.ChatPageBean.LikeBean like = mLike;
        java.lang.String likeGotoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null like, every adapter receives null, and loadCornerImage receives
                // false for the visited flag.
                if (like != null) {
                    // read like.text
                    likeText = like.getText();
                    // read like.imgUrl
                    likeImgUrl = like.getImgUrl();
                    // read like.isCheckVisited
                    likeIsCheckVisited = like.isCheckVisited();
                    // read like.num
                    likeNum = like.getNum();
                    // read like.gotoUrl
                    likeGotoUrl = like.getGotoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The goto URL is bound to rootLayout at slot 1, not to the outer root mboundView0.
            BindingAdapters.setGotoUrlOnClick(this.rootLayout, likeGotoUrl);
            BindingAdapters.loadCornerImage(this.iconView, likeImgUrl, likeIsCheckVisited);
            // The count goes through a separate number-text adapter rather than bindText.
            UserHomeBindingAdapters.bindNumText(this.mboundView3, likeNum);
            BindingAdapters.bindText(this.titleView, likeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): like
        flag 1 (0x2L): null
    flag mapping end*/
}
