/*
 * Declares the public side of the other-user dynamic item binding: a single rounded avatar view,
 * one bindable UserTopicDto, and factories that inflate R.layout.item_other_dynamic or bind an
 * existing view. setUserTopic is abstract, so the topic reaches the view only through the concrete
 * subclass.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

public abstract class ItemOtherDynamicBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageViewCorner avatarView;

  @Bindable
  public OtherUserBean.UserTopicDto mUserTopic;

  /**
   * The subclass passes avatarView already cast from its bindings array.
   */
  public ItemOtherDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleImageViewCorner avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  /**
   * Abstract so that the subclass can flag the change and schedule a rebind.
   */
  public abstract void setUserTopic(@Nullable OtherUserBean.UserTopicDto userTopic);

  @Nullable
  public OtherUserBean.UserTopicDto getUserTopic() {
    return mUserTopic;
  }

  @NonNull
  public static ItemOtherDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component, then delegates to the overload that takes one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOtherDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOtherDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_other_dynamic and returns the binding that the runtime creates for it.
    return ViewDataBinding.<ItemOtherDynamicBinding>inflateInternal(inflater, R.layout.item_other_dynamic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOtherDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOtherDynamicBinding>inflateInternal(inflater, R.layout.item_other_dynamic, null, false, component);
  }

  public static ItemOtherDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOtherDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_other_dynamic.
    return (ItemOtherDynamicBinding)bind(component, view, R.layout.item_other_dynamic);
  }
}
