/*
 * Fills a chat-interest item from an InterestsBean: the rounded avatar image with its visited
 * flag, the red-flag visibility and the nickname. It also forwards the bean to a ClickCallback
 * when the root layout is tapped. The interest and callback setters mark dirty bits under the lock
 * and request a rebind, and executeBindings clears those bits and applies only what changed. The
 * view model setter stores its value and does nothing more. Taps go from PositionClickListener to
 * onItemClick, which reads the current interest and callback.
 */
package com.torletor.hiyo.databinding;

import com.torletor.hiyo.BR;

import callback.ClickCallback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdapters;
import app.listener.PositionClickListener;

public class ItemChatInterestBindingImpl extends ItemChatInterestBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four slots are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemChatInterestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root layout, 1 avatarView, 2 redFlagView and 3 nickNameView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChatInterestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torletor.hiyo.widget.RoundAngleImageViewCorner) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.redFlagView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet it lies in both the 0x9 view mask and the 0x8 listener
                // mask, so one full pass refreshes everything.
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
        // BR.itemclik is the callback, BR.interest the interest and BR.vm the view model. Unknown ids return false.
        if (BR.itemclik == variableId) {
            setCallback((ClickCallback) variable);
        }
        else if (BR.interest == variableId) {
            setInterest((com.torletor.hiyo.model.ChatPageBean.InterestsBean) variable);
        }
        else if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInterest(@Nullable com.torletor.hiyo.model.ChatPageBean.InterestsBean Interest) {
        this.mInterest = Interest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.interest);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable ClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 is in neither mask, so a new callback schedules a pass that updates no view;
            // the callback is read again at tap time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemclik);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.ChatViewModel ViewModel) {
        // Stores the view model only: no dirty bit, no notification and no rebind, and
        // executeBindings never reads it.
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
            // Taking and clearing the bits under the lock means a concurrent setter's bit survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean interestIsRedFlag = false;
        com.torletor.hiyo.model.ChatPageBean.InterestsBean interest = mInterest;
        java.lang.String interestNickName = null;
        java.lang.String interestAvatarGif = null;
        boolean interestIsCheckVisited = false;

        // 0x9 combines the interest bit (0x1) and the full-invalidate bit (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null interest, loadCornerImage gets a null URL and false, bindVisible
                // gets false and bindText gets null.
                if (interest != null) {
                    // read interest.isRedFlag
                    interestIsRedFlag = interest.isRedFlag();
                    // read interest.nickName
                    interestNickName = interest.getNickName();
                    // read interest.avatarGif
                    interestAvatarGif = interest.getAvatarGif();
                    // read interest.isCheckVisited
                    interestIsCheckVisited = interest.isCheckVisited();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.loadCornerImage(this.avatarView, interestAvatarGif, interestIsCheckVisited);
            BindingAdapters.bindVisible(this.redFlagView, interestIsRedFlag);
            BindingAdapters.bindText(this.nickNameView, interestNickName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes, so it is attached only on a full invalidate.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // interest
        com.torletor.hiyo.model.ChatPageBean.InterestsBean interest = mInterest;
        // callback
        ClickCallback callback = mCallback;



        // With no callback the tap is dropped.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            // Hands over mInterest as read at tap time, which may be null.
            callback.onClick(interest);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: interest
        0x4L: callback
        0x8L: null
    flag mapping end*/
}
