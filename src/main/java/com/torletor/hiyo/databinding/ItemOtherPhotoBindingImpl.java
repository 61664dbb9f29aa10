/*
 * Implements the item_other_photo binding. The constructor collects the layout's views into a
 * three-slot array, puts them into the base class fields and schedules a first rebind. Slot 0 is
 * the root layout, and slots 1 and 2 are the two image views, found by id through sViewsWithIds. A
 * single dirty bit records that a rebind is pending; executeBindings clears it without setting any
 * view property.
 */
package com.torletor.hiyo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

public class ItemOtherPhotoBindingImpl extends ItemOtherPhotoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps view ids to array slots: the image goes to slot 1 and the corner to slot 2, which
    // matches the casts passed to the base constructor.
    sViewsWithIds.put(R.id.iv_item_my_banner_img_mine, 1);
    sViewsWithIds.put(R.id.iv_item_my_banner_corner, 2);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x2 before
   * any binding pass.
   */
  private long mDirtyFlags = -1L;

  public ItemOtherPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 3 sizes the views array for the root plus the two id-mapped image views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemOtherPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundAngleImageFourView) bindings[2]
        , (RoundAngleImageFourView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    // Tags the root with this binding so that a later bind call on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag used; hasPendingBindings reports true until executeBindings resets it
      // to zero.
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
    // BR.album: avatar
    if (BR.album == variableId) {
      setAvatar((OtherUserBean.AvatarDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAvatar(@Nullable OtherUserBean.AvatarDto avatar) {
    this.avatar = avatar;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
