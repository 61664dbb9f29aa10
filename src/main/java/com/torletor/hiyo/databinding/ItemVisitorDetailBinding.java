/*
 * Declares the typed view holder for the item_visitor_detail layout. It holds a CircleImageView
 * avatar, an ImageView for the auth status and three TextViews, together with bindable
 * LikeYouViewModel, VisitorBean.DetailsBean and ClickCallback values. The getters return the
 * stored fields directly, while the setters are abstract, so the subclass controls which
 * assignments mark the view dirty and schedule a rebind. The static inflate and bind factories
 * obtain the concrete subclass from ViewDataBinding for R.layout.item_visitor_detail and cast it;
 * the overloads without a component argument use DataBindingUtil's default component.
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
import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemVisitorDetailBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView authStatusView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView timeView;

  /**
   * Stored for callers only; the implementation's binding pass never reads it.
   */
  @Bindable
  public LikeYouViewModel viewModel;

  /**
   * Source of every displayed value: the avatar path, auth status, text, nickname, time, visited
   * flag and super-exposure flag are all read from it on rebind.
   */
  @Bindable
  public VisitorBean.DetailsBean details;

  /**
   * Receives the current details object when the row is clicked; while it is null, clicks have no
   * effect.
   */
  @Bindable
  public ClickCallback listener;

  /**
   * The five views are final and non-null; the subclass casts them from slots 1 and 3 to 6 of its
   * mapped views array.
   */
  public ItemVisitorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ImageView authStatusView, TextView textView,
      TextView nicknameView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.authStatusView = authStatusView;
    this.textView = textView;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
  }

  public abstract void setViewModel(@Nullable LikeYouViewModel viewModel);

  @Nullable
  public LikeYouViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setDetails(@Nullable VisitorBean.DetailsBean details);

  @Nullable
  public VisitorBean.DetailsBean getDetails() {
    return details;
  }

  public abstract void setListener(@Nullable ClickCallback listener);

  @Nullable
  public ClickCallback getListener() {
    return listener;
  }

  @NonNull
  public static ItemVisitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root must be added to a container
    // by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVisitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVisitorDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_visitor_detail, null, false, component);
  }

  @NonNull
  public static ItemVisitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only contributes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVisitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVisitorDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_visitor_detail, root, attachToRoot, component);
  }

  public static ItemVisitorDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVisitorDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from item_visitor_detail.
    return (ItemVisitorDetailBinding) ViewDataBinding.bind(component, view, R.layout.item_visitor_detail);
  }
}
