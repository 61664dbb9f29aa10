/*
 * Binds one avatar item to its views: an AvatarsBean supplies the image URL, three visibility
 * flags and a status label, and a ClickCallback receives the bean when the root layout is tapped.
 * Each setter records a dirty bit under the object's lock and requests a rebind. executeBindings
 * later snapshots and clears those bits, reads the bean once and pushes the values through the
 * shared binding adapters. Taps come through PositionClickListener into onItemClick, which reads
 * the current fields at tap time.
 */
package com.torletor.hiyo.databinding;

import callback.ClickCallback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdapters;
import app.binding.UserHomeBindingAdapters;
import app.listener.PositionClickListener;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;

public class ItemAvatarEditLayoutBindingImpl extends ItemAvatarEditLayoutBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the parent layout is found by id, at slot 5 of the bindings array; the views at
        // slots 0 to 4 are the ones whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctl_item_avatar_parent, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemAvatarEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 is mboundView1, 2 avatarImage, 3 editIcon, 4 labelView and 5
        // the parent layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAvatarEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags were only needed to locate the views, so they are reset to null; setRootTag
        // then records this binding on the root view.
        this.avatarImage.setTag(null);
        this.editIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        // Must run after the views and the listener are assigned, because the rebind it requests
        // reads both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x4 is set; that bit lies inside the 0x6
                // view mask, so a full invalidate still refreshes every view and also attaches the
                // listener.
                mDirtyFlags = 0x4L;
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
        // BR.avatarClick is the click handler and BR.avatar is the avatar. Any other id returns false, so the
        // caller knows it was not consumed.
        if (BR.avatarClick == variableId) {
            setClickHandler((ClickCallback) variable);
        }
        else if (BR.avatar == variableId) {
            setAvatar((com.torletor.hiyo.model.EditInfoBean.AvatarsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable ClickCallback ClickHandler) {
        // executeBindings never reads the handler, so bit 0x1 alone repaints nothing; the new
        // handler takes effect at the next tap.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatarClick);
        super.requestRebind();
    }
    @Override
    public void setAvatar(@Nullable com.torletor.hiyo.model.EditInfoBean.AvatarsBean Avatar) {
        this.mAvatar = Avatar;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so a new avatar, null included, refreshes all four
            // views on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.avatar);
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
            // Snapshot and clear under the lock, so a setter racing with this pass sets its bit
            // afresh and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean avatarIsCheckHead = false;
        boolean avatarIsAdd = false;
        java.lang.String avatarStatus = null;
        com.torletor.hiyo.model.EditInfoBean.AvatarsBean avatar = mAvatar;
        java.lang.String avatarImageUrl = null;
        boolean avatarIsAddAvatarImageViewAndroidVisibleViewGONE = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null avatar every value keeps its default: avatarImage gets true (from
                // !false), editIcon and mboundView1 get false, and the URL and status are null.
                if (avatar != null) {
                    // read avatar.isCheckHead
                    avatarIsCheckHead = avatar.isCheckHead();
                    // read avatar.isAdd
                    avatarIsAdd = avatar.isAdd();
                    // read avatar.status
                    avatarStatus = avatar.getStatus();
                    // read avatar.imageUrl
                    avatarImageUrl = avatar.getImageUrl();
                }


                // read !avatar.isAdd
                avatarIsAddAvatarImageViewAndroidVisibleViewGONE = !avatarIsAdd;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // avatarImage and mboundView1 always receive opposite flags; for example, isAdd true
            // gives false to avatarImage and true to mboundView1.
            BindingAdapters.bindVisible(this.avatarImage, avatarIsAddAvatarImageViewAndroidVisibleViewGONE);
            BindingAdapters.loadImageWithPlaceholder(this.avatarImage, avatarImageUrl, null);
            BindingAdapters.bindVisible(this.editIcon, avatarIsCheckHead);
            BindingAdapters.bindVisible(this.mboundView1, avatarIsAdd);

            UserHomeBindingAdapters.bindAvatarState(this.labelView, avatarStatus);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on a full invalidate (bit 0x4)
            // and not on each data change.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        ClickCallback clickHandler = mClickHandler;
        // avatar
        com.torletor.hiyo.model.EditInfoBean.AvatarsBean avatar = mAvatar;



        // A tap with no handler set is dropped.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



            // Passes mAvatar as it stands at tap time, which may be null.
            clickHandler.onClick(avatar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): avatar
        flag 2 (0x4L): null
    flag mapping end*/
}
