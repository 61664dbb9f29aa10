/*
 * Declares the typed binding for the fragment_main_mvvm layout. It holds the tab strip and the
 * view pager found in that layout, plus three variables that layout expressions can use: a page
 * click handler, a View and a MainViewModel. The setters are abstract, so a subclass decides which
 * of them mark the binding dirty and schedule a rebind; the getters just return the stored fields.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every
 * bind overload ends in ViewDataBinding.bind with it, using the default DataBindingComponent when
 * none is given.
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
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayoutSelect;
import com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.state.MainViewModel;
import com.torletor.hiyo.widget.CustomScrollViewPager;

public abstract class FragmentMainMvvmBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayoutSelect tabLayout;

  @NonNull
  public final CustomScrollViewPager viewPager;

  @Bindable
  public MainFragmentMvvm.ActionClickHandler mPage;

  @Bindable
  public View mView;

  @Bindable
  public MainViewModel mViewModel;

  /**
   * Subclasses pass in the views they located in the inflated hierarchy. _localFieldCount is the
   * number of observable slots the base class reserves for change tracking.
   */
  public FragmentMainMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayoutSelect tabLayout, CustomScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setPage(@Nullable MainFragmentMvvm.ActionClickHandler page);

  public abstract void setView(@Nullable View view);

  @Nullable
  public MainFragmentMvvm.ActionClickHandler getPage() {
    return mPage;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMvvmBinding>inflateInternal(inflater, R.layout.fragment_main_mvvm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentMainMvvmBinding>inflateInternal(inflater, R.layout.fragment_main_mvvm, null, false, component);
  }

  public static FragmentMainMvvmBinding bind(@NonNull View view) {
    // Binds to an already inflated fragment_main_mvvm view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainMvvmBinding)bind(component, view, R.layout.fragment_main_mvvm);
  }
}
