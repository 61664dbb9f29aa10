/*
 * Declares the typed binding for the fragment_audit_mvvm layout. It holds two bindable variables,
 * a view model and a click-handler object, and offers static inflate and bind entry points. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, using the default
 * binding component when none is given. Both bind overloads go through ViewDataBinding.bind. The
 * setters are abstract, so storing a variable and scheduling the view update belong to the
 * subclass, while the getters only return the stored field.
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
import com.torletor.hiyo.ui.mvvm.page.AuditFragment;
import com.torletor.hiyo.ui.mvvm.state.AuditViewModel;

public abstract class FragmentAuditMvvmBinding extends ViewDataBinding {
  @Bindable
  public AuditViewModel mViewModel;

  @Bindable
  public AuditFragment.AuditItemActions mClickHandler;

  public FragmentAuditMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind. Assigning
   * mViewModel directly would skip both, and no view would change.
   */
  public abstract void setViewModel(@Nullable AuditViewModel viewModel);

  @Nullable
  public AuditViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable AuditFragment.AuditItemActions clickHandler);

  @Nullable
  public AuditFragment.AuditItemActions getClickHandler() {
    return mClickHandler;
  }

  /**
   * With attachToRoot true the inflated root is added to the given parent. Either way the returned
   * binding wraps the inflated layout.
   */
  @NonNull
  public static FragmentAuditMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuditMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuditMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuditMvvmBinding>inflateInternal(inflater, R.layout.fragment_audit_mvvm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAuditMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuditMvvmBinding>inflateInternal(inflater, R.layout.fragment_audit_mvvm, null, false, component);
  }

  public static FragmentAuditMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuditMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_audit_mvvm, because bind looks the
    // binding class up by that layout id.
    return (FragmentAuditMvvmBinding)bind(component, view, R.layout.fragment_audit_mvvm);
  }
}
