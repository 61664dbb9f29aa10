/*
 * Declares the public side of the chat-interest item binding: three view references, three
 * bindable variables, and static factories that either inflate R.layout.item_chat_interest or bind
 * an already inflated view. The setters are abstract, so values reach the views only through the
 * concrete subclass that the data binding runtime creates. The getters just return the stored
 * fields.
 */
package com.torletor.hiyo.databinding;

import callback.ClickCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.ui.mvvm.state.ChatViewModel;
import com.torletor.hiyo.widget.RoundAngleImageViewCorner;

public abstract class ItemChatInterestBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageViewCorner avatarView;

  @NonNull
  public final ImageView redFlagView;

  @NonNull
  public final TextView nickNameView;

  @Bindable
  public ChatPageBean.InterestsBean mInterest;

  @Bindable
  public ClickCallback mCallback;

  @Bindable
  public ChatViewModel mViewModel;

  /**
   * The subclass passes the views already cast; _localFieldCount is the number of observables that
   * subclass watches.
   */
  public ItemChatInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleImageViewCorner avatarView, ImageView redFlagView, TextView nickNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.redFlagView = redFlagView;
    this.nickNameView = nickNameView;
  }

  /**
   * Abstract so that the subclass can mark its dirty bit and request a rebind when the interest
   * changes.
   */
  public abstract void setInterest(@Nullable ChatPageBean.InterestsBean interest);

  @Nullable
  public ChatPageBean.InterestsBean getInterest() {
    return mInterest;
  }

  public abstract void setCallback(@Nullable ClickCallback callback);

  @Nullable
  public ClickCallback getCallback() {
    return mCallback;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short forms fill in DataBindingUtil's default component and delegate to the longer
    // overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the data binding runtime
    // creates for it.
    return ViewDataBinding.<ItemChatInterestBinding>inflateInternal(inflater, R.layout.item_chat_interest, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChatInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChatInterestBinding>inflateInternal(inflater, R.layout.item_chat_interest, null, false, component);
  }

  public static ItemChatInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_chat_interest; the layout id
    // tells the runtime which binding class to build.
    return (ItemChatInterestBinding)bind(component, view, R.layout.item_chat_interest);
  }
}
