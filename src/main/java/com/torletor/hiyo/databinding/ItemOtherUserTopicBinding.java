/*
 * Declares the typed view holder for the item_other_user_topic layout, exposing a single
 * RoundAngleImageViewCorner and no bindable variables. Each static inflate and bind factory
 * resolves to ViewDataBinding with R.layout.item_other_user_topic and casts the result, so it
 * returns the concrete subclass that fills cornerImage. The overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

public abstract class ItemOtherUserTopicBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageViewCorner cornerImage;

  /**
   * The image view is final and set once here; the subclass supplies it from slot 1 of its mapped
   * views.
   */
  public ItemOtherUserTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleImageViewCorner cornerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerImage = cornerImage;
  }

  @NonNull
  public static ItemOtherUserTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is left detached for the
    // caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherUserTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemOtherUserTopicBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_other_user_topic, null, false, component);
  }

  @NonNull
  public static ItemOtherUserTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only contributes layout parameters; when it is true, the
    // new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherUserTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemOtherUserTopicBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_other_user_topic, root, attachToRoot, component);
  }

  public static ItemOtherUserTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOtherUserTopicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_other_user_topic.
    return (ItemOtherUserTopicBinding) ViewDataBinding.bind(component, view, R.layout.item_other_user_topic);
  }
}
