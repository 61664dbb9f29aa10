/*
 * Keeps the edit-info screen in step with the view model through a 20-bit dirty mask. Setting the
 * view model, setting the handler, or a change reported by any watched LiveData or list sets a
 * bit. requestRebind later leads to executeBindings, which takes and clears the mask under the
 * lock. It then reads only the fields whose bits are set, moves their observers and pushes the
 * values to the views. Clicks and typing travel the other way, to whichever handler is current
 * when they happen.
 */
package com.torletor.hiyo.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;

import app.binding.BindingAdapters;
import app.binding.UserHomeBindingAdapters;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds activity_edit_info_mvvm to an EditInfoViewModel (variable 24, vm) and the page's ClickHandler
 * (variable 18, listener). The views with ids are found by id, the WeChat number's input by its
 * binding tag. Each row shows the field EditInfoMvvmActivity fills for it (the view model's names
 * are not the rows': heightText is the WeChat number, weightText the region, introText the income,
 * subtitleText the signature, minAgeValue and maxAgeValue the height and weight, tagsOne, tagsTwo
 * and tagsThree the interests, character and preferences); the photo list shows
 * viewModel.mergedItems through viewModel.itemBinding, and each row opens its editor through the
 * handler.
 */
public class ActivityEditInfoMvvmBindingImpl extends ActivityEditInfoMvvmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings needs only the id table below.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 54 follow this table,
        // slot 0 is the root and slot 55 has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.headerContainer, 3);
        sViewsWithIds.put(R.id.birthdayText, 4);
        sViewsWithIds.put(R.id.nicknameInput, 5);
        sViewsWithIds.put(R.id.signatureInput, 6);
        sViewsWithIds.put(R.id.hobbyTagLayout, 7);
        sViewsWithIds.put(R.id.interestTagLayout, 8);
        sViewsWithIds.put(R.id.skillTagLayout, 9);
        sViewsWithIds.put(R.id.avatarImage, 10);
        sViewsWithIds.put(R.id.backButton, 11);
        sViewsWithIds.put(R.id.birthdayIcon, 12);
        sViewsWithIds.put(R.id.coverImage, 13);
        sViewsWithIds.put(R.id.genderIcon, 14);
        sViewsWithIds.put(R.id.locationIcon, 15);
        sViewsWithIds.put(R.id.occupationIcon, 16);
        sViewsWithIds.put(R.id.saveButton, 17);
        sViewsWithIds.put(R.id.birthdayLayout, 18);
        sViewsWithIds.put(R.id.heightLayout, 19);
        sViewsWithIds.put(R.id.incomeLayout, 20);
        sViewsWithIds.put(R.id.genderLayout, 21);
        sViewsWithIds.put(R.id.locationLayout, 22);
        sViewsWithIds.put(R.id.occupationLayout, 23);
        sViewsWithIds.put(R.id.skillSection, 24);
        sViewsWithIds.put(R.id.topContainer, 25);
        sViewsWithIds.put(R.id.hobbySection, 26);
        sViewsWithIds.put(R.id.interestSection, 27);
        sViewsWithIds.put(R.id.photoLayout, 28);
        sViewsWithIds.put(R.id.weightLayout, 29);
        sViewsWithIds.put(R.id.photoList, 30);
        sViewsWithIds.put(R.id.tagList, 31);
        sViewsWithIds.put(R.id.cancelText, 32);
        sViewsWithIds.put(R.id.heightText, 33);
        sViewsWithIds.put(R.id.incomeText, 34);
        sViewsWithIds.put(R.id.genderText, 35);
        sViewsWithIds.put(R.id.locationText, 36);
        sViewsWithIds.put(R.id.occupationText, 37);
        sViewsWithIds.put(R.id.saveText, 38);
        sViewsWithIds.put(R.id.signatureLabel, 39);
        sViewsWithIds.put(R.id.skillLabel, 40);
        sViewsWithIds.put(R.id.tagLabel, 41);
        sViewsWithIds.put(R.id.weightLabel, 42);
        sViewsWithIds.put(R.id.titleText, 43);
        sViewsWithIds.put(R.id.weightText, 44);
        sViewsWithIds.put(R.id.birthdayLabel, 45);
        sViewsWithIds.put(R.id.genderLabel, 46);
        sViewsWithIds.put(R.id.heightLabel, 47);
        sViewsWithIds.put(R.id.hobbyLabel, 48);
        sViewsWithIds.put(R.id.incomeLabel, 49);
        sViewsWithIds.put(R.id.interestLabel, 50);
        sViewsWithIds.put(R.id.locationLabel, 51);
        sViewsWithIds.put(R.id.nicknameLabel, 52);
        sViewsWithIds.put(R.id.occupationLabel, 53);
        sViewsWithIds.put(R.id.photoLabel, 54);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    /**
     * This is the WeChat number input. It has no id entry, so this field is the only way to reach
     * it.
     */
    @NonNull
    private final android.widget.EditText mboundView55;
    // listeners
    private final View.OnClickListener mBackButtonClick = new ClickListenerImpl(1);
    /**
     * Source ids run from 1 to 15 in field order and must match the cases in
     * _internalCallbackOnClick. Back (1) and cancel (2) reach the same handler method, and so do
     * the two save views (13 and 14).
     */
    private final View.OnClickListener mCancelTextClick = new ClickListenerImpl(2);
    private final View.OnClickListener mBirthdayLayoutClick = new ClickListenerImpl(3);
    private final View.OnClickListener mHeightLayoutClick = new ClickListenerImpl(4);
    private final View.OnClickListener mWeightLayoutClick = new ClickListenerImpl(5);
    private final View.OnClickListener mLocationLayoutClick = new ClickListenerImpl(6);
    private final View.OnClickListener mIncomeLayoutClick = new ClickListenerImpl(7);
    private final View.OnClickListener mOccupationLayoutClick = new ClickListenerImpl(8);
    private final View.OnClickListener mInterestSectionClick = new ClickListenerImpl(9);
    private final View.OnClickListener mHobbySectionClick = new ClickListenerImpl(10);
    private final View.OnClickListener mSkillSectionClick = new ClickListenerImpl(11);
    private final View.OnClickListener mSignatureInputClick = new ClickListenerImpl(12);
    private final View.OnClickListener mSaveButtonClick = new ClickListenerImpl(13);
    private final View.OnClickListener mSaveTextClick = new ClickListenerImpl(14);
    private final View.OnClickListener mAvatarImageClick = new ClickListenerImpl(15);

    public ActivityEditInfoMvvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 is the length of the bindings array, holding slots 0 to 55.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityEditInfoMvvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable fields this binding can watch, local ids 0 to 16, and
        // this matches the bound checked in onFieldChange.
        super(bindingComponent, root, 17
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.torletor.hiyo.widget.CustomTagFlowLayout) bindings[7]
            , (com.torletor.hiyo.widget.CustomTagFlowLayout) bindings[8]
            , (com.torletor.hiyo.widget.CustomTagFlowLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            );
        // The root's tag is cleared now that the view has been found.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView55 = (android.widget.EditText) bindings[55];
        this.mboundView55.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Typing in the nickname and the WeChat number goes to the handler as it happens.
        this.nicknameInput.addTextChangedListener(mNicknameWatcher);
        // The watchers are added once here rather than in executeBindings, so rebinding never adds
        // them twice.
        this.mboundView55.addTextChangedListener(mVxNumWatcher);
        // Sets the full-refresh flag so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask instead of OR-ing into it. The one bit 0x80000 is enough,
                // because every update mask in executeBindings includes bit 19.
                mDirtyFlags = 0x80000L;
        }
        // This schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm (24) and listener (18) are known. Any other id returns false, so the caller can
        // tell the variable was not applied.
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.EditInfoViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setEventHandler((com.torletor.hiyo.ui.mvvm.page.EditInfoMvvmActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.EditInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 17 is in every field's update mask, so a new view model makes all seventeen
            // fields be read again and their observers move to the new instance.
            mDirtyFlags |= 0x20000L;
        }
        // This tells anything observing the binding that vm changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable com.torletor.hiyo.ui.mvvm.page.EditInfoMvvmActivity.ClickHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 18 is in no update mask, so a new handler rebinds nothing; the click listeners
            // and watchers read mEventHandler at the moment they fire.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field sets its own dirty bit when it reports a change.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 17) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step, so a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so every value in this pass comes from the same view model.
        com.torletor.hiyo.ui.mvvm.state.EditInfoViewModel viewModel = mViewModel;
        // These locals stay null when the view model or one of its fields is missing, and the
        // setters below then get null, or 0 and false after unboxing.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNicknameText = null;
        java.lang.String viewModelNicknameTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBirthdayText = null;
        java.lang.String viewModelBirthdayTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHeightText = null;
        java.lang.String viewModelHeightTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeightText = null;
        java.lang.String viewModelWeightTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelJobText = null;
        java.lang.String viewModelJobTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMinAgeValue = null;
        java.lang.Integer viewModelMinAgeValueValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIntroText = null;
        java.lang.String viewModelIntroTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextValue = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelMergedItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<java.lang.Object> viewModelItemBinding = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMaxAgeValue = null;
        java.lang.Integer viewModelMaxAgeValueValue = null;
        androidx.databinding.ObservableList<java.lang.String> viewModelTagsOne = null;
        androidx.databinding.ObservableList<java.lang.String> viewModelTagsTwo = null;
        androidx.databinding.ObservableList<java.lang.String> viewModelTagsThree = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBirthday = null;
        java.lang.Boolean viewModelShowBirthdayValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWeight = null;
        java.lang.Boolean viewModelShowWeightValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSchool = null;
        java.lang.Boolean viewModelShowSchoolValue = null;

        // 0xa0001 is bit 19 (full refresh), bit 17 (new view model) and bit 0 (nicknameText), so
        // this block runs when any of the three is set.
        if ((dirtyFlags & 0xa0001L) != 0) {
                if (viewModel != null) {
                    viewModelNicknameText = viewModel.nicknameText;
                }
                // Moves the observer to the current LiveData and drops the one on any earlier
                // instance; given null, it only removes. Slot 0 must match the nickname's dirty
                // bit.
                updateLiveDataRegistration(0, viewModelNicknameText);
                if (viewModelNicknameText != null) {
                    viewModelNicknameTextValue = viewModelNicknameText.getValue();
                }
        }
        // The same pattern holds for every field below: the low bit and the slot number match the
        // field's row in the flag mapping.
        if ((dirtyFlags & 0xa0002L) != 0) {
                if (viewModel != null) {
                    viewModelBirthdayText = viewModel.birthdayText;
                }
                updateLiveDataRegistration(1, viewModelBirthdayText);
                if (viewModelBirthdayText != null) {
                    viewModelBirthdayTextValue = viewModelBirthdayText.getValue();
                }
        }
        if ((dirtyFlags & 0xa0004L) != 0) {
                if (viewModel != null) {
                    viewModelHeightText = viewModel.heightText;
                }
                updateLiveDataRegistration(2, viewModelHeightText);
                if (viewModelHeightText != null) {
                    viewModelHeightTextValue = viewModelHeightText.getValue();
                }
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
                if (viewModel != null) {
                    viewModelWeightText = viewModel.weightText;
                }
                updateLiveDataRegistration(3, viewModelWeightText);
                if (viewModelWeightText != null) {
                    viewModelWeightTextValue = viewModelWeightText.getValue();
                }
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
                if (viewModel != null) {
                    viewModelJobText = viewModel.jobText;
                }
                updateLiveDataRegistration(4, viewModelJobText);
                if (viewModelJobText != null) {
                    viewModelJobTextValue = viewModelJobText.getValue();
                }
        }
        // minAgeValue is read as an Integer here and unboxed later, when a null value counts as 0.
        if ((dirtyFlags & 0xa0020L) != 0) {
                if (viewModel != null) {
                    viewModelMinAgeValue = viewModel.minAgeValue;
                }
                updateLiveDataRegistration(5, viewModelMinAgeValue);
                if (viewModelMinAgeValue != null) {
                    viewModelMinAgeValueValue = viewModelMinAgeValue.getValue();
                }
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
                if (viewModel != null) {
                    viewModelIntroText = viewModel.introText;
                }
                updateLiveDataRegistration(6, viewModelIntroText);
                if (viewModelIntroText != null) {
                    viewModelIntroTextValue = viewModelIntroText.getValue();
                }
        }
        if ((dirtyFlags & 0xa0080L) != 0) {
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                }
                updateLiveDataRegistration(7, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextValue = viewModelTitleText.getValue();
                }
        }
        // itemBinding has no bit of its own and is only read again when the view model or the list
        // changes.
        if ((dirtyFlags & 0xa0100L) != 0) {
                if (viewModel != null) {
                    viewModelMergedItems = viewModel.mergedItems;
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // mergedItems is an observable list, so it is watched with updateRegistration
                // rather than the LiveData variant.
                updateRegistration(8, viewModelMergedItems);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleText = viewModel.subtitleText;
                }
                updateLiveDataRegistration(9, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    viewModelSubtitleTextValue = viewModelSubtitleText.getValue();
                }
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
                if (viewModel != null) {
                    viewModelMaxAgeValue = viewModel.maxAgeValue;
                }
                updateLiveDataRegistration(10, viewModelMaxAgeValue);
                if (viewModelMaxAgeValue != null) {
                    viewModelMaxAgeValueValue = viewModelMaxAgeValue.getValue();
                }
        }
        if ((dirtyFlags & 0xa0800L) != 0) {
                if (viewModel != null) {
                    viewModelTagsOne = viewModel.tagsOne;
                }
                // The tag lists are only registered and passed on; bindTags reads their contents.
                updateRegistration(11, viewModelTagsOne);
        }
        if ((dirtyFlags & 0xa1000L) != 0) {
                if (viewModel != null) {
                    viewModelTagsTwo = viewModel.tagsTwo;
                }
                updateRegistration(12, viewModelTagsTwo);
        }
        if ((dirtyFlags & 0xa2000L) != 0) {
                if (viewModel != null) {
                    viewModelTagsThree = viewModel.tagsThree;
                }
                updateRegistration(13, viewModelTagsThree);
        }
        // The three show flags are LiveData of Boolean, each with its own slot from 14 to 16.
        if ((dirtyFlags & 0xa4000L) != 0) {
                if (viewModel != null) {
                    viewModelShowBirthday = viewModel.showBirthday;
                }
                updateLiveDataRegistration(14, viewModelShowBirthday);
                if (viewModelShowBirthday != null) {
                    viewModelShowBirthdayValue = viewModelShowBirthday.getValue();
                }
        }
        if ((dirtyFlags & 0xa8000L) != 0) {
                if (viewModel != null) {
                    viewModelShowWeight = viewModel.showWeight;
                }
                updateLiveDataRegistration(15, viewModelShowWeight);
                if (viewModelShowWeight != null) {
                    viewModelShowWeightValue = viewModelShowWeight.getValue();
                }
        }
        // 0xb0000 is 0x80000 + 0x20000 + 0x10000, that is bits 19, 17 and 16; bit 16 falls in the
        // same hex digit as the other two, which is why the digit is b rather than a.
        if ((dirtyFlags & 0xb0000L) != 0) {
                if (viewModel != null) {
                    viewModelShowSchool = viewModel.showSchool;
                }
                updateLiveDataRegistration(16, viewModelShowSchool);
                if (viewModelShowSchool != null) {
                    viewModelShowSchoolValue = viewModelShowSchool.getValue();
                }
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // echoing typed text back does not move the cursor or fire the watcher again.
            TextViewBindingAdapter.setText(this.nicknameInput, viewModelNicknameTextValue);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
            TextViewBindingAdapter.setText(this.birthdayText, viewModelBirthdayTextValue);
        }
        if ((dirtyFlags & 0xa0004L) != 0) {
            // heightText holds the WeChat number (onVxNumChanged).
            TextViewBindingAdapter.setText(this.mboundView55, viewModelHeightTextValue);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            // weightText holds the region's display text (onRegionClick).
            TextViewBindingAdapter.setText(this.locationText, viewModelWeightTextValue);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            TextViewBindingAdapter.setText(this.occupationText, viewModelJobTextValue);
        }
        if ((dirtyFlags & 0xa0020L) != 0) {
            // minAgeValue holds the height in cm (onHeightClick); none set shows nothing.
            if (ViewDataBinding.safeUnbox(viewModelMinAgeValueValue) > 0) {
                // bindHeight formats the value; for example, 170 is passed on as is, while 0 or a
                // null value clears the text.
                UserHomeBindingAdapters.bindHeight(this.heightText, ViewDataBinding.safeUnbox(viewModelMinAgeValueValue));
            } else {
                TextViewBindingAdapter.setText(this.heightText, null);
            }
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            // introText holds the income's label (onIncomeClick).
            TextViewBindingAdapter.setText(this.incomeText, viewModelIntroTextValue);
        }
        if ((dirtyFlags & 0xa0080L) != 0) {
            // The photo count, " (3/10)".
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0xa0100L) != 0) {
            // Only the item binding and the list are given, and the other options are left null. A
            // missing view model passes a null list and a null binding.
            BindingRecyclerViewAdapters.setAdapter(this.photoList, viewModelItemBinding, viewModelMergedItems, null, null, null, null);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {
            // subtitleText holds the signature (onSignatureClick).
            TextViewBindingAdapter.setText(this.signatureInput, viewModelSubtitleTextValue);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
            // maxAgeValue holds the weight in kg (onWeightClick); none set shows nothing.
            if (ViewDataBinding.safeUnbox(viewModelMaxAgeValueValue) > 0) {
                UserHomeBindingAdapters.bindWeight(this.weightText, ViewDataBinding.safeUnbox(viewModelMaxAgeValueValue));
            } else {
                TextViewBindingAdapter.setText(this.weightText, null);
            }
        }
        // With a null list, bindTags is not called and the layout keeps the chips it already
        // shows.
        if ((dirtyFlags & 0xa0800L) != 0 && viewModelTagsOne != null) {
            // tagsOne: the interests (onInterestClick).
            UserHomeBindingAdapters.bindTags(this.interestTagLayout, viewModelTagsOne);
        }
        if ((dirtyFlags & 0xa1000L) != 0 && viewModelTagsTwo != null) {
            // tagsTwo: the character (onCharactClick).
            UserHomeBindingAdapters.bindTags(this.hobbyTagLayout, viewModelTagsTwo);
        }
        if ((dirtyFlags & 0xa2000L) != 0 && viewModelTagsThree != null) {
            // tagsThree: the preferences (onPreferenceClick).
            UserHomeBindingAdapters.bindTags(this.skillTagLayout, viewModelTagsThree);
        }
        if ((dirtyFlags & 0xa4000L) != 0) {
            // showBirthday switches the interest tags, showWeight the character tags and
            // showSchool the preference tags; a null value unboxes to false.
            BindingAdapters.bindVisible(this.interestTagLayout, ViewDataBinding.safeUnbox(viewModelShowBirthdayValue));
        }
        if ((dirtyFlags & 0xa8000L) != 0) {
            BindingAdapters.bindVisible(this.hobbyTagLayout, ViewDataBinding.safeUnbox(viewModelShowWeightValue));
        }
        if ((dirtyFlags & 0xb0000L) != 0) {
            BindingAdapters.bindVisible(this.skillTagLayout, ViewDataBinding.safeUnbox(viewModelShowSchoolValue));
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Clicks are wired once; the listeners read the current handler when called.
            this.backButton.setOnClickListener(mBackButtonClick);
            this.cancelText.setOnClickListener(mCancelTextClick);
            this.birthdayLayout.setOnClickListener(mBirthdayLayoutClick);
            this.heightLayout.setOnClickListener(mHeightLayoutClick);
            this.weightLayout.setOnClickListener(mWeightLayoutClick);
            this.locationLayout.setOnClickListener(mLocationLayoutClick);
            this.incomeLayout.setOnClickListener(mIncomeLayoutClick);
            this.occupationLayout.setOnClickListener(mOccupationLayoutClick);
            this.interestSection.setOnClickListener(mInterestSectionClick);
            this.hobbySection.setOnClickListener(mHobbySectionClick);
            this.skillSection.setOnClickListener(mSkillSectionClick);
            this.signatureInput.setOnClickListener(mSignatureInputClick);
            this.saveButton.setOnClickListener(mSaveButtonClick);
            this.saveText.setOnClickListener(mSaveTextClick);
            this.avatarImage.setOnClickListener(mAvatarImageClick);
        }
    }

    private void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.torletor.hiyo.ui.mvvm.page.EditInfoMvvmActivity.ClickHandler handler = mEventHandler;
        // A click before a handler is set does nothing.
        if (handler == null) {
            return;
        }
        // Source ids come from the ClickListenerImpl fields. An id with no case, such as 0 or 16,
        // falls to default and does nothing.
        switch (sourceId) {
            case 1:
                handler.onBackClick();
                break;
            case 2:
                handler.onBackClick();
                break;
            case 3:
                handler.onBirthdayClick();
                break;
            case 4:
                handler.onHeightClick();
                break;
            case 5:
                handler.onWeightClick();
                break;
            case 6:
                handler.onRegionClick();
                break;
            case 7:
                handler.onIncomeClick();
                break;
            case 8:
                handler.onJobClick();
                break;
            case 9:
                handler.onInterestClick();
                break;
            case 10:
                handler.onCharactClick();
                break;
            case 11:
                handler.onPreferenceClick();
                break;
            case 12:
                handler.onSignatureClick();
                break;
            case 13:
                handler.onSaveClick();
                break;
            case 14:
                handler.onSaveClick();
                break;
            case 15:
                handler.onAddAvatarClick();
                break;
            default:
                break;
        }
    }

    /**
     * One class serves all fifteen click views, and the id chosen at construction picks the
     * handler method.
     */
    private final class ClickListenerImpl implements View.OnClickListener {
        private final int sourceId;

        ClickListenerImpl(int sourceId) {
            this.sourceId = sourceId;
        }

        @Override
        public void onClick(View v) {
            _internalCallbackOnClick(sourceId, v);
        }
    }

    /**
     * Only onTextChanged is passed on, with the raw text and the edited range; the before and
     * after hooks are empty.
     */
    private final TextWatcher mNicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The handler is read on every keystroke, so typing before setEventHandler is dropped
            // rather than queued.
            com.torletor.hiyo.ui.mvvm.page.EditInfoMvvmActivity.ClickHandler handler = mEventHandler;
            if (handler != null) {
                handler.onNicknameChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Works like the nickname watcher but reports the input in slot 55 to onVxNumChanged.
     */
    private final TextWatcher mVxNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            com.torletor.hiyo.ui.mvvm.page.EditInfoMvvmActivity.ClickHandler handler = mEventHandler;
            if (handler != null) {
                handler.onVxNumChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nicknameText
        flag 1 (0x2L): viewModel.birthdayText
        flag 2 (0x4L): viewModel.heightText
        flag 3 (0x8L): viewModel.weightText
        flag 4 (0x10L): viewModel.jobText
        flag 5 (0x20L): viewModel.minAgeValue
        flag 6 (0x40L): viewModel.introText
        flag 7 (0x80L): viewModel.titleText
        flag 8 (0x100L): viewModel.mergedItems
        flag 9 (0x200L): viewModel.subtitleText
        flag 10 (0x400L): viewModel.maxAgeValue
        flag 11 (0x800L): viewModel.tagsOne
        flag 12 (0x1000L): viewModel.tagsTwo
        flag 13 (0x2000L): viewModel.tagsThree
        flag 14 (0x4000L): viewModel.showBirthday
        flag 15 (0x8000L): viewModel.showWeight
        flag 16 (0x10000L): viewModel.showSchool
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): eventHandler
        flag 19 (0x80000L): null
    flag mapping end*/
    //end
}
