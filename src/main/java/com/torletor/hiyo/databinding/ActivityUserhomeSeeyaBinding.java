/*
 * Binds the activity_userhome_seeya profile layout to code. It holds one non-null reference per
 * view and four bindable variables: a view model, a click-action handler and two RecyclerView
 * adapters. Concrete subclasses implement the setters, and each getter returns the field its
 * setter fills. The static inflate and bind methods go through ViewDataBinding with this layout's
 * resource id and an optional binding component; without one they use DataBindingUtil's default.
 * Views and variables are reachable only on an instance returned by one of those factory methods.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.mvvm.state.UserHomeViewModel;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.youth.banner.Banner;

/**
 * Abstract because the setters are left to a subclass. This type only stores view references and
 * variable fields and exposes them to callers.
 */
public abstract class ActivityUserhomeSeeyaBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView hobbyText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout dynamicLayout;

  @NonNull
  public final TextView schoolText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView constellationText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout visitorLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView giftCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final CustomTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final LinearLayout fansLayout;

  /**
   * Model read by the layout's binding expressions. It is null until setViewModel is called, and
   * getViewModel returns it as stored.
   */
  @Bindable
  public UserHomeViewModel mViewModel;

  /**
   * Receiver for click actions declared in the layout. It is stored here by the subclass's
   * setClickProxy and stays null until then.
   */
  @Bindable
  public UserHomeOtherMvvmActivity.UserHomeActions mClickProxy;

  /**
   * Raw RecyclerView.Adapter type, so any adapter subclass can be assigned. This holds the adapter
   * passed to setListAdapter.
   */
  @Bindable
  public RecyclerView.Adapter mListAdapter;

  /**
   * Holds the adapter passed to setGridAdapter; it is a separate variable from mListAdapter, so
   * the two can be set independently.
   */
  @Bindable
  public RecyclerView.Adapter mGridAdapter;

  /**
   * Receives views already found in the inflated hierarchy. The parameter order differs from the
   * field order, so any added view must be matched to its field by name, not by position.
   */
  public ActivityUserhomeSeeyaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, CustomTagFlowLayout tagFlowLayout, Banner banner,
      ImageView moreImage, ImageView levelImage, ImageView backImage, ImageView avatarImage,
      ImageView vipImage, ImageView shareImage, ImageView genderImage,
      LinearLayout giftLayout, LinearLayout followLayout, LinearLayout dynamicLayout,
      LinearLayout likeLayout, LinearLayout visitorLayout, LinearLayout albumLayout,
      LinearLayout infoLayout, LinearLayout fansLayout, RecyclerView albumList,
      RecyclerView tagList, NestedScrollView scrollContainer, TextView fansCountText,
      TextView idText, TextView hobbyText, TextView addressText, TextView schoolText,
      TextView ageText, TextView followCountText, TextView constellationText,
      TextView weightText, TextView signText, TextView giftCountText, TextView likeCountText,
      TextView heightText, TextView jobText, TextView nicknameText, View topDivider,
      View bottomDivider) {
    // The local field count tells the base class how many observable variables this binding
    // tracks; it must be passed before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.moreImage = moreImage;
    this.albumList = albumList;
    this.giftLayout = giftLayout;
    this.fansCountText = fansCountText;
    this.constraintRoot = constraintRoot;
    this.tagList = tagList;
    this.scrollContainer = scrollContainer;
    this.levelImage = levelImage;
    this.idText = idText;
    this.hobbyText = hobbyText;
    this.backImage = backImage;
    this.followLayout = followLayout;
    this.addressText = addressText;
    this.dynamicLayout = dynamicLayout;
    this.schoolText = schoolText;
    this.ageText = ageText;
    this.followCountText = followCountText;
    this.constellationText = constellationText;
    this.avatarImage = avatarImage;
    this.likeLayout = likeLayout;
    this.visitorLayout = visitorLayout;
    this.topDivider = topDivider;
    this.weightText = weightText;
    this.signText = signText;
    this.albumLayout = albumLayout;
    this.vipImage = vipImage;
    this.infoLayout = infoLayout;
    this.giftCountText = giftCountText;
    this.likeCountText = likeCountText;
    this.shareImage = shareImage;
    this.heightText = heightText;
    this.genderImage = genderImage;
    this.bottomDivider = bottomDivider;
    this.jobText = jobText;
    this.tagFlowLayout = tagFlowLayout;
    this.nicknameText = nicknameText;
    this.fansLayout = fansLayout;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel; a null value clears it.
   */
  public abstract void setViewModel(@Nullable UserHomeViewModel viewModel);

  @Nullable
  public UserHomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null handler is accepted, which leaves mClickProxy empty and getClickProxy returning null.
   */
  public abstract void setClickProxy(
      @Nullable UserHomeOtherMvvmActivity.UserHomeActions clickProxy);

  @Nullable
  public UserHomeOtherMvvmActivity.UserHomeActions getClickProxy() {
    return mClickProxy;
  }

  public abstract void setListAdapter(@Nullable RecyclerView.Adapter listAdapter);

  @Nullable
  public RecyclerView.Adapter getListAdapter() {
    return mListAdapter;
  }

  public abstract void setGridAdapter(@Nullable RecyclerView.Adapter gridAdapter);

  @Nullable
  public RecyclerView.Adapter getGridAdapter() {
    return mGridAdapter;
  }

  /**
   * Inflates a standalone hierarchy with no parent, using the default binding component; it is
   * equal to calling the component overload with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityUserhomeSeeyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityUserhomeSeeyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserhomeSeeyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument component overload, so the layout
    // resource id is fixed to activity_userhome_seeya.
    return ViewDataBinding.<ActivityUserhomeSeeyaBinding>inflateInternal(inflater, R.layout.activity_userhome_seeya, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserhomeSeeyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view gets no parent layout parameters and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityUserhomeSeeyaBinding>inflateInternal(inflater, R.layout.activity_userhome_seeya, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityUserhomeSeeyaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserhomeSeeyaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and view; the cast narrows the result
    // to this type.
    return (ActivityUserhomeSeeyaBinding)bind(component, view, R.layout.activity_userhome_seeya);
  }
}
