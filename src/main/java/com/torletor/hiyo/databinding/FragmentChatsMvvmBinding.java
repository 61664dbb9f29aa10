/*
 * Declares the typed binding for the fragment_chats_mvvm layout. It exposes fourteen views as
 * public final fields and four bindable variables: a ChatViewModel, a presenter of chat item
 * actions, a content view and a RecyclerView adapter. The subclass constructor passes the views in
 * after pulling them from the layout, and they stay fixed for the life of the binding. All inflate
 * overloads go through ViewDataBinding.inflateInternal with this layout id, and bind casts the
 * result of ViewDataBinding.bind. Setters are abstract and getters just return the stored field,
 * so the implementation decides whether a variable change updates any view.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayout;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.state.ChatViewModel;
import com.torletor.hiyo.widget.SemiboldTextView;

public abstract class FragmentChatsMvvmBinding extends ViewDataBinding {
  /**
   * Views without a binding expression are exposed too, so fragment code can reach them through
   * these fields.
   */
  @NonNull
  public final ConstraintLayout ctChatCardMessageBoom;

  @NonNull
  public final ImageView ivChatCardMessageBoom;

  @NonNull
  public final ImageView ivChatMesssageBoomCirle;

  @NonNull
  public final ImageView ivChatQuickMessageBoomRec;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llChatHeader;

  @NonNull
  public final RecyclerView rcyChat;

  @NonNull
  public final SlidingTabLayout stlChatTop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChatCardMessageBoomContent;

  @NonNull
  public final SemiboldTextView tvChatInterest;

  @NonNull
  public final TextView tvChatMessageBoomProgress;

  @NonNull
  public final TextView tvChatNotifySetBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Setting it through setViewModel re-reads every view-model source. Assigning the field directly
   * updates nothing.
   */
  @Bindable
  public ChatViewModel mViewModel;

  /**
   * The implementation's onItemClick reads this field at click time. executeBindings never reads
   * it.
   */
  @Bindable
  public ChatFragmentMvvm.ChatItemActions mPresenter;

  /**
   * executeBindings in the implementation never reads mContentView or mAdapter, so setting either
   * one changes no view.
   */
  @Bindable
  public View mContentView;

  @Bindable
  public RecyclerView.Adapter mAdapter;

  /**
   * View arguments arrive in field order, each cast by the caller from the mapBindings array. This
   * constructor only stores them.
   */
  public FragmentChatsMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctChatCardMessageBoom, ImageView ivChatCardMessageBoom,
      ImageView ivChatMesssageBoomCirle, ImageView ivChatQuickMessageBoomRec, ImageView ivLike,
      LinearLayout llChatHeader, RecyclerView rcyChat, SlidingTabLayout stlChatTop,
      TitleBar titleBar, TextView tvChatCardMessageBoomContent, SemiboldTextView tvChatInterest,
      TextView tvChatMessageBoomProgress, TextView tvChatNotifySetBtn, ViewPager viewPager) {
    // _localFieldCount is the number of observed sources the binding tracks, and the
    // implementation passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctChatCardMessageBoom = ctChatCardMessageBoom;
    this.ivChatCardMessageBoom = ivChatCardMessageBoom;
    this.ivChatMesssageBoomCirle = ivChatMesssageBoomCirle;
    this.ivChatQuickMessageBoomRec = ivChatQuickMessageBoomRec;
    this.ivLike = ivLike;
    this.llChatHeader = llChatHeader;
    this.rcyChat = rcyChat;
    this.stlChatTop = stlChatTop;
    this.titleBar = titleBar;
    this.tvChatCardMessageBoomContent = tvChatCardMessageBoomContent;
    this.tvChatInterest = tvChatInterest;
    this.tvChatMessageBoomProgress = tvChatMessageBoomProgress;
    this.tvChatNotifySetBtn = tvChatNotifySetBtn;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable ChatFragmentMvvm.ChatItemActions presenter);

  @Nullable
  public ChatFragmentMvvm.ChatItemActions getPresenter() {
    return mPresenter;
  }

  public abstract void setContentView(@Nullable View contentView);

  @Nullable
  public View getContentView() {
    return mContentView;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentChatsMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the deprecated four-argument form, which
    // performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatsMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatsMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatsMvvmBinding>inflateInternal(inflater, R.layout.fragment_chats_mvvm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatsMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatsMvvmBinding>inflateInternal(inflater, R.layout.fragment_chats_mvvm, null, false, component);
  }

  public static FragmentChatsMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatsMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_chats_mvvm, because bind looks the
    // binding class up by that layout id.
    return (FragmentChatsMvvmBinding)bind(component, view, R.layout.fragment_chats_mvvm);
  }
}
