/*
 * Keeps the like-you screen's views in step with a LikeYouViewModel and a ClickHandler by way of a
 * dirty-bit mask. Setters, observed fields and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the mask, reads only the values whose bits are
 * set, then writes them to the views. Bits 0 to 9 are the observed LiveData, ObservableField and
 * list slots, bit 10 a new view model, bit 11 a new handler and bit 12 a full rebind, so each
 * block's mask is its own bit plus 0x400 and 0x1000. Clicks go through ClickListenerImpl, which
 * passes a fixed source id to _internalCallbackOnClick, and that method reads the current handler
 * at click time.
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

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds activity_like_you to a LikeYouViewModel (variable 24, vm) and the page's ClickHandler
 * (variable 17, lisenter). The views with ids are found by id, the header panel, both lists, the
 * refresh layout and the send button's label by their binding tags. The header shows the visitor
 * message's title (subtitleText) over the users to greet (mergedTopItems through topItemBinding),
 * the send button carries its label (titleText) and the list shows the visits (mergedDetailItems
 * through detailItemBinding); footerText is the send button's link, read by the click handler. The
 * boost panel follows semInfo.
 */
public class ActivityLikeYouBindingImpl extends ActivityLikeYouBinding {

    /**
     * No included layouts, so mapBindings creates no child bindings and hasPendingBindings only
     * has to look at this class's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the array that mapBindings fills; slots 1 to 11
        // here match the casts handed to the superclass constructor, so a new id needs both a slot
        // here and a matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.contentFrame, 2);
        sViewsWithIds.put(R.id.backImage, 3);
        sViewsWithIds.put(R.id.moreImage, 4);
        // The boost panel's bar and hearts, which UserHomeBindingAdapters.bindBoost finds by these ids.
        sViewsWithIds.put(R.id.iv_like_you_boost_useing, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
        sViewsWithIds.put(R.id.lv_like_you_boost_useing, 7);
        sViewsWithIds.put(R.id.countText, 8);
        sViewsWithIds.put(R.id.emptyText, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.tipText, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Slots 12 to 16 hold the views found by binding tag rather than by id, and they are kept as
     * fields in this class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView15;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView16;
    // listeners
    private final View.OnClickListener mBackImageClick = new ClickListenerImpl(1);
    /**
     * Source id 2 sends bottom layout clicks to onSendClicked, and id 1 above sends back image
     * clicks to onBackClicked; both listeners are built once per binding and stay attached across
     * rebinds.
     */
    private final View.OnClickListener mBottomLayoutClick = new ClickListenerImpl(2);

    public ActivityLikeYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns a 17-slot array: slot 0 the root, 1 to 11
        // the views in sViewsWithIds, 12 to 16 the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLikeYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observed-field slots, matching the 0 to 9 range accepted by
        // onFieldChange and used by the registration calls in executeBindings.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.torletor.hiyo.widget.BoostView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.torletor.hiyo.widget.LovePopView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the binding tag used to find each view once it has been mapped; setRootTag then
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.recyclerview.widget.RecyclerView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.recyclerview.widget.RecyclerView) bindings[16];
        this.mboundView16.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 12 alone is enough because every block mask in
                // executeBindings includes 0x1000. It also replaces the all-ones value mDirtyFlags
                // starts with.
                mDirtyFlags = 0x1000L;
        }
        // requestRebind schedules a pass, so several setters called before it runs are folded into
        // one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a field change that has not yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller setting
        // variables generically can tell which were taken.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel) variable);
        }
        else if (BR.lisenter == variableId) {
            // A value of another type fails the cast with ClassCastException, while null passes
            // and clears the handler.
            setEventHandler((com.torletor.hiyo.ui.mvvm.page.LikeYouActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 reruns every view-model block, so each slot re-registers on the new model's
            // fields and drops the old model's.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable com.torletor.hiyo.ui.mvvm.page.LikeYouActivity.ClickHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 11 reruns only the refresh listener block, so createSmartListener is called on
            // the new handler; the click listeners need no rewiring because they read
            // mEventHandler when clicked.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.lisenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field sets its own dirty bit when it reports a change.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 10) {
            synchronized(this) {
                // Example: isEmptyField sits in slot 6, so its change ORs in 1L << 6 = 0x40 and
                // the next pass runs only the 0x1440 blocks.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Returning false tells the caller the change was not taken, so no rebind is requested for
        // it.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change reported while this pass runs sets
        // bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables once, so the whole pass uses one view model and one handler even if
        // a setter runs meanwhile.
        com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel viewModel = mViewModel;
        com.torletor.hiyo.ui.mvvm.page.LikeYouActivity.ClickHandler eventHandler = mEventHandler;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowEmpty = null;
        java.lang.Boolean viewModelShowEmptyValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelRefreshingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingMore = null;
        java.lang.Boolean viewModelLoadingMoreValue = null;
        androidx.lifecycle.MutableLiveData<com.torletor.hiyo.model.SemBean> viewModelSemInfo = null;
        com.torletor.hiyo.model.SemBean viewModelSemInfoValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmptyField = null;
        java.lang.Boolean viewModelIsEmptyFieldValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoadingField = null;
        java.lang.Boolean viewModelIsLoadingFieldValue = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelMergedTopItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<java.lang.Object> viewModelTopItemBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelMergedDetailItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<java.lang.Object> viewModelDetailItemBinding = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener eventHandlerCreateSmartListener = null;

        // 0x1401 is bit 0 (titleText) plus bit 10 (new view model) plus bit 12 (full rebind). With
        // no view model the LiveData stays null, slot 0 is unregistered and the label is set to
        // null.
        if ((dirtyFlags & 0x1401L) != 0) {
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                }
                // Moves the observer in slot 0 to the current LiveData; a null argument only
                // unregisters, so a replaced view model stops driving these views.
                updateLiveDataRegistration(0, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextValue = viewModelTitleText.getValue();
                }
        }

        if ((dirtyFlags & 0x1402L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleText = viewModel.subtitleText;
                }
                updateLiveDataRegistration(1, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    viewModelSubtitleTextValue = viewModelSubtitleText.getValue();
                }
        }

        if ((dirtyFlags & 0x1404L) != 0) {
                if (viewModel != null) {
                    viewModelShowEmpty = viewModel.showEmpty;
                }
                updateLiveDataRegistration(2, viewModelShowEmpty);
                if (viewModelShowEmpty != null) {
                    viewModelShowEmptyValue = viewModelShowEmpty.getValue();
                }
        }

        if ((dirtyFlags & 0x1408L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateLiveDataRegistration(3, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingValue = viewModelRefreshing.getValue();
                }
        }

        if ((dirtyFlags & 0x1410L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingMore = viewModel.loadingMore;
                }
                updateLiveDataRegistration(4, viewModelLoadingMore);
                if (viewModelLoadingMore != null) {
                    viewModelLoadingMoreValue = viewModelLoadingMore.getValue();
                }
        }

        if ((dirtyFlags & 0x1420L) != 0) {
                if (viewModel != null) {
                    viewModelSemInfo = viewModel.semInfo;
                }
                updateLiveDataRegistration(5, viewModelSemInfo);
                if (viewModelSemInfo != null) {
                    viewModelSemInfoValue = viewModelSemInfo.getValue();
                }
        }

        // isEmptyField and isLoadingField are ObservableFields, so they use updateRegistration and
        // get() instead of the LiveData variants.
        if ((dirtyFlags & 0x1440L) != 0) {
                if (viewModel != null) {
                    viewModelIsEmptyField = viewModel.isEmptyField;
                }
                updateRegistration(6, viewModelIsEmptyField);
                if (viewModelIsEmptyField != null) {
                    viewModelIsEmptyFieldValue = viewModelIsEmptyField.get();
                }
        }

        if ((dirtyFlags & 0x1480L) != 0) {
                if (viewModel != null) {
                    viewModelIsLoadingField = viewModel.isLoadingField;
                }
                updateRegistration(7, viewModelIsLoadingField);
                if (viewModelIsLoadingField != null) {
                    viewModelIsLoadingFieldValue = viewModelIsLoadingField.get();
                }
        }

        // The top list and its item binding are read together under bit 8. topItemBinding itself
        // is not observed, so a new binding object takes effect only when bit 8, 10 or 12 is set.
        if ((dirtyFlags & 0x1500L) != 0) {
                if (viewModel != null) {
                    viewModelMergedTopItems = viewModel.mergedTopItems;
                    viewModelTopItemBinding = viewModel.topItemBinding;
                }
                updateRegistration(8, viewModelMergedTopItems);
        }

        // Same pairing for the detail list in slot 9: the list is observed and detailItemBinding
        // is read only alongside it.
        if ((dirtyFlags & 0x1600L) != 0) {
                if (viewModel != null) {
                    viewModelMergedDetailItems = viewModel.mergedDetailItems;
                    viewModelDetailItemBinding = viewModel.detailItemBinding;
                }
                updateRegistration(9, viewModelMergedDetailItems);
        }

        // Runs only on a new handler or a full rebind; with no handler the listener passed on
        // below is null.
        if ((dirtyFlags & 0x1800L) != 0) {
                if (eventHandler != null) {
                    eventHandlerCreateSmartListener = eventHandler.createSmartListener();
                }
        }
        // All values are read above before any view is written. Each write block uses the same
        // mask as its read block, so it never writes a value that was left at its null default by
        // a skipped read.
        if ((dirtyFlags & 0x1401L) != 0) {
            // The send button's label.
            TextViewBindingAdapter.setText(this.mboundView14, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // The visitor message's title over the header users.
            TextViewBindingAdapter.setText(this.countText, viewModelSubtitleTextValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset showEmpty passes false.
            BindingAdapters.bindVisible(this.emptyText, ViewDataBinding.safeUnbox(viewModelShowEmptyValue));
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            // refreshing and loadingMore both go to the same refresh layout, mboundView15, each
            // through its own adapter and each on its own bit.
            UserHomeBindingAdapters.bindFinishRefresh(this.mboundView15, ViewDataBinding.safeUnbox(viewModelRefreshingValue));
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            UserHomeBindingAdapters.bindFinishLoadMore(this.mboundView15, ViewDataBinding.safeUnbox(viewModelLoadingMoreValue));
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // bindBoost gets the root layout rather than a single view, together with the SemBean,
            // which is null while semInfo is unset or there is no view model.
            UserHomeBindingAdapters.bindBoost(this.rootLayout, viewModelSemInfoValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // True while the header has users to greet: the header and its send button show.
            BindingAdapters.bindVisible(this.mboundView12, ViewDataBinding.safeUnbox(viewModelIsEmptyFieldValue));
            BindingAdapters.bindVisible(this.bottomLayout, ViewDataBinding.safeUnbox(viewModelIsEmptyFieldValue));
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            // True while at least one header user is chosen.
            this.bottomLayout.setEnabled(ViewDataBinding.safeUnbox(viewModelIsLoadingFieldValue));
            // Example: true gives an enabled button at alpha 1, while false or null gives a
            // disabled one at alpha 0.5.
            this.bottomLayout.setAlpha(ViewDataBinding.safeUnbox(viewModelIsLoadingFieldValue) ? 1f : 0.5f);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            // The trailing nulls leave the library's remaining adapter options unset, and the same
            // list and binding are passed again on each pass that sets bit 8.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView13, viewModelTopItemBinding, viewModelMergedTopItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView16, viewModelDetailItemBinding, viewModelMergedDetailItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // The listener built above is handed to the refresh layout; a null one is passed when
            // no handler is set.
            UserHomeBindingAdapters.setRefreshLoadMoreListener(this.mboundView15, eventHandlerCreateSmartListener);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Clicks are wired once; the listeners read the current handler when called.
            this.backImage.setOnClickListener(mBackImageClick);
            this.bottomLayout.setOnClickListener(mBottomLayoutClick);
        }
    }

    /**
     * Shared by all listeners in this class; callbackArg_0 is the clicked view and is not passed
     * on to the handler.
     */
    private void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.torletor.hiyo.ui.mvvm.page.LikeYouActivity.ClickHandler handler = mEventHandler;
        // A click before a handler is set does nothing.
        if (handler == null) {
            return;
        }
        // Source ids come from the listener fields; an unknown id falls to default and does
        // nothing.
        switch (sourceId) {
            case 1:
                handler.onBackClicked();
                break;
            case 2:
                handler.onSendClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Holds only a source id and calls back into the outer binding, so one class serves every
     * clickable view.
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
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel.showEmpty
        flag 3 (0x8L): viewModel.refreshing
        flag 4 (0x10L): viewModel.loadingMore
        flag 5 (0x20L): viewModel.semInfo
        flag 6 (0x40L): viewModel.isEmptyField
        flag 7 (0x80L): viewModel.isLoadingField
        flag 8 (0x100L): viewModel.mergedTopItems
        flag 9 (0x200L): viewModel.mergedDetailItems
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): eventHandler
        flag 12 (0x1000L): null
    flag mapping end*/
    //end
}
