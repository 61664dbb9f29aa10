/*
 * Declares the data-binding type for a header row: one bindable title string, an abstract setter
 * for the concrete binding to fill in, and static factories. Each inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_visitor_header.
 * The shorter overloads only add DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class ItemVisitorHeaderBinding extends ViewDataBinding {
  /**
   * Public so the concrete binding can assign it directly; it stays null until a title is set.
   */
  @Bindable
  public String mHeaderTitle;

  public ItemVisitorHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    // Returns the field as stored, so it is null before any setHeaderTitle call.
    return mHeaderTitle;
  }

  @NonNull
  public static ItemVisitorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVisitorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVisitorHeaderBinding>inflateInternal(inflater, R.layout.item_visitor_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVisitorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVisitorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that has no parent layout
    // params.
    return ViewDataBinding.<ItemVisitorHeaderBinding>inflateInternal(inflater, R.layout.item_visitor_header, null, false, component);
  }

  public static ItemVisitorHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVisitorHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads share the inflate overloads' layout id, so a view inflated by any of
    // them can be rebound here.
    return (ItemVisitorHeaderBinding)bind(component, view, R.layout.item_visitor_header);
  }
}
