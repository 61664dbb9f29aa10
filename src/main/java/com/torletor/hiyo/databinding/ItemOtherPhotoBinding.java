/*
 * Declares the typed view holder for the item_other_photo layout: two RoundAngleImageFourView
 * fields, the root ConstraintLayout and a bindable avatar value. Callers get an instance from the
 * static inflate or bind factories. All of them end in ViewDataBinding with
 * R.layout.item_other_photo and cast the result to this type, so the object returned is a concrete
 * subclass whose constructor fills the final view fields. The overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated overloads that take one
 * explicitly.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

public abstract class ItemOtherPhotoBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageFourView bannerCorner;

  @NonNull
  public final RoundAngleImageFourView bannerImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the last value given to setAvatar and stays null until a setter call; getAvatar returns
   * this same reference.
   */
  @Bindable
  public OtherUserBean.AvatarDto avatar;

  /**
   * The three views are fixed at construction and must be non-null; the subclass passes them in
   * from its mapped views array.
   */
  public ItemOtherPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleImageFourView bannerCorner, RoundAngleImageFourView bannerImage,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCorner = bannerCorner;
    this.bannerImage = bannerImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setAvatar(@Nullable OtherUserBean.AvatarDto avatar);

  @Nullable
  public OtherUserBean.AvatarDto getAvatar() {
    return avatar;
  }

  @NonNull
  public static ItemOtherPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent and attachToRoot false, so the caller
    // must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemOtherPhotoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_other_photo, null, false, component);
  }

  @NonNull
  public static ItemOtherPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemOtherPhotoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_other_photo, root, attachToRoot, component);
  }

  public static ItemOtherPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOtherPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; the cast only holds if that view was inflated from
    // item_other_photo.
    return (ItemOtherPhotoBinding) ViewDataBinding.bind(component, view, R.layout.item_other_photo);
  }
}
