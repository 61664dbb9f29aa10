/*
 * Declares the binding for the item_audit_home layout. It holds the avatar, age, nickname and
 * intro views and three bindable variables with getters. Static factories either inflate the
 * layout or bind an existing view of it. The setters are abstract, so a subclass stores each
 * value, and each getter returns the last value stored.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.HomeBean;
import com.torletor.hiyo.ui.mvvm.state.AuditViewModel;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

public abstract class ItemAuditHomeBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageFourView avatarView;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final TextView introView;

  /**
   * Each bindable field is written by the subclass's implementation of the matching setter and
   * read back by the getter below.
   */
  @Bindable
  public HomeBean mHomeBean;

  @Bindable
  public ClickCallback mClickHandler;

  @Bindable
  public AuditViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The four views arrive
   * already located by the subclass from the mapped layout.
   */
  public ItemAuditHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleImageFourView avatarView, TextView ageView, TextView nickNameView,
      TextView introView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.ageView = ageView;
    this.nickNameView = nickNameView;
    this.introView = introView;
  }

  public abstract void setHomeBean(@Nullable HomeBean homeBean);

  @Nullable
  public HomeBean getHomeBean() {
    return mHomeBean;
  }

  public abstract void setClickHandler(@Nullable ClickCallback clickHandler);

  @Nullable
  public ClickCallback getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable AuditViewModel viewModel);

  @Nullable
  public AuditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAuditHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component; the two-argument overload then inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAuditHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent and hands root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuditHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_audit_home into root and returns its binding; component may be
    // null.
    return ViewDataBinding.<ItemAuditHomeBinding>inflateInternal(inflater, R.layout.item_audit_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAuditHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot set to false, so the returned root view is not
    // added to any ViewGroup.
    return ViewDataBinding.<ItemAuditHomeBinding>inflateInternal(inflater, R.layout.item_audit_home, null, false, component);
  }

  public static ItemAuditHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuditHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for item_audit_home on an existing view and casts the result to this
    // type.
    return (ItemAuditHomeBinding)bind(component, view, R.layout.item_audit_home);
  }
}
