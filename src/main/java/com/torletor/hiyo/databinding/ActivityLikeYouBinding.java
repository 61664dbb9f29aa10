/*
 * Gives typed access to the views of the like-you screen layout and holds a view model and a click
 * handler as data-binding variables. The constructor stores each view in a final field once, and
 * the static inflate and bind methods all pass the layout id activity_like_you to ViewDataBinding.
 * The two variable setters are abstract, so a subclass supplies how new values reach the views.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mvvm.page.LikeYouActivity;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;
import com.torletor.hiyo.widget.BoostView;
import com.torletor.hiyo.widget.LovePopView;

/**
 * Abstract because the variable setters have no body here; instances are subclasses that implement
 * them.
 */
public abstract class ActivityLikeYouBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final BoostView boostView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LovePopView lovePopView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  /**
   * Null until written; getViewModel returns this field as is.
   */
  @Bindable
  public LikeYouViewModel mViewModel;

  @Bindable
  public LikeYouActivity.ClickHandler mEventHandler;

  /**
   * Parameter order differs from field order: rootLayout is the first view argument but the sixth
   * field. Several parameters share TextView or ImageView types, so swapping two of them compiles
   * and binds the wrong view.
   */
  public ActivityLikeYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout contentFrame, ImageView backImage,
      ImageView moreImage, BoostView boostView, LinearLayout bottomLayout,
      LovePopView lovePopView, TextView countText, TextView emptyText, TextView titleText,
      TextView tipText) {
    // Only the component, root view and local field count go to ViewDataBinding; the views are
    // kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.backImage = backImage;
    this.boostView = boostView;
    this.countText = countText;
    this.emptyText = emptyText;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.lovePopView = lovePopView;
    this.moreImage = moreImage;
    this.titleText = titleText;
    this.tipText = tipText;
  }

  /**
   * Abstract, so the subclass decides storage and refresh of the bound views.
   */
  public abstract void setViewModel(@Nullable LikeYouViewModel viewModel);

  @Nullable
  public LikeYouViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable LikeYouActivity.ClickHandler eventHandler);

  @Nullable
  public LikeYouActivity.ClickHandler getEventHandler() {
    return mEventHandler;
  }

  /**
   * Forwards with the default component; the result has no parent and is not attached.
   */
  @NonNull
  public static ActivityLikeYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated root view.
   */
  @NonNull
  public static ActivityLikeYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLikeYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking inflate paths end here with the activity_like_you layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_like_you, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLikeYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityLikeYouBinding>inflateInternal(inflater, R.layout.activity_like_you, null, false, component);
  }

  public static ActivityLikeYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLikeYouBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_like_you.
    return (ActivityLikeYouBinding)bind(component, view, R.layout.activity_like_you);
  }
}
