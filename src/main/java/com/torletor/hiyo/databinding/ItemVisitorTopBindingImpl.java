/*
 * Concrete binding for a visitor row made of a root ConstraintLayout, a rounded avatar image and a
 * CheckBox. The listener and user setters store their input, set a bit in mDirtyFlags and request
 * a rebind. executeBindings then snapshots and clears the flags, reads avatarGif, isChecked and
 * checkVisited from the message user, and hands them to BindingAdapters. Clicks on the root go
 * through a PositionClickListener built with this object; its onItemClick fetches the current
 * listener and user at click time and forwards the user.
 */
package com.torletor.hiyo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.hiyo.BR;

import app.binding.BindingAdapters;
import app.listener.PositionClickListener;

public class ItemVisitorTopBindingImpl extends ItemVisitorTopBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x2 marks the message user, 0x4 the listener and 0x8 a full invalidation. The field is
     * only touched under the instance lock.
     */
    private long mDirtyFlags;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.torletor.hiyo.widget.RoundAngleImageViewCorner mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemVisitorTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are mapped: index 0 is the root, 1 the avatar and 2 the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVisitorTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.torletor.hiyo.widget.RoundAngleImageViewCorner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, leaving only 0x8. That bit matches
                // both the 0x8 and 0xa masks, so every view is rewritten.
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
        // Keys vm, msgUsers and itemclik map to the three setters. Any other id returns false, and
        // a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel) variable);
        }
        else if (BR.msgUsers == variableId) {
            setMsgUser((com.torletor.hiyo.model.VisitorBean.VisitorMsgBean.MsgUsersBean) variable);
        }
        else if (BR.itemclik == variableId) {
            setListener((callback.ClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable callback.ClickCallback Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Neither mask tested in executeBindings (0x8, 0xa) contains 0x4, so a listener change
            // alone updates no view; onItemClick reads mListener when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemclik);
        super.requestRebind();
    }
    @Override
    public void setMsgUser(@Nullable com.torletor.hiyo.model.VisitorBean.VisitorMsgBean.MsgUsersBean MsgUser) {
        this.mMsgUser = MsgUser;
        synchronized(this) {
            // With only this bit set, 0x2 & 0xa = 0x2, so the avatar and checkbox are rewritten.
            // 0x2 & 0x8 = 0, so the click listener is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.msgUsers);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel ViewModel) {
        // Stores the value only: no dirty bit is set and no rebind is requested.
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
            // Copying and clearing in one locked step means a setter running during this pass sets
            // a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the adapters when the user is null: no image source, unchecked, and
        // visited false.
        java.lang.String msgUserAvatarGif = null;
        boolean msgUserIsChecked = false;
        boolean msgUserCheckVisited = false;
        // Read once into a local so the whole pass uses one user even if setMsgUser runs at the
        // same time.
        com.torletor.hiyo.model.VisitorBean.VisitorMsgBean.MsgUsersBean msgUser = mMsgUser;

        if ((dirtyFlags & 0xaL) != 0) {
                if (msgUser != null) {
                    // read msgUser.avatarGif
                    msgUserAvatarGif = msgUser.getAvatarGif();
                    // read msgUser.isChecked()
                    msgUserIsChecked = msgUser.isChecked();
                    // read msgUser.checkVisited
                    msgUserCheckVisited = msgUser.isCheckVisited();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The visited flag feeds both the image call and the checkbox visibility adapter.
            BindingAdapters.loadCornerImage(this.mboundView1, msgUserAvatarGif, msgUserCheckVisited);
            BindingAdapters.bindChecked(this.mboundView2, msgUserIsChecked);
            BindingAdapters.bindVisible(this.mboundView2, msgUserCheckVisited);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // msgUser
        com.torletor.hiyo.model.VisitorBean.VisitorMsgBean.MsgUsersBean msgUser = mMsgUser;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        callback.ClickCallback listener = mListener;

        // Forwards only when a listener is set, and the user passed on may still be null. sourceId
        // and the clicked view are not used.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onClick(msgUser);
        }
    }
}
