/*
 * Shows a user topic's image in a rounded avatar view inside a LinearLayout root. setUserTopic
 * stores the topic, marks a dirty bit under the lock and requests a rebind. executeBindings clears
 * the bits, reads the image URL and hands it to the shared image loader. Nothing is clickable
 * here.
 */
package com.torletor.hiyo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.hiyo.BR;

import app.binding.BindingAdapters;

public class ItemOtherDynamicBindingImpl extends ItemOtherDynamicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOtherDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the LinearLayout root and 1 is avatarView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOtherDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torletor.hiyo.widget.RoundAngleImageViewCorner) bindings[1]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask, so a full invalidate reloads the image.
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
        // BR.post is the user topic. Other ids return false.
        if (BR.post == variableId) {
            setUserTopic((com.torletor.hiyo.model.OtherUserBean.UserTopicDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserTopic(@Nullable com.torletor.hiyo.model.OtherUserBean.UserTopicDto UserTopic) {
        this.mUserTopic = UserTopic;
        synchronized(this) {
            // Bit 0x1 is also in the 0x3 mask, so any new topic, null included, reloads the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.post);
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
            // Clearing the bits under the lock keeps a concurrent setter's bit for the next pass.
            mDirtyFlags = 0;
        }
        com.torletor.hiyo.model.OtherUserBean.UserTopicDto userTopic = mUserTopic;
        java.lang.String userTopicImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null topic the URL stays null and is still passed to the loader.
                if (userTopic != null) {
                    // read userTopic.imageUrl
                    userTopicImageUrl = userTopic.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder argument is null.
            BindingAdapters.loadImageWithPlaceholder(this.avatarView, userTopicImageUrl, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userTopic
        flag 1 (0x2L): null
    flag mapping end*/
}
