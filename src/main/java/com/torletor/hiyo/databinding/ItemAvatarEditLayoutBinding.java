/*
 * Declares the binding for the item_avatar_edit_layout layout. It holds the root layout, avatar
 * image, edit icon and label views, plus an avatar and a click handler as bindable variables.
 * Static factories inflate the layout or bind an existing view of it. The setters are abstract, so
 * a subclass stores each value, and each getter returns what was last stored.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.EditInfoBean;

public abstract class ItemAvatarEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView labelView;

  /**
   * Written by the subclass's setAvatar and returned unchanged by getAvatar.
   */
  @Bindable
  public EditInfoBean.AvatarsBean mAvatar;

  @Bindable
  public ClickCallback mClickHandler;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The four views come in
   * already located from the layout.
   */
  public ItemAvatarEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView avatarImage, ImageView editIcon, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.editIcon = editIcon;
    this.labelView = labelView;
  }

  public abstract void setAvatar(@Nullable EditInfoBean.AvatarsBean avatar);

  @Nullable
  public EditInfoBean.AvatarsBean getAvatar() {
    return mAvatar;
  }

  public abstract void setClickHandler(@Nullable ClickCallback clickHandler);

  @Nullable
  public ClickCallback getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ItemAvatarEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the two-argument overload, which inflates
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAvatarEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvatarEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_avatar_edit_layout into root and returns its binding;
    // component may be null.
    return ViewDataBinding.<ItemAvatarEditLayoutBinding>inflateInternal(inflater, R.layout.item_avatar_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAvatarEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot set to false, so the root view is not added to any
    // ViewGroup.
    return ViewDataBinding.<ItemAvatarEditLayoutBinding>inflateInternal(inflater, R.layout.item_avatar_edit_layout, null, false, component);
  }

  public static ItemAvatarEditLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvatarEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for item_avatar_edit_layout on the given view and casts it to this
    // type.
    return (ItemAvatarEditLayoutBinding)bind(component, view, R.layout.item_avatar_edit_layout);
  }
}
