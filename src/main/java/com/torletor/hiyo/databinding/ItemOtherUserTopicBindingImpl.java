/*
 * Implements the item_other_user_topic binding, which holds one corner image view and a private
 * reference to the root LinearLayout. The constructor maps the views into a two-slot array, with
 * the root at slot 0 and the id-mapped image at slot 1. It then clears the root's tag, tags the
 * root with this binding and requests a first rebind. The dirty state is a single bit, which
 * executeBindings clears without updating any view.
 */
package com.torletor.hiyo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

public class ItemOtherUserTopicBindingImpl extends ItemOtherUserTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image id maps to slot 1, which the constructor casts to RoundAngleImageViewCorner.
    sViewsWithIds.put(R.id.iv_item_my_banner_img_mine, 1);
  }
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ItemOtherUserTopicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 2 covers the root at slot 0 and the one id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemOtherUserTopicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundAngleImageViewCorner) bindings[1]
        );
    // The base class has no root field, so the root is cast from slot 0 and kept here after super
    // returns.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag; hasPendingBindings stays true until executeBindings sets the field
      // to zero.
      mDirtyFlags = 0x1L;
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
    return true;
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
