/*
 * Gives typed access to the views of the edit-info screen layout and holds two data-binding
 * variables, a view model and a click handler. Each view reference is a final field filled once by
 * the constructor, which a concrete subclass calls after the layout exists. Callers get an
 * instance through the static inflate or bind methods, which all end in ViewDataBinding with the
 * layout id activity_edit_info_mvvm and, unless one is passed, the default binding component. The
 * variable setters are abstract, so how a new view model or handler reaches the views is left to
 * the subclass.
 */
package com.torletor.hiyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mvvm.page.EditInfoMvvmActivity;
import com.torletor.hiyo.ui.mvvm.state.EditInfoViewModel;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

/**
 * Abstract because setViewModel and setEventHandler have no body here; any usable instance is a
 * subclass that implements both.
 */
public abstract class ActivityEditInfoMvvmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final ImageView birthdayIcon;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout hobbySection;

  @NonNull
  public final CustomTagFlowLayout hobbyTagLayout;

  @NonNull
  public final LinearLayout heightLayout;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final RelativeLayout interestSection;

  @NonNull
  public final CustomTagFlowLayout interestTagLayout;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final TextView hobbyLabel;

  @NonNull
  public final TextView incomeLabel;

  @NonNull
  public final TextView interestLabel;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView nicknameLabel;

  @NonNull
  public final TextView occupationLabel;

  @NonNull
  public final TextView photoLabel;

  @NonNull
  public final TextView signatureLabel;

  @NonNull
  public final TextView skillLabel;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationText;

  /**
   * nicknameInput and signatureInput are the only EditText fields, so they are the only views in
   * this class typed for text entry.
   */
  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final LinearLayout occupationLayout;

  @NonNull
  public final ImageView occupationIcon;

  @NonNull
  public final TextView occupationText;

  /**
   * photoList and tagList are RecyclerViews; nothing in this class gives them an adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final RelativeLayout photoLayout;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final LinearLayout skillSection;

  @NonNull
  public final CustomTagFlowLayout skillTagLayout;

  @NonNull
  public final EditText signatureInput;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView weightText;

  @Bindable
  public EditInfoViewModel mViewModel;

  /**
   * Same pattern as mViewModel: null until written, and returned as is by getEventHandler.
   */
  @Bindable
  public EditInfoMvvmActivity.ClickHandler mEventHandler;

  /**
   * Parameter order differs from field order, and many parameters share a type. For example,
   * contentContainer is the second view argument but the eighth declared field. Swapping two
   * TextView or ImageView arguments still compiles and silently binds the wrong view, so callers
   * must follow this parameter list exactly.
   */
  public ActivityEditInfoMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, ConstraintLayout contentContainer, ConstraintLayout headerContainer,
      TextView birthdayText, EditText nicknameInput, EditText signatureInput,
      CustomTagFlowLayout hobbyTagLayout, CustomTagFlowLayout interestTagLayout,
      CustomTagFlowLayout skillTagLayout, ImageView avatarImage, ImageView backButton,
      ImageView birthdayIcon, ImageView coverImage, ImageView genderIcon, ImageView locationIcon,
      ImageView occupationIcon, ImageView saveButton, LinearLayout birthdayLayout,
      LinearLayout heightLayout, LinearLayout incomeLayout, LinearLayout genderLayout,
      LinearLayout locationLayout, LinearLayout occupationLayout, LinearLayout skillSection,
      ConstraintLayout topContainer, RelativeLayout hobbySection, RelativeLayout interestSection,
      RelativeLayout photoLayout, LinearLayout weightLayout, RecyclerView photoList,
      RecyclerView tagList, TextView cancelText, TextView heightText, TextView incomeText,
      TextView genderText, TextView locationText, TextView occupationText, TextView saveText,
      TextView signatureLabel, TextView skillLabel, TextView tagLabel, TextView weightLabel,
      TextView titleText, TextView weightText, TextView birthdayLabel, TextView genderLabel,
      TextView heightLabel, TextView hobbyLabel, TextView incomeLabel, TextView interestLabel,
      TextView locationLabel, TextView nicknameLabel, TextView occupationLabel,
      TextView photoLabel) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observed local fields;
    // the views themselves are not passed up.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the parameter of the same name; the assignments follow field order, not
    // parameter order.
    this.bottomBar = bottomBar;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.birthdayLayout = birthdayLayout;
    this.birthdayIcon = birthdayIcon;
    this.birthdayText = birthdayText;
    this.cancelText = cancelText;
    this.contentContainer = contentContainer;
    this.coverImage = coverImage;
    this.hobbySection = hobbySection;
    this.hobbyTagLayout = hobbyTagLayout;
    this.heightLayout = heightLayout;
    this.heightText = heightText;
    this.interestSection = interestSection;
    this.interestTagLayout = interestTagLayout;
    this.incomeLayout = incomeLayout;
    this.incomeText = incomeText;
    this.headerContainer = headerContainer;
    this.birthdayLabel = birthdayLabel;
    this.genderLabel = genderLabel;
    this.heightLabel = heightLabel;
    this.hobbyLabel = hobbyLabel;
    this.incomeLabel = incomeLabel;
    this.interestLabel = interestLabel;
    this.locationLabel = locationLabel;
    this.nicknameLabel = nicknameLabel;
    this.occupationLabel = occupationLabel;
    this.photoLabel = photoLabel;
    this.signatureLabel = signatureLabel;
    this.skillLabel = skillLabel;
    this.tagLabel = tagLabel;
    this.weightLabel = weightLabel;
    this.genderLayout = genderLayout;
    this.genderIcon = genderIcon;
    this.genderText = genderText;
    this.locationLayout = locationLayout;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.nicknameInput = nicknameInput;
    this.occupationLayout = occupationLayout;
    this.occupationIcon = occupationIcon;
    this.occupationText = occupationText;
    this.photoList = photoList;
    this.photoLayout = photoLayout;
    this.saveButton = saveButton;
    this.saveText = saveText;
    this.skillSection = skillSection;
    this.skillTagLayout = skillTagLayout;
    this.signatureInput = signatureInput;
    this.tagList = tagList;
    this.titleText = titleText;
    this.topContainer = topContainer;
    this.weightLayout = weightLayout;
    this.weightText = weightText;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and when the bound views refresh.
   */
  public abstract void setViewModel(@Nullable EditInfoViewModel viewModel);

  @Nullable
  public EditInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; the handler type is nested in EditInfoMvvmActivity.
   */
  public abstract void setEventHandler(@Nullable EditInfoMvvmActivity.ClickHandler eventHandler);

  @Nullable
  public EditInfoMvvmActivity.ClickHandler getEventHandler() {
    return mEventHandler;
  }

  /**
   * Forwards to the two-argument inflate with the default component, so the result has no parent
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityEditInfoMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, LayoutInflater adds the inflated tree to root; with false, root only
   * supplies layout parameters for the new root view.
   */
  @NonNull
  public static ActivityEditInfoMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths that take a parent end here; inflateInternal inflates
   * activity_edit_info_mvvm and returns its binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityEditInfoMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_info_mvvm, root, attachToRoot, component);
  }

  /**
   * Calls inflateInternal with a null parent and attachToRoot false, so the caller must place
   * getRoot() in a window or parent itself.
   */
  @Deprecated
  @NonNull
  public static ActivityEditInfoMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInfoMvvmBinding>inflateInternal(inflater, R.layout.activity_edit_info_mvvm, null, false, component);
  }

  /**
   * Binds an already-inflated view using the default component.
   */
  public static ActivityEditInfoMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditInfoMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_edit_info_mvvm; the layout id is passed
    // so the library can match the view to this binding.
    return (ActivityEditInfoMvvmBinding)bind(component, view, R.layout.activity_edit_info_mvvm);
  }
}
