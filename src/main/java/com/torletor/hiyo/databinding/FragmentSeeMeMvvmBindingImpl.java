/*
 * Binds the see-me fragment layout to a SeemeViewModel and a SeeMeActionHandlers object, feeding
 * seven LiveData values, a merged item list and two listeners into the views. The view-model and
 * handler setters and the observer callbacks only set bits in mDirtyFlags under the instance lock;
 * executeBindings takes and clears those bits and reruns only the blocks whose masks they hit.
 * Bits 0x1 to 0x80 follow observer slots 0 to 7, 0x100 the view model, 0x400 the click handler and
 * 0x800 a full refresh, which every mask includes. The bottom text view's listener is built on
 * this binding, and onItemClick forwards to the current click handler.
 */
package com.torletor.hiyo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.UserHomeBindingAdapters;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import app.listener.PositionClickListener;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Implements PositionClickListener.ClickCallback so the listener built in the constructor can be
 * given this binding as its target.
 */
public class FragmentSeeMeMvvmBindingImpl extends FragmentSeeMeMvvmBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value get fixed slots 7 to 12 in the array that
        // mapBindings fills; slots 0 to 6 are the views that the constructor casts and that
        // executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_fg_see_me_top, 7);
        sViewsWithIds.put(R.id.tv_fg_see_me_title, 8);
        sViewsWithIds.put(R.id.iv_fg_see_me_icon, 9);
        sViewsWithIds.put(R.id.tv_fg_see_me_count, 10);
        sViewsWithIds.put(R.id.iv_empty_image, 11);
        sViewsWithIds.put(R.id.tv_empty_dir, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * A single listener object for tvSeeMeBottom, created once in the constructor and attached
     * only when the full-refresh bit 0x800 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSeeMeMvvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering indexes 0 to 12; 12 is the highest index placed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSeeMeMvvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observer slots, one for each localFieldId from 0 to 7 that
        // onFieldChange handles and executeBindings registers.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // After mapping, each bound view's tag is cleared, from mboundView0 through tvSeeMeBottom;
        // the root view gets its tag through setRootTag instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rcvRefresh.setTag(null);
        this.rLaySeeCount.setTag(null);
        this.recSEeme.setTag(null);
        this.tvSeeMeBottom.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings binds every view and attaches
        // mCallback1. mCallback1 is built on the line above, before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 by itself already matches every mask in
                // executeBindings, so any bits set earlier do not need to be kept.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; sIncludes is null, so there are no
            // included child bindings with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids BR.vm, BR.view and BR.click stand for viewModel, contentView and clickHandler. An unknown id
        // returns false and nothing is stored.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.SeemeViewModel) variable);
        }
        else if (BR.view == variableId) {
            setContentView((android.view.View) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm.SeeMeActionHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.SeemeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every view-model mask (0x901 through 0x980, and 0x9ff). A new view
            // model therefore reruns all eight value blocks and moves each observer slot to the
            // new LiveData or list.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setContentView(@Nullable android.view.View ContentView) {
        // Only stores the view. It sets no dirty bit, and executeBindings never reads
        // mContentView, so calling this changes nothing on screen.
        this.mContentView = ContentView;
    }
    @Override
    public void setClickHandler(@Nullable com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm.SeeMeActionHandlers ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x400 is combined with 0x800 only in mask 0xc00, so a new handler reruns just the
            // listener block. The bottom click still uses the new handler, because onItemClick
            // reads mClickHandler at the moment of the click.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration or
        // updateRegistration in executeBindings, and slot i sets bit 1 << i. For example, a change
        // in pageIndex arrives as slot 6 and sets 0x40, which the 0x940 blocks test.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFooterVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        // An unknown slot reports no change and sets no bit.
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId BR._all, meaning the whole value changed, marks the flag. Any other id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooterVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFooterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds the merged item list, which executeBindings registers through
     * updateRegistration rather than updateLiveDataRegistration.
     */
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are read and zeroed in one locked step. A change that arrives while the views
        // are being updated therefore sets fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so the whole pass works with one view model and one handler
        // even if a setter runs in the meantime.
        com.torletor.hiyo.ui.mvvm.state.SeemeViewModel viewModel = mViewModel;
        com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm.SeeMeActionHandlers clickHandler = mClickHandler;
        // These defaults reach a view only when its source is missing. The block that fills a
        // value and the block that applies it test the same mask, so a skipped block never
        // overwrites a view.
        int viewModelCountGetValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGetValue = false;
        ItemBinding<java.lang.Object> viewModelItemBinding = null;
        int viewModelStatusGetValue = 0;
        boolean viewModelStatusEqualsZero = false;
        boolean viewModelStatusGreaterThanZero = false;
        java.lang.String viewModelTitleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFooterVisibleGetValue = false;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        OnRefreshLoadMoreListener clickHandlerCreateLoadMoreListener = null;
        OnRefreshListener clickHandlerCreateRefreshListener = null;

        // 0x9ff is the union of all view-model masks, so a change to the click handler alone
        // (0x400) skips this whole section.
        if ((dirtyFlags & 0x9ffL) != 0) {
            if ((dirtyFlags & 0x901L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.titleText;
                }
                // Points slot 0's observer at the current LiveData, or passes null when there is
                // no view model. This stops a replaced view model from triggering rebinds through
                // this slot.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // safeUnbox turns a missing LiveData or a null value into false, so the adapter
            // further down always receives a plain boolean.
            if ((dirtyFlags & 0x902L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(1, viewModelLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x904L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmpty = null;
                if (viewModel != null) {
                    // read viewModel.showFlag: the bottom button shows while it has a label
                    viewModelEmpty = viewModel.showFlag;
                }
                updateLiveDataRegistration(2, viewModelEmpty);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.empty.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : null);
            }
            // The item binding and the list come from the view model together. With no view model,
            // both stay null and setAdapter receives nulls.
            if ((dirtyFlags & 0x980L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.mergedItems;
                }
                updateRegistration(7, viewModelItems);
            }
            if ((dirtyFlags & 0x908L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.pageCount;
                }
                updateLiveDataRegistration(3, viewModelCount);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.count.getValue())
                viewModelCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
            }
            // This block reads loadingMore into the local named for refreshing. It is unboxed to
            // false when the LiveData is missing or its value is null.
            if ((dirtyFlags & 0x910L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.loadingMore: the page sets it when a load-more answer arrives
                    viewModelRefreshing = viewModel.loadingMore;
                }
                updateLiveDataRegistration(4, viewModelRefreshing);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            }
            // This block reads refreshing into the local named for footerVisible, with the same
            // null-to-false unboxing.
            if ((dirtyFlags & 0x920L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFooterVisible = null;
                if (viewModel != null) {
                    // read viewModel.refreshing: the page sets it when a refresh answer arrives
                    viewModelFooterVisible = viewModel.refreshing;
                }
                updateLiveDataRegistration(5, viewModelFooterVisible);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.footerVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelFooterVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFooterVisible != null ? viewModelFooterVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x940L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatus = null;
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.pageIndex;
                }
                updateLiveDataRegistration(6, viewModelStatus);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.status.getValue())
                viewModelStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.getValue() : null);
                // pageIndex drives three outputs. A value of 0 gives true and false, a value of 3
                // gives false and true, a null value unboxes to 0, and a negative value makes both
                // false.
                viewModelStatusEqualsZero = viewModelStatusGetValue == 0;
                viewModelStatusGreaterThanZero = viewModelStatusGetValue > 0;
            }
        }
        // Runs for a new click handler or a full refresh. Each pass asks the handler for new
        // listener objects; with a null handler, both listeners stay null.
        if ((0xc00L & dirtyFlags) != 0) {
            if (clickHandler != null) {
                // read clickHandler.createLoadMoreListener()
                clickHandlerCreateLoadMoreListener = clickHandler.createLoadMoreListener();
                // read clickHandler.createRefreshListener()
                clickHandlerCreateRefreshListener = clickHandler.createRefreshListener();
            }
        }

        // mboundView1 shows the raw pageIndex through bindVisitCount. mboundView3 receives the
        // equals-zero test and rcvRefresh the greater-than-zero test, so with a value of 0 only
        // the empty area is visible.
        if ((dirtyFlags & 0x940L) != 0) {
            UserHomeBindingAdapters.bindVisitCount(this.mboundView1, viewModelStatusGetValue);
            BindingAdapters.bindVisible(this.mboundView3, viewModelStatusEqualsZero);
            BindingAdapters.bindVisible(this.rcvRefresh, viewModelStatusGreaterThanZero);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            // Receives the unboxed loadingMore value; the next block passes the unboxed refreshing
            // value to bindFinishRefresh.
            UserHomeBindingAdapters.bindFinishLoadMore(this.rcvRefresh, androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            UserHomeBindingAdapters.bindFinishRefresh(this.rcvRefresh, androidxDatabindingViewDataBindingSafeUnboxViewModelFooterVisibleGetValue);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            // Receives the unboxed loading value from slot 1; a missing value arrives as false.
            UserHomeBindingAdapters.finishLoadMoreWithNoData(this.rcvRefresh, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // Both listeners come from the same pass of the 0xc00 block, so they always belong to
            // the same handler, or are both null.
            UserHomeBindingAdapters.bindRefreshListener(this.rcvRefresh, clickHandlerCreateRefreshListener);
            UserHomeBindingAdapters.setRefreshLoadMoreListener(this.rcvRefresh, clickHandlerCreateLoadMoreListener);
        }
        if ((dirtyFlags & 0x908L) != 0) {
            // rLaySeeCount receives the unboxed pageCount; a missing LiveData or a null value
            // gives 0.
            UserHomeBindingAdapters.bindVisitedTrialLeftTimes(this.rLaySeeCount, viewModelCountGetValue);
        }
        if ((dirtyFlags & 0x980L) != 0) {
            // Runs when the list slot changes or a new view model arrives, passing whatever item
            // binding and list were read, including nulls.
            BindingRecyclerViewAdapters.setAdapter(this.recSEeme, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // tvSeeMeBottom takes its text from titleText under bit 0x1 and its visibility from
            // showFlag under bit 0x4, so either one can change without rebinding the other.
            BindingAdapters.bindText(this.tvSeeMeBottom, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x904L) != 0) {
            BindingAdapters.bindVisible(this.tvSeeMeBottom, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGetValue);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Attached only on a full refresh, because mCallback1 never changes and a new click
            // handler needs no reattachment.
            this.tvSeeMeBottom.setOnClickListener(mCallback1);
        }
    }
    /**
     * Ignores both position and view. It reads mClickHandler when the click happens, and does
     * nothing if it is null at that moment.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
       com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm.SeeMeActionHandlers clickHandler = mClickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onBottomButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.empty
        flag 3 (0x8L): viewModel.count
        flag 4 (0x10L): viewModel.refreshing
        flag 5 (0x20L): viewModel.footerVisible
        flag 6 (0x40L): viewModel.status
        flag 7 (0x80L): viewModel.items
        flag 8 (0x100L): viewModel
        flag 10 (0x400L): clickHandler
        flag 11 (0x800L): all bindings
    flag mapping end*/
}
