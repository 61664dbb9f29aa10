/*
 * Keeps the mine screen's views in step with a MyViewModel through a dirty-bit mask, and sends
 * clicks to the fragment's ClickHandler. Setters, observed LiveData and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the mask, reads only the
 * values whose bits are set and then writes them to the views. Bits 0 to 8 are the observed
 * LiveData slots, bit 9 a new view model and bit 11 a full rebind, so each block's mask is its own
 * bit plus 0x200 and 0x800. Eleven ClickListenerImpl instances pass fixed source ids to
 * _internalCallbackOnClick, which reads the current handler at click time.
 */
package com.torletor.hiyo.databinding;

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

/**
 * Binds fragment_mine to a MyViewModel (variable 24, vm), the fragment's ClickHandler (variable 22,
 * proxy) and a view (variable 23). The views with ids are found by id, the VIP row's texts and the
 * refused-verification mark by their binding tags. Each view shows what MineFragment fills for it:
 * the brief's avatar, name, completeness and warning, the new-visitor count (nameText), the
 * completeness text (coinText), the VIP button's label (avatarUrl) and the VIP, red-dot, badge,
 * refused and warning marks; levelText is the VIP row's link and is read by the click handler. The
 * rows open their pages through the handler.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * No included layouts, so mapBindings creates no child bindings and hasPendingBindings checks
     * only this class's flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the array that mapBindings fills; slots 1 to 24
        // here match the casts in the superclass call below, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.progressView, 3);
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.topLayout, 5);
        sViewsWithIds.put(R.id.middleLayout, 6);
        sViewsWithIds.put(R.id.iconView1, 7);
        sViewsWithIds.put(R.id.iconView2, 8);
        sViewsWithIds.put(R.id.iconView3, 9);
        sViewsWithIds.put(R.id.iconView4, 10);
        sViewsWithIds.put(R.id.iconView5, 11);
        sViewsWithIds.put(R.id.iconView6, 12);
        sViewsWithIds.put(R.id.listLayout, 13);
        sViewsWithIds.put(R.id.tabsLayout, 14);
        sViewsWithIds.put(R.id.menuRowLayout, 15);
        sViewsWithIds.put(R.id.menuRowLayout2, 16);
        sViewsWithIds.put(R.id.refreshLayout, 17);
        sViewsWithIds.put(R.id.textView1, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.textView3, 20);
        sViewsWithIds.put(R.id.textView4, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.textView6, 23);
        sViewsWithIds.put(R.id.textView7, 24);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Slots 25 to 27 are tagged text views kept in this class: 25 takes privilegeInfo's textLeft,
     * 26 the avatarUrl text, and 27 is shown or hidden by the loading flag.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    // listeners
    private final View.OnClickListener mHeaderLayoutClick = new ClickListenerImpl(1);
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on; ids 1 (header
     * layout) and 2 (avatar image) both lead to onEditInfoClick.
     */
    private final View.OnClickListener mAvatarImageClick = new ClickListenerImpl(2);
    private final View.OnClickListener mIconView3Click = new ClickListenerImpl(3);
    private final View.OnClickListener mIconView4Click = new ClickListenerImpl(4);
    private final View.OnClickListener mIconView5Click = new ClickListenerImpl(5);
    private final View.OnClickListener mIconView6Click = new ClickListenerImpl(6);
    private final View.OnClickListener mMenuRowLayoutClick = new ClickListenerImpl(7);
    private final View.OnClickListener mMenuRowLayout2Click = new ClickListenerImpl(8);
    private final View.OnClickListener mTextView4Click = new ClickListenerImpl(9);
    private final View.OnClickListener mTopLayoutClick = new ClickListenerImpl(10);
    private final View.OnClickListener mTextView6Click = new ClickListenerImpl(11);

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns a 28-slot array: slot 0 the root, 1 to 24
        // the views in sViewsWithIds, 25 to 27 the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed-field slots, matching the 0 to 8 range accepted by
        // onFieldChange and the slot ids used in executeBindings.
        super(bindingComponent, root, 9
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.torletor.hiyo.widget.CircleProgressView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the binding tag used to find each view once it is mapped; setRootTag then ties
        // the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 11 alone reruns every block, since each block mask
                // includes 0x800. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules a pass, so several setters called before it runs end in one
        // executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData change not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell which
        // variables were taken.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.MyViewModel) variable);
        }
        else if (BR.proxy == variableId) {
            // A value of another type fails the cast with ClassCastException, while null passes
            // and clears the handler.
            setPage((com.torletor.hiyo.ui.mine.fragment.MineFragment.ClickHandler) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.MyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 9 reruns every view-model block, so each slot re-registers on the new model's
            // LiveData and drops the old model's.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setPage(@Nullable com.torletor.hiyo.ui.mine.fragment.MineFragment.ClickHandler Page) {
        this.mPage = Page;
        synchronized(this) {
            // Clicks reach the new handler because _internalCallbackOnClick reads mPage when a
            // click arrives, so the listeners are not rewired.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field sets its own dirty bit when it reports a change.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 9) {
            synchronized(this) {
                // Example: refreshing sits in slot 8, so its change sets 1L << 8 = 0x100 and the
                // next pass runs only the 0xb00 block.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Returning false tells the caller the change was not taken, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change reported during this pass sets
        // bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is copied once so the pass uses one model throughout; the handler is not
        // read here, only at click time.
        com.torletor.hiyo.ui.mvvm.state.MyViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.torletor.hiyo.model.MineBriefBean> viewModelMineBrief = null;
        com.torletor.hiyo.model.MineBriefBean viewModelMineBriefValue = null;
        java.lang.String viewModelMineBriefAvatarGif = null;
        java.lang.String viewModelMineBriefNickName = null;
        // Defaults to 0, which is what bindProgress receives when there is no brief.
        int viewModelMineBriefIntegrity = 0;
        java.lang.String viewModelMineBriefWarnDtoMsg = null;
        java.lang.String viewModelMineBriefPrivilegeInfoTextLeft = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameText = null;
        java.lang.String viewModelNameTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCoinText = null;
        java.lang.String viewModelCoinTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarUrl = null;
        java.lang.String viewModelAvatarUrlValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowVip = null;
        java.lang.Boolean viewModelShowVipValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowRedDot = null;
        java.lang.Boolean viewModelShowRedDotValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBadge = null;
        java.lang.Boolean viewModelShowBadgeValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelRefreshingValue = null;

        // 0xa01 is bit 0 (mineBrief), bit 9 (new view model) and bit 11 (full rebind). One
        // observed LiveData feeds five views, so a new brief value re-reads all five, and a null
        // brief leaves the strings null and the integrity 0.
        if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    viewModelMineBrief = viewModel.mineBrief;
                }
                // Moves the observer in slot 0 to the current LiveData; a null argument only
                // unregisters, so a replaced view model stops driving these views.
                updateLiveDataRegistration(0, viewModelMineBrief);
                if (viewModelMineBrief != null) {
                    viewModelMineBriefValue = viewModelMineBrief.getValue();
                }
                if (viewModelMineBriefValue != null) {
                    viewModelMineBriefAvatarGif = viewModelMineBriefValue.getAvatarGif();
                    viewModelMineBriefNickName = viewModelMineBriefValue.getNickName();
                    viewModelMineBriefIntegrity = viewModelMineBriefValue.getIntegrity();
                    // warnDto and privilegeInfo may each be null, and their texts then stay null
                    // for this pass.
                    if (viewModelMineBriefValue.getWarnDto() != null) {
                        viewModelMineBriefWarnDtoMsg = viewModelMineBriefValue.getWarnDto().getMsg();
                    }
                    if (viewModelMineBriefValue.getPrivilegeInfo() != null) {
                        viewModelMineBriefPrivilegeInfoTextLeft = viewModelMineBriefValue.getPrivilegeInfo().getTextLeft();
                    }
                }
        }

        if ((dirtyFlags & 0xa02L) != 0) {
                if (viewModel != null) {
                    viewModelNameText = viewModel.nameText;
                }
                updateLiveDataRegistration(1, viewModelNameText);
                if (viewModelNameText != null) {
                    viewModelNameTextValue = viewModelNameText.getValue();
                }
        }

        if ((dirtyFlags & 0xa04L) != 0) {
                if (viewModel != null) {
                    viewModelCoinText = viewModel.coinText;
                }
                updateLiveDataRegistration(2, viewModelCoinText);
                if (viewModelCoinText != null) {
                    viewModelCoinTextValue = viewModelCoinText.getValue();
                }
        }

        if ((dirtyFlags & 0xa08L) != 0) {
                if (viewModel != null) {
                    viewModelAvatarUrl = viewModel.avatarUrl;
                }
                updateLiveDataRegistration(3, viewModelAvatarUrl);
                if (viewModelAvatarUrl != null) {
                    viewModelAvatarUrlValue = viewModelAvatarUrl.getValue();
                }
        }

        if ((dirtyFlags & 0xa10L) != 0) {
                if (viewModel != null) {
                    viewModelShowVip = viewModel.showVip;
                }
                updateLiveDataRegistration(4, viewModelShowVip);
                if (viewModelShowVip != null) {
                    viewModelShowVipValue = viewModelShowVip.getValue();
                }
        }

        if ((dirtyFlags & 0xa20L) != 0) {
                if (viewModel != null) {
                    viewModelShowRedDot = viewModel.showRedDot;
                }
                updateLiveDataRegistration(5, viewModelShowRedDot);
                if (viewModelShowRedDot != null) {
                    viewModelShowRedDotValue = viewModelShowRedDot.getValue();
                }
        }

        if ((dirtyFlags & 0xa40L) != 0) {
                if (viewModel != null) {
                    viewModelShowBadge = viewModel.showBadge;
                }
                updateLiveDataRegistration(6, viewModelShowBadge);
                if (viewModelShowBadge != null) {
                    viewModelShowBadgeValue = viewModelShowBadge.getValue();
                }
        }

        if ((dirtyFlags & 0xa80L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(7, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
        }

        // 0xb00 is bit 8 (0x100) plus 0x200 and 0x800, the mask for refreshing in slot 8.
        if ((dirtyFlags & 0xb00L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateLiveDataRegistration(8, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingValue = viewModelRefreshing.getValue();
                }
        }
        // All values are read above before any view is written. Each write block uses the same
        // mask as its read block, so it never writes a default left by a skipped read.
        if ((dirtyFlags & 0xa01L) != 0) {
            // The user's own avatar, name and profile completeness from the brief.
            BindingAdapters.loadCircleImage(this.avatarImage, viewModelMineBriefAvatarGif, true);
            TextViewBindingAdapter.setText(this.textView1, viewModelMineBriefNickName);
            UserHomeBindingAdapters.bindProgress(this.progressView, viewModelMineBriefIntegrity);
            TextViewBindingAdapter.setText(this.textView7, viewModelMineBriefWarnDtoMsg);
            // Only this text is guarded: when privilegeInfo or its textLeft is missing,
            // mboundView25 keeps the text it had, whereas textView7 is cleared by a null warning.
            if (viewModelMineBriefPrivilegeInfoTextLeft != null) {
                TextViewBindingAdapter.setText(this.mboundView25, viewModelMineBriefPrivilegeInfoTextLeft);
            }
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            // The new visitors, "+N".
            TextViewBindingAdapter.setText(this.textView2, viewModelNameTextValue);
        }
        // A null coinText clears textView3; otherwise the value is the argument to the
        // R.string.data_x format, read from the root view's resources on each pass that sets bit
        // 2.
        if ((dirtyFlags & 0xa04L) != 0) {
            // The integrity percentage, "80%".
            TextViewBindingAdapter.setText(this.textView3, viewModelCoinTextValue == null ? null
                    : getRoot().getResources().getString(R.string.data_x, viewModelCoinTextValue));
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            // The VIP button's label; levelText holds its link, which onVipClick follows.
            TextViewBindingAdapter.setText(this.mboundView26, viewModelAvatarUrlValue);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            // safeUnbox makes a null flag false, so this row and the marks below stay GONE until
            // their LiveData holds true.
            this.menuRowLayout.setVisibility(ViewDataBinding.safeUnbox(viewModelShowVipValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            this.iconView2.setVisibility(ViewDataBinding.safeUnbox(viewModelShowRedDotValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            this.iconView1.setVisibility(ViewDataBinding.safeUnbox(viewModelShowBadgeValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            // The video verification was refused.
            this.mboundView27.setVisibility(ViewDataBinding.safeUnbox(viewModelLoadingValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // The brief carries a warning.
            this.middleLayout.setVisibility(ViewDataBinding.safeUnbox(viewModelRefreshingValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Clicks are wired once; the listeners read the current handler when called.
            this.headerLayout.setOnClickListener(mHeaderLayoutClick);
            this.avatarImage.setOnClickListener(mAvatarImageClick);
            this.iconView3.setOnClickListener(mIconView3Click);
            this.iconView4.setOnClickListener(mIconView4Click);
            this.iconView5.setOnClickListener(mIconView5Click);
            this.iconView6.setOnClickListener(mIconView6Click);
            this.menuRowLayout.setOnClickListener(mMenuRowLayoutClick);
            this.menuRowLayout2.setOnClickListener(mMenuRowLayout2Click);
            this.textView4.setOnClickListener(mTextView4Click);
            this.topLayout.setOnClickListener(mTopLayoutClick);
            this.textView6.setOnClickListener(mTextView6Click);
        }
    }

    /**
     * Shared by all eleven listeners; callbackArg_0 is the clicked view and is not passed on.
     */
    private void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.torletor.hiyo.ui.mine.fragment.MineFragment.ClickHandler handler = mPage;
        // A click before a handler is set does nothing.
        if (handler == null) {
            return;
        }
        // Ids 3 to 11 map, in order, to iconView3, iconView4, iconView5, iconView6, menuRowLayout,
        // menuRowLayout2, textView4, topLayout and textView6; an unknown id falls to default and
        // does nothing.
        switch (sourceId) {
            case 1:
                handler.onEditInfoClick();
                break;
            case 2:
                handler.onEditInfoClick();
                break;
            case 3:
                handler.onMedalClick();
                break;
            case 4:
                handler.onHomePinClick();
                break;
            case 5:
                handler.onSettingsClick();
                break;
            case 6:
                handler.onVideoVerifyClick();
                break;
            case 7:
                handler.onVipClick();
                break;
            case 8:
                handler.onWalletClick();
                break;
            case 9:
                handler.onServiceEmailClick();
                break;
            case 10:
                handler.onMainTabClick();
                break;
            case 11:
                handler.onRefreshClick();
                break;
            default:
                break;
        }
    }

    /**
     * Holds only a source id and calls back into the outer binding, so one class serves every
     * clickable view on the screen.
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mineBrief
        flag 1 (0x2L): viewModel.nameText
        flag 2 (0x4L): viewModel.coinText
        flag 3 (0x8L): viewModel.avatarUrl
        flag 4 (0x10L): viewModel.showVip
        flag 5 (0x20L): viewModel.showRedDot
        flag 6 (0x40L): viewModel.showBadge
        flag 7 (0x80L): viewModel.loading
        flag 8 (0x100L): viewModel.refreshing
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): page
        flag 11 (0x800L): null
    flag mapping end*/
    //end
}
