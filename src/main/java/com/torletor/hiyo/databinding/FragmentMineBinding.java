/*
 * Declares the typed binding for the fragment_mine layout. It holds public final references to the
 * views that layout exposes, from the avatar, header, top, middle and bottom sections to the icon
 * and text rows and a SmartRefreshLayout. It also holds three bindable variables: a MineFragment
 * click handler, a View and a MyViewModel. The setters are abstract, leaving a subclass to decide
 * whether changing a variable schedules a rebind, and the getters return the stored fields. All
 * inflate overloads end in ViewDataBinding.inflateInternal with the fragment_mine layout id, and
 * all bind overloads end in ViewDataBinding.bind, using the default DataBindingComponent when none
 * is passed.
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

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatarImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  @NonNull
  public final android.widget.ImageView iconView1;

  @NonNull
  public final android.widget.ImageView iconView2;

  @NonNull
  public final android.widget.ImageView iconView3;

  @NonNull
  public final android.widget.ImageView iconView4;

  @NonNull
  public final android.widget.ImageView iconView5;

  @NonNull
  public final android.widget.ImageView iconView6;

  @NonNull
  public final android.widget.LinearLayout listLayout;

  @NonNull
  public final com.torletor.hiyo.widget.CircleProgressView progressView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

  @NonNull
  public final android.widget.LinearLayout tabsLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout middleLayout;

  @NonNull
  public final android.widget.RelativeLayout menuRowLayout;

  @NonNull
  public final android.widget.RelativeLayout menuRowLayout2;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final android.widget.TextView textView3;

  @NonNull
  public final android.widget.TextView textView4;

  @NonNull
  public final android.widget.TextView textView5;

  @NonNull
  public final android.widget.TextView textView6;

  @NonNull
  public final android.widget.TextView textView7;

  @Bindable
  public com.torletor.hiyo.ui.mine.fragment.MineFragment.ClickHandler mPage;

  @Bindable
  public android.view.View mView;

  @Bindable
  public com.torletor.hiyo.ui.mvvm.state.MyViewModel mViewModel;

  /**
   * Parameter order differs from field order: progressView comes third and headerLayout fourth,
   * topLayout and middleLayout precede the icons, and tabsLayout follows listLayout. A subclass
   * must pass views in this parameter order; each one is then assigned by name, so field order
   * does not matter.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      de.hdodenhof.circleimageview.CircleImageView avatarImage,
      androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
      com.torletor.hiyo.widget.CircleProgressView progressView,
      androidx.constraintlayout.widget.ConstraintLayout headerLayout,
      androidx.constraintlayout.widget.ConstraintLayout topLayout,
      androidx.constraintlayout.widget.ConstraintLayout middleLayout,
      android.widget.ImageView iconView1, android.widget.ImageView iconView2,
      android.widget.ImageView iconView3, android.widget.ImageView iconView4,
      android.widget.ImageView iconView5, android.widget.ImageView iconView6,
      android.widget.LinearLayout listLayout, android.widget.LinearLayout tabsLayout,
      android.widget.RelativeLayout menuRowLayout, android.widget.RelativeLayout menuRowLayout2,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView textView1,
      android.widget.TextView textView2, android.widget.TextView textView3,
      android.widget.TextView textView4, android.widget.TextView textView5,
      android.widget.TextView textView6, android.widget.TextView textView7) {
    // _localFieldCount fixes how many observable slots the base class reserves for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.bottomLayout = bottomLayout;
    this.headerLayout = headerLayout;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.iconView6 = iconView6;
    this.listLayout = listLayout;
    this.progressView = progressView;
    this.topLayout = topLayout;
    this.tabsLayout = tabsLayout;
    this.middleLayout = middleLayout;
    this.menuRowLayout = menuRowLayout;
    this.menuRowLayout2 = menuRowLayout2;
    this.refreshLayout = refreshLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  public abstract void setPage(@Nullable com.torletor.hiyo.ui.mine.fragment.MineFragment.ClickHandler page);

  public abstract void setView(@Nullable View view);

  @Nullable
  public com.torletor.hiyo.ui.mine.fragment.MineFragment.ClickHandler getPage() {
    return mPage;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.MyViewModel viewModel);

  @Nullable
  public com.torletor.hiyo.ui.mvvm.state.MyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root; with a
    // null root the view is returned without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, so the caller must place getRoot() into a container.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds to an already inflated fragment_mine view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class builds the matching binding for this view; the cast
    // assumes that binding is a FragmentMineBinding.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
