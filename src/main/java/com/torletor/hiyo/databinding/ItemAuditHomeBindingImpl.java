/*
 * Fills an audit home list item from a HomeBean: age, nickname, introduction and the first card
 * avatar's image. A click anywhere on the item sends that bean to a ClickCallback. No LiveData is
 * observed, so the views change only when setHomeBean or a full invalidation sets a bit and
 * executeBindings runs. The bits are 0x1 for the click handler, 0x2 for the home bean and 0x8 for
 * a full refresh.
 */
package com.torletor.hiyo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.BR;

import app.binding.BindingAdapters;


import app.listener.PositionClickListener;

public class ItemAuditHomeBindingImpl extends ItemAuditHomeBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so every slot that mapBindings fills is a bound view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemAuditHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, taken from the casts below: 0 is the root, 1 the avatar, 2 the nickname, 3
        // the age and 4 the intro.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAuditHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; accordingly, onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.torletor.hiyo.widget.RoundAngleImageFourView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ageView.setTag(null);
        this.nickNameView.setTag(null);
        this.introView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        // Sets bit 0x8, so the first pass binds the bean views and attaches mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 by itself matches both masks that executeBindings tests, 0xa and 0x8.
                mDirtyFlags = 0x8L;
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
        // Accepts BR.homeClick, BR.home and BR.vm; any other id returns false and stores nothing.
        if (BR.homeClick == variableId) {
            setClickHandler((callback.ClickCallback) variable);
        }
        else if (BR.home == variableId) {
            setHomeBean((com.torletor.hiyo.model.HomeBean) variable);
        }
        else if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.AuditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeBean(@Nullable com.torletor.hiyo.model.HomeBean HomeBean) {
        this.mHomeBean = HomeBean;
        synchronized(this) {
            // 0x2 is part of mask 0xa, so a new bean rebinds the image and all three texts
            // together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.home);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable callback.ClickCallback ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // The click path needs no view update, because onItemClick reads mClickHandler at the
            // moment of the click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.AuditViewModel ViewModel) {
        // Only stores the value. No bit is set, and executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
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
            // The bits are taken and zeroed under the lock, so a bean set during this pass marks
            // the binding for another pass.
            mDirtyFlags = 0;
        }
        com.torletor.hiyo.model.HomeBean homeBean = mHomeBean;
        java.lang.String homeBeanAge = null;
        java.lang.String homeBeanIntroduction = null;
        com.torletor.hiyo.model.HomeBean.CardAvatarsBean userInfo = null;
        int homeBeanGetAge = 0;
        java.util.List<com.torletor.hiyo.model.HomeBean.CardAvatarsBean> homeBeanCardAvatars = null;
        java.lang.String homeBeanNickName = null;

        // 0xa means a home-bean change (0x2) or a full refresh (0x8). With a null bean the age
        // text still becomes "0", because the default 0 is formatted by String.valueOf, while the
        // other three texts stay null.
        if ((dirtyFlags & 0xaL) != 0) {
            if(homeBean != null) {
                // read homeBean.age
                homeBeanGetAge = homeBean.getAge();
                // read homeBean.introduction
                homeBeanIntroduction = homeBean.getIntroduction();
                // read homeBean.cardAvatars
                homeBeanCardAvatars = homeBean.getCardAvatars();
                // read homeBean.nickName
                homeBeanNickName = homeBean.getNickName();
            }


            // read String.valueOf(homeBean.age)
            homeBeanAge = java.lang.String.valueOf(homeBeanGetAge);
            // Only the first avatar is used. For example, a list of three uses index 0; a null or
            // empty list leaves userInfo null, so the image call below receives a null URL.
            if (homeBeanCardAvatars != null && !homeBeanCardAvatars.isEmpty()) {

                // read homeBean.cardAvatars[0]
                userInfo = homeBeanCardAvatars.get(0);
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // All four views update together under one mask, so a new bean never leaves old text
            // next to a new image.
            BindingAdapters.loadImageWithPlaceholder(this.avatarView, userInfo == null ? null : userInfo.getImageUrl(), null);
            BindingAdapters.bindText(this.ageView, homeBeanAge);
            BindingAdapters.bindText(this.nickNameView, homeBeanNickName);
            BindingAdapters.bindText(this.introView, homeBeanIntroduction);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The root's listener is set only on a full refresh, because mCallback2 is created
            // once and never replaced.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    /**
     * Reads the handler and the bean when the click happens. The bean passed along may be null,
     * and nothing happens if the handler is null.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // clickHandler
        callback.ClickCallback clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // homeBean
        com.torletor.hiyo.model.HomeBean homeBean = mHomeBean;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClick(homeBean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): homeBean
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
