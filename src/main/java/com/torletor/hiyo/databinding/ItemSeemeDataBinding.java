/*
 * Declares the typed view holder for the item_seeme_data layout. It holds one public TextView and
 * three bindable values: a DatasBean, a SeemeViewModel and a ClickCallback. Each value has a plain
 * getter over its field and an abstract setter, so the subclass decides which assignments mark the
 * binding dirty and schedule a rebind. Instances come from the static inflate and bind factories,
 * which call ViewDataBinding with R.layout.item_seeme_data and cast the result; the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.torletor.hiyo.databinding;

import callback.ClickCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DatasBean;
import com.torletor.hiyo.ui.mvvm.state.SeemeViewModel;

public abstract class ItemSeemeDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Item data: the implementation reads its details list on rebind and passes the whole object to
   * the listener on click.
   */
  @Bindable
  public DatasBean data;

  /**
   * Stored and returned by the getter only; the implementation's binding pass does not read it.
   */
  @Bindable
  public SeemeViewModel viewModel;

  /**
   * Receives the current data when the item is clicked; while it is null, clicks do nothing.
   */
  @Bindable
  public ClickCallback listener;

  /**
   * The label view is final and non-null, and the subclass supplies it from slot 1 of its mapped
   * views.
   */
  public ItemSeemeDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setData(@Nullable DatasBean data);

  @Nullable
  public DatasBean getData() {
    return data;
  }

  public abstract void setViewModel(@Nullable SeemeViewModel viewModel);

  @Nullable
  public SeemeViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setListener(@Nullable ClickCallback listener);

  @Nullable
  public ClickCallback getListener() {
    return listener;
  }

  @NonNull
  public static ItemSeemeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSeemeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSeemeDataBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_seeme_data, null, false, component);
  }

  @NonNull
  public static ItemSeemeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSeemeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSeemeDataBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_seeme_data, root, attachToRoot, component);
  }

  public static ItemSeemeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeemeDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_seeme_data.
    return (ItemSeemeDataBinding) ViewDataBinding.bind(component, view, R.layout.item_seeme_data);
  }
}
