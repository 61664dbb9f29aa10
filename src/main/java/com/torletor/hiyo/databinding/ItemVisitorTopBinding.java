/*
 * Declares the data-binding type for a visitor row with three bindable inputs: a click callback,
 * the message user whose data fills the row, and a view model. Setters are abstract and supplied
 * by the concrete binding, and getters return the public fields unchanged. Static inflate and bind
 * overloads route to ViewDataBinding with R.layout.item_visitor_top, and the shorter ones pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.torletor.hiyo.databinding;

import callback.ClickCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;

public abstract class ItemVisitorTopBinding extends ViewDataBinding {
  /**
   * The concrete binding reads this field at click time, so replacing it takes effect on the next
   * click without any view update.
   */
  @Bindable
  public ClickCallback mListener;

  /**
   * Source of the avatar, the checked state and the visited flag shown in the row. When it is null
   * the row gets empty or false values.
   */
  @Bindable
  public VisitorBean.VisitorMsgBean.MsgUsersBean mMsgUser;

  /**
   * Kept for getViewModel callers; the concrete binding reads it in no binding pass.
   */
  @Bindable
  public LikeYouViewModel mViewModel;

  public ItemVisitorTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations decide whether a change marks the row dirty; the listener and user setters do,
   * the view model setter does not.
   */
  public abstract void setListener(@Nullable ClickCallback listener);

  @Nullable
  public ClickCallback getListener() {
    return mListener;
  }

  public abstract void setMsgUser(@Nullable VisitorBean.VisitorMsgBean.MsgUsersBean msgUser);

  @Nullable
  public VisitorBean.VisitorMsgBean.MsgUsersBean getMsgUser() {
    return mMsgUser;
  }

  public abstract void setViewModel(@Nullable LikeYouViewModel viewModel);

  @Nullable
  public LikeYouViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemVisitorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVisitorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVisitorTopBinding>inflateInternal(inflater, R.layout.item_visitor_top, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVisitorTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVisitorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view with no parent layout params.
    return ViewDataBinding.<ItemVisitorTopBinding>inflateInternal(inflater, R.layout.item_visitor_top, null, false, component);
  }

  public static ItemVisitorTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVisitorTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from a layout bound to this class.
    return (ItemVisitorTopBinding)bind(component, view, R.layout.item_visitor_top);
  }
}
