/*
 * Data binding for the see-me fragment layout. The inflate and bind factories all go through
 * ViewDataBinding with R.layout.fragment_see_me_mvvm, which creates the binding class registered
 * for that layout and passes the found views into the constructor. The view fields are final and
 * set once there. The three bindable variables start null; the getters only read the fields back,
 * while writing them is left to the abstract setters. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so callers normally pick those.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.state.SeemeViewModel;

/**
 * Abstract binding for R.layout.fragment_see_me_mvvm: its views with ids, and the view model,
 * content view and click handler variables that FragmentSeeMeMvvmBindingImpl binds.
 */
public abstract class FragmentSeeMeMvvmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final ImageView ivFgSeeMeIcon;

  @NonNull
  public final SmartRefreshLayout rcvRefresh;

  @NonNull
  public final RelativeLayout rLaySeeCount;

  @NonNull
  public final ConstraintLayout rlFgSeeMeTop;

  @NonNull
  public final RecyclerView recSEeme;

  @NonNull
  public final TextView tvEmptyDir;

  @NonNull
  public final TextView tvFgSeeMeCount;

  @NonNull
  public final TextView tvFgSeeMeTitle;

  @NonNull
  public final TextView tvSeeMeBottom;

  /**
   * getViewModel returns this field as it stands, so it is null until something assigns it.
   */
  @Bindable
  public SeemeViewModel mViewModel;

  @Bindable
  public View mContentView;

  @Bindable
  public SeemeFragmentMvvm.SeeMeActionHandlers mClickHandler;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the ten views arrive in the same order
   * as the fields, each stored as given.
   */
  public FragmentSeeMeMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmptyImage, ImageView ivFgSeeMeIcon, SmartRefreshLayout rcvRefresh,
      RelativeLayout rLaySeeCount, ConstraintLayout rlFgSeeMeTop, RecyclerView recSEeme,
      TextView tvEmptyDir, TextView tvFgSeeMeCount, TextView tvFgSeeMeTitle, TextView tvSeeMeBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmptyImage = ivEmptyImage;
    this.ivFgSeeMeIcon = ivFgSeeMeIcon;
    this.rcvRefresh = rcvRefresh;
    this.rLaySeeCount = rLaySeeCount;
    this.rlFgSeeMeTop = rlFgSeeMeTop;
    this.recSEeme = recSEeme;
    this.tvEmptyDir = tvEmptyDir;
    this.tvFgSeeMeCount = tvFgSeeMeCount;
    this.tvFgSeeMeTitle = tvFgSeeMeTitle;
    this.tvSeeMeBottom = tvSeeMeBottom;
  }

  /**
   * Left to the subclass; this class holds only the field that getViewModel reads.
   */
  public abstract void setViewModel(@Nullable SeemeViewModel viewModel);

  @Nullable
  public SeemeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setContentView(@Nullable View contentView);

  @Nullable
  public View getContentView() {
    return mContentView;
  }

  public abstract void setClickHandler(@Nullable SeemeFragmentMvvm.SeeMeActionHandlers clickHandler);

  @Nullable
  public SeemeFragmentMvvm.SeeMeActionHandlers getClickHandler() {
    return mClickHandler;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: pass false with a non-null root when the
   * fragment attaches the returned view itself.
   */
  @NonNull
  public static FragmentSeeMeMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout params of the layout's root element are not applied to
   * any container.
   */
  @NonNull
  public static FragmentSeeMeMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeeMeMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSeeMeMvvmBinding>inflateInternal(inflater, R.layout.fragment_see_me_mvvm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSeeMeMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSeeMeMvvmBinding>inflateInternal(inflater, R.layout.fragment_see_me_mvvm, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentSeeMeMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeeMeMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is looked up by layout id, so the view must come from
    // fragment_see_me_mvvm, or the cast fails.
    return (FragmentSeeMeMvvmBinding)bind(component, view, R.layout.fragment_see_me_mvvm);
  }
}
