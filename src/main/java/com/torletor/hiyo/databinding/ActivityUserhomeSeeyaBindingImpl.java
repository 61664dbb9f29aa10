/*
 * Uses Android data binding to connect a user-profile screen's views to a view model, two
 * RecyclerView adapters and a click-handler object. Setters and observable-change handlers only OR
 * bits into the shared mask mDirtyFlags under the object's lock, then ask for a rebind.
 * executeBindings later takes and clears that mask in one step. It re-reads only the view-model
 * fields whose bits are set and pushes the values to views through static binding adapters. Each
 * observed field is registered under a slot number from 0 to 14, and onFieldChange routes a change
 * in that slot back to the handler that sets its bit. Clicks arrive through PositionClickListener
 * objects that each carry a number, and onItemClick turns that number into a call on the current
 * click proxy.
 */
package com.torletor.hiyo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;

import app.binding.BindingAdapters;
import app.binding.UserHomeBindingAdapters;
import app.listener.PositionClickListener;
import recycler.RecyclerBindingAdapters;

/**
 * Serves as the ClickCallback for its own eight position listeners, so each view click comes back
 * here with that listener's number. The bit layout of mDirtyFlags is listed at the end of the
 * class, and every setter, field handler and rebind block is keyed to those bits.
 */
public class ActivityUserhomeSeeyaBindingImpl extends ActivityUserhomeSeeyaBinding implements PositionClickListener.ClickCallback  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 29 to 38 of the bindings array. These views have ids but no
        // binding expressions, so mapBindings finds them by id and they are only handed to the
        // base constructor. Each number here must match the slot index the private constructor
        // casts for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_act_home_like_position, 29);
        sViewsWithIds.put(R.id.view_act_home_line, 30);
        sViewsWithIds.put(R.id.tv_act_home_person_title, 31);
        sViewsWithIds.put(R.id.tv_user_content, 32);
        sViewsWithIds.put(R.id.tv_act_home_weight_title, 33);
        sViewsWithIds.put(R.id.tv_act_home_city_title, 34);
        sViewsWithIds.put(R.id.tv_act_home_profession_title, 35);
        sViewsWithIds.put(R.id.tv_act_home_sign_title, 36);
        sViewsWithIds.put(R.id.ctl_act_user_home_chat_container, 37);
        sViewsWithIds.put(R.id.view_act_home_line_vertical, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener is built once in the constructor with a fixed number and never replaced.
     * Listeners are attached to views only in a pass where bit 0x80000 is set, which happens after
     * invalidateAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the inflated tree into an array of 39 slots. Tagged views fill slots 0 to
     * 28 and the ids in sViewsWithIds fill slots 29 to 38. The private constructor then casts each
     * slot to its view type, so a slot number that disagrees with the layout fails with
     * ClassCastException.
     */
    public ActivityUserhomeSeeyaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityUserhomeSeeyaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // 15 is the count of observable slots. It matches cases 0 to 14 of onFieldChange and the
        // indexes passed to updateRegistration and updateLiveDataRegistration in executeBindings,
        // so all three must change together when an observed field is added or removed.
        super(bindingComponent, root, 15
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.torletor.hiyo.widget.CustomTagFlowLayout) bindings[24]
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[38]
            );
        // Each view is cleared of the tag mapBindings used to locate it once it has been cast into
        // its field. Views from sViewsWithIds are found by id and are not cleared here.
        this.tagFlowLayout.setTag(null);
        this.banner.setTag(null);
        this.moreImage.setTag(null);
        this.levelImage.setTag(null);
        this.backImage.setTag(null);
        this.avatarImage.setTag(null);
        this.vipImage.setTag(null);
        this.shareImage.setTag(null);
        this.genderImage.setTag(null);
        this.giftLayout.setTag(null);
        this.followLayout.setTag(null);
        this.dynamicLayout.setTag(null);
        this.visitorLayout.setTag(null);
        this.albumLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.fansLayout.setTag(null);
        // Slot 0 is the root ConstraintLayout. Only this class keeps a reference to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.albumList.setTag(null);
        this.tagList.setTag(null);
        this.scrollContainer.setTag(null);
        this.fansCountText.setTag(null);
        this.hobbyText.setTag(null);
        this.addressText.setTag(null);
        this.schoolText.setTag(null);
        this.ageText.setTag(null);
        this.constellationText.setTag(null);
        this.signText.setTag(null);
        this.likeCountText.setTag(null);
        this.jobText.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the root view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        // Each id must match a case in onItemClick. An id with no case produces a
        // listener that does nothing.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback5 = new PositionClickListener(this, 5);
        // Schedules the first full pass, so hasPendingBindings reports true until executeBindings
        // has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 19 rather than OR-ing it, which drops any other pending bits. That is
        // harmless because every block in executeBindings tests a mask that includes 0x80000, so
        // this one bit forces a complete rebind. During construction it also replaces the all-ones
        // value mDirtyFlags starts with.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use. The result stays true from
        // construction, or from any setter or field change, until executeBindings zeroes the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the value
        // was not taken. A known id given a value of the wrong type fails with ClassCastException
        // at the cast.
        boolean variableSet = true;
        // Each id here must equal the id passed to notifyPropertyChanged in the matching setter:
        // BR.lisenter for clickProxy, BR.vm for viewModel, BR.postAapter for listAdapter and
        // BR.adapter for gridAdapter.
        if (BR.lisenter == variableId) {
            setClickProxy((com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions) variable);
        }
        else if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.UserHomeViewModel) variable);
        }
        else if (BR.postAapter == variableId) {
            setListAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.adapter == variableId) {
            setGridAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions ClickProxy) {
        // No block in executeBindings tests bit 0x8000, so the pass this setter triggers writes
        // nothing to the views. The new proxy takes effect because onItemClick reads mClickProxy
        // afresh on each click.
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.lisenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.UserHomeViewModel viewModel) {
        // Bit 0x20000 belongs to every view-model mask (0xa....), so a new view model re-reads all
        // fifteen observed fields. updateRegistration moves each listener from the old model's
        // observables to the new one's. Adapter blocks do not test this bit, so the adapters are
        // left alone.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setListAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter listAdapter) {
        // The field is stored before the bit is raised, so a pass that sees the bit reads this
        // adapter. Only the albumList block (mask 0x90000) tests bit 0x10000, so this rebinds that
        // one RecyclerView.
        this.mListAdapter = listAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.postAapter);
        super.requestRebind();
    }
    @Override
    public void setGridAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter gridAdapter) {
        // Bit 0x40000 is tested only by the tagList block (mask 0xc0000), so a new grid adapter
        // touches no other view.
        this.mGridAdapter = gridAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration, for example
        // slot 2 for the showGift observable and slot 8 for the user LiveData. Each cast must
        // match the type registered in that slot. A true result tells the base class the change
        // matters and a rebind is needed, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onBoolChange0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onStringChange1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onBoolChange2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onBoolChange3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onBoolChange4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onBoolChange5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onBoolChange6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onStringChange7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onLiveDataChange8((androidx.lifecycle.MutableLiveData<com.torletor.hiyo.model.OtherUserBean>) object, fieldId);
            case 9 :
                return onStringChange9((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onBoolChange10((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onBoolChange11((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onStringChange12((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onBoolChange13((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onBoolChange14((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBoolChange0(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Only fieldId BR._all marks the slot dirty. Notifications with any other id are ignored and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringChange1(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Slot 1 holds viewModel.ageText. Its change sets bit 0x2, which executeBindings tests
        // through mask 0xa0002 to re-read the text and pass it to bindLikeNum for addressText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange2(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange3(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange4(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange5(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange6(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringChange7(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChange8(androidx.lifecycle.MutableLiveData<com.torletor.hiyo.model.OtherUserBean> object, int fieldId) {
        // Any change to the user LiveData sets bit 0x100. That re-runs the whole user-info block:
        // tags, banner, report click, topics, scroll handler and four texts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringChange9(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange10(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange11(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringChange12(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange13(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolChange14(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Each block below is guarded by its own bit OR-ed with 0x20000 (view model replaced) and
        // 0x80000 (invalidateAll). For example, a showVip change sets 0x400 and re-runs only the
        // two 0xa0400 blocks: the read of showVip and the visibility of genderImage.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a change that arrives during
            // this pass sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Members are copied to locals once, so the whole pass works on one set of values even if
        // a setter runs while it is in progress.
        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = mListAdapter;
        com.torletor.hiyo.ui.mvvm.state.UserHomeViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.RecyclerView.Adapter gridAdapter = mGridAdapter;
        // These defaults stand when the view model is null. Every flag stays false and every text
        // stays null, so each bindVisible call below receives false and each setText receives
        // null.
        java.util.List<com.torletor.hiyo.model.OtherUserBean.AvatarDto> userInfoAvatars = null;
        boolean viewModelShowLike = false;
        boolean viewModelShowVip = false;
        java.lang.String viewModelAge = null;
        java.lang.String viewModelName = null;
        java.lang.String userInfoProfession = null;
        boolean viewModelShowOtherLike = false;
        boolean viewModelShowFollow = false;
        java.lang.String viewModelWeight = null;
        boolean viewModelShowBreakup = false;
        boolean viewModelOnline = false;
        boolean viewModelShowChat = false;
        java.lang.String viewModelIntro = null;
        java.lang.String userInfoPersonalSignature = null;
        com.torletor.hiyo.model.OtherUserBean viewModelUserInfoValue = null;
        boolean viewModelShowReport = false;
        boolean viewModelShowGift = false;
        java.lang.String userInfoHomeCityName = null;
        java.util.List<com.torletor.hiyo.model.OtherUserBean.TagsBean> userInfoTags = null;
        boolean viewModelVerified = false;
        java.util.List<com.torletor.hiyo.model.OtherUserBean.UserTopicDto> userInfoUserTopics = null;
        java.lang.String userInfoAccountId = null;
        java.lang.String userInfoHeight = null;

        // 0xa7fff is the union of bits 0 to 14, 0x20000 and 0x80000. When none of them is set, no
        // view-model field is read and only the two adapter blocks can run.
        if ((dirtyFlags & 0xa7fffL) != 0) {


            if ((dirtyFlags & 0xa0001L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowLikeField = null;
                    if (viewModel != null) {
                        // read viewModel.showLike
                        viewModelShowLikeField = viewModel.showLike;
                    }
                    // Moves slot 0's listener to the current observable, or removes it when the
                    // value is null, so an old view model's showLike no longer triggers rebinds
                    // here.
                    updateRegistration(0, viewModelShowLikeField);
                    if (viewModelShowLikeField != null) {
                        viewModelShowLike = viewModelShowLikeField.get();
                    }
            }
            if ((dirtyFlags & 0xa0002L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelAgeField = null;
                    if (viewModel != null) {
                        // read viewModel.age
                        viewModelAgeField = viewModel.ageText;
                    }
                    updateRegistration(1, viewModelAgeField);
                    if (viewModelAgeField != null) {
                        viewModelAge = viewModelAgeField.get();
                    }
            }
            if ((dirtyFlags & 0xa0004L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowGiftField = null;
                    if (viewModel != null) {
                        // read viewModel.showGift
                        viewModelShowGiftField = viewModel.showGift;
                    }
                    updateRegistration(2, viewModelShowGiftField);
                    if (viewModelShowGiftField != null) {
                        viewModelShowGift = viewModelShowGiftField.get();
                    }
            }
            if ((dirtyFlags & 0xa0008L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowFollowField = null;
                    if (viewModel != null) {
                        // read viewModel.showFollow
                        viewModelShowFollowField = viewModel.showFollow;
                    }
                    updateRegistration(3, viewModelShowFollowField);
                    if (viewModelShowFollowField != null) {
                        viewModelShowFollow = viewModelShowFollowField.get();
                    }
            }
            if ((dirtyFlags & 0xa0010L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowOtherLikeField = null;
                    if (viewModel != null) {
                        // read viewModel.showOtherLike
                        viewModelShowOtherLikeField = viewModel.showPhoto;
                    }
                    // Slot 4 registers viewModel.showPhoto. Its value later sets giftLayout's
                    // visibility.
                    updateRegistration(4, viewModelShowOtherLikeField);
                    if (viewModelShowOtherLikeField != null) {
                        viewModelShowOtherLike = viewModelShowOtherLikeField.get();
                    }
            }
            if ((dirtyFlags & 0xa0020L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelVerifiedField = null;
                    if (viewModel != null) {
                        // read viewModel.verified
                        viewModelVerifiedField = viewModel.showVerified;
                    }
                    updateRegistration(5, viewModelVerifiedField);
                    if (viewModelVerifiedField != null) {
                        viewModelVerified = viewModelVerifiedField.get();
                    }
            }
            if ((dirtyFlags & 0xa0040L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowReportField = null;
                    if (viewModel != null) {
                        // read viewModel.showReport
                        viewModelShowReportField = viewModel.showReport;
                    }
                    updateRegistration(6, viewModelShowReportField);
                    if (viewModelShowReportField != null) {
                        viewModelShowReport = viewModelShowReportField.get();
                    }
            }
            if ((dirtyFlags & 0xa0080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelNameField = null;
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelNameField = viewModel.nameText;
                    }
                    updateRegistration(7, viewModelNameField);
                    if (viewModelNameField != null) {
                        viewModelName = viewModelNameField.get();
                    }
            }
            if ((dirtyFlags & 0xa0100L) != 0) {
                    androidx.lifecycle.LiveData<com.torletor.hiyo.model.OtherUserBean> viewModelUserInfo = null;
                    if (viewModel != null) {
                        // read viewModel.userInfo
                        viewModelUserInfo = viewModel.otherUser;
                    }
                    // LiveData uses updateLiveDataRegistration instead of updateRegistration. Its
                    // changes reach onLiveDataChange8 only while the binding has a lifecycle
                    // owner.
                    updateLiveDataRegistration(8, viewModelUserInfo);
                    if (viewModelUserInfo != null) {
                        viewModelUserInfoValue = viewModelUserInfo.getValue();
                    }


                    // A null user value leaves all eight userInfo locals null, and every adapter
                    // and setText call in the user-info block below then receives null.
                    if (viewModelUserInfoValue != null) {
                        userInfoPersonalSignature = viewModelUserInfoValue.getPersonalSignature();
                        userInfoAccountId = viewModelUserInfoValue.getAccountId();
                        userInfoAvatars = viewModelUserInfoValue.getAvatars();
                        userInfoHomeCityName = viewModelUserInfoValue.getHomeCityName();
                        userInfoProfession = viewModelUserInfoValue.getProfession();
                        userInfoUserTopics = viewModelUserInfoValue.getUserTopics();
                        userInfoTags = viewModelUserInfoValue.getTags();
                        userInfoHeight = viewModelUserInfoValue.getHeight();
                    }
            }
            if ((dirtyFlags & 0xa0200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelIntroField = null;
                    if (viewModel != null) {
                        // read viewModel.intro
                        viewModelIntroField = viewModel.cityText;
                    }
                    updateRegistration(9, viewModelIntroField);
                    if (viewModelIntroField != null) {
                        viewModelIntro = viewModelIntroField.get();
                    }
            }
            if ((dirtyFlags & 0xa0400L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowVipField = null;
                    if (viewModel != null) {
                        // read viewModel.showVip
                        viewModelShowVipField = viewModel.showVip;
                    }
                    updateRegistration(10, viewModelShowVipField);
                    if (viewModelShowVipField != null) {
                        viewModelShowVip = viewModelShowVipField.get();
                    }
            }
            if ((dirtyFlags & 0xa0800L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelOnlineField = null;
                    if (viewModel != null) {
                        // read viewModel.online
                        viewModelOnlineField = viewModel.showOnline;
                    }
                    updateRegistration(11, viewModelOnlineField);
                    if (viewModelOnlineField != null) {
                        viewModelOnline = viewModelOnlineField.get();
                    }
            }
            if ((dirtyFlags & 0xa1000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelWeightField = null;
                    if (viewModel != null) {
                        // read viewModel.weight
                        viewModelWeightField = viewModel.introText;
                    }
                    updateRegistration(12, viewModelWeightField);
                    if (viewModelWeightField != null) {
                        viewModelWeight = viewModelWeightField.get();
                    }
            }
            if ((dirtyFlags & 0xa2000L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowBreakupField = null;
                    if (viewModel != null) {
                        // read viewModel.showBreakup
                        viewModelShowBreakupField = viewModel.showBlock;
                    }
                    updateRegistration(13, viewModelShowBreakupField);
                    if (viewModelShowBreakupField != null) {
                        viewModelShowBreakup = viewModelShowBreakupField.get();
                    }
            }
            if ((dirtyFlags & 0xa4000L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowChatField = null;
                    if (viewModel != null) {
                        // read viewModel.showChat
                        viewModelShowChatField = viewModel.showChat;
                    }
                    updateRegistration(14, viewModelShowChatField);
                    if (viewModelShowChatField != null) {
                        viewModelShowChat = viewModelShowChatField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa0100L) != 0) {
            // Runs for a user-info change, a new view model or a full rebind. All nine views here
            // take their data from the same OtherUserBean snapshot read above, so they are updated
            // together.
            UserHomeBindingAdapters.bindOtherTags(this.tagFlowLayout, userInfoTags);
            UserHomeBindingAdapters.bindBanner(this.banner, userInfoAvatars);
            // setReportClick is given the account id, which is null whenever no user value is
            // present.
            UserHomeBindingAdapters.setReportClick(this.vipImage, userInfoAccountId);
            RecyclerBindingAdapters.bindTopics(this.albumList, userInfoUserTopics);
            UserHomeBindingAdapters.bindScrollChange(this.scrollContainer, viewModelUserInfoValue);
            // fansCountText receives the home city name, hobbyText the height, constellationText
            // the profession and signText the personal signature.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, userInfoHomeCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hobbyText, userInfoHeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.constellationText, userInfoProfession);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signText, userInfoPersonalSignature);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Runs only when bit 0x80000 is set, because the callbacks are final and never change.
            // shareImage, albumList and schoolText carry different numbers but all reach the same
            // onMedalClick branch.
            this.moreImage.setOnClickListener(mCallback6);
            this.levelImage.setOnClickListener(mCallback7);
            this.backImage.setOnClickListener(mCallback8);
            this.shareImage.setOnClickListener(mCallback4);
            this.genderImage.setOnClickListener(mCallback1);
            this.dynamicLayout.setOnClickListener(mCallback2);
            this.albumList.setOnClickListener(mCallback5);
            this.schoolText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xa0800L) != 0) {
            UserHomeBindingAdapters.bindlike(this.avatarImage, viewModelOnline);
        }
        // avatarImage is bound by both online and verified. When both are dirty in one pass, as on
        // every full rebind, bindBreathAnimation runs second. Reordering these two blocks changes
        // which adapter acts last.
        if ((dirtyFlags & 0xa0020L) != 0) {
            UserHomeBindingAdapters.bindBreathAnimation(this.avatarImage, viewModelVerified);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            // The showFollow flag controls three views, so it can hide albumList even while a list
            // adapter is set on it.
            BindingAdapters.bindVisible(this.shareImage, viewModelShowFollow);
            BindingAdapters.bindVisible(this.albumList, viewModelShowFollow);
            BindingAdapters.bindVisible(this.schoolText, viewModelShowFollow);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
            BindingAdapters.bindVisible(this.genderImage, viewModelShowVip);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            // giftLayout follows the showPhoto observable read from slot 4.
            BindingAdapters.bindVisible(this.giftLayout, viewModelShowOtherLike);
        }
        if ((dirtyFlags & 0xa2000L) != 0) {
            // followLayout follows the showBlock observable read from slot 13.
            BindingAdapters.bindVisible(this.followLayout, viewModelShowBreakup);
        }
        if ((dirtyFlags & 0xa0004L) != 0) {
            BindingAdapters.bindVisible(this.visitorLayout, viewModelShowGift);
        }
        if ((dirtyFlags & 0xa4000L) != 0) {
            BindingAdapters.bindVisible(this.albumLayout, viewModelShowChat);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            BindingAdapters.bindVisible(this.infoLayout, viewModelShowReport);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            BindingAdapters.bindVisible(this.fansLayout, viewModelShowLike);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            // The adapter masks contain no view-model bit, so replacing the view model never
            // re-sets adapters. Only the matching setter or invalidateAll does that.
            RecyclerBindingAdapters.setAdapter(this.albumList, listAdapter);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            RecyclerBindingAdapters.setAdapter(this.tagList, gridAdapter);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
            // addressText goes through bindLikeNum with the ageText value instead of a plain
            // setText.
            UserHomeBindingAdapters.bindLikeNum(this.addressText, viewModelAge);
        }
        if ((dirtyFlags & 0xa0080L) != 0) {
            // ageText shows the value read from nameText, likeCountText the value from cityText
            // and jobText the value from introText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, viewModelName);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, viewModelIntro);
        }
        if ((dirtyFlags & 0xa1000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobText, viewModelWeight);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg) {
        // sourceId is the number each PositionClickListener was built with. 1 is genderImage, 2 is
        // dynamicLayout, 3/4/5 are schoolText/shareImage/albumList, 6 is moreImage, 7 is levelImage
        // and 8 is backImage. A click is ignored while no proxy is set.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions clickProxy = mClickProxy;
                // The proxy is copied into a local before the null test, so a concurrent
                // setClickProxy(null) cannot clear it between the test and the call.
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onReportClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onChatClick();
                }
                break;
            }
            // Three numbers share this branch, so clicking any of their views performs the same
            // action.
            case 3:
            case 4:
            case 5: {
                // localize variables for thread safety
                com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onMedalClick();
                }
                break;
            }
            // The action depends only on the listener's number: moreImage's listener carries 6 and
            // so reaches onBackClick here.
            case 6: {
                // localize variables for thread safety
                com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onBackClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onLikeClick();
                }
                break;
            }
            // backImage's listener carries 8, so it reaches onRealVerifyClick. A number with no
            // case falls out of the switch without calling anything.
            case 8: {
                // localize variables for thread safety
                com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity.UserHomeActions clickProxy = mClickProxy;
                boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onRealVerifyClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showLike
        flag 1 (0x2L): viewModel.age
        flag 2 (0x4L): viewModel.showGift
        flag 3 (0x8L): viewModel.showFollow
        flag 4 (0x10L): viewModel.showOtherLike
        flag 5 (0x20L): viewModel.verified
        flag 6 (0x40L): viewModel.showReport
        flag 7 (0x80L): viewModel.name
        flag 8 (0x100L): viewModel.userInfo
        flag 9 (0x200L): viewModel.intro
        flag 10 (0x400L): viewModel.showVip
        flag 11 (0x800L): viewModel.online
        flag 12 (0x1000L): viewModel.weight
        flag 13 (0x2000L): viewModel.showBreakup
        flag 14 (0x4000L): viewModel.showChat
        flag 15 (0x8000L): clickProxy
        flag 16 (0x10000L): listAdapter
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): gridAdapter
        flag 19 (0x80000L): null
    flag mapping end*/
}
