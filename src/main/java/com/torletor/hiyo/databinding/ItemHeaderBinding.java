/*
 * Declares the public side of the header item binding: references to an inner layout, a rounded
 * icon and a title, one bindable LikeBean, and factories that inflate R.layout.item_header or bind
 * an existing view. setLike is abstract, so the like data reaches the views only through the
 * concrete subclass.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundAngleImageViewCorner iconView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public ChatPageBean.LikeBean mLike;

  /**
   * The subclass passes the views already cast from its bindings array.
   */
  public ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RoundAngleImageViewCorner iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  /**
   * Abstract so that the subclass can flag the change and schedule a rebind.
   */
  public abstract void setLike(@Nullable ChatPageBean.LikeBean like);

  @Nullable
  public ChatPageBean.LikeBean getLike() {
    return mLike;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component, then delegates to the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_header and returns the binding that the data binding runtime creates for it.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false, component);
  }

  public static ItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_header.
    return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
  }
}
