/*
 * Connects the audit page layout to an AuditViewModel and a click-handler object, driving a
 * SmartRefreshLayout and a RecyclerView from the view model's LiveData and observable list.
 * Setters and observed sources only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and re-reads only the sources whose masks match,
 * so all view writes happen there. Each observed source has a fixed local field id from 0 to 3,
 * and its change events return through onFieldChange to a single dirty bit. A click on the image
 * view reaches onItemClick, which forwards it to the click handler.
 */
package com.torletor.hiyo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.BR;

/**
 * Implementing ClickCallback lets the PositionClickListener built in the constructor call back
 * into onItemClick on this object.
 */
public class FragmentAuditMvvmBindingImpl extends FragmentAuditMvvmBinding implements app.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both stay null, so the bindings array holds only the four views at indices 0 to 3, and
        // none of them needs an id lookup.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAuditMvvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Here 4 is the size of the view array mapBindings returns, matching bindings[0] to
        // bindings[3] read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAuditMvvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is a separate count: the number of observed local fields, ids 0 to 3, used by
        // onFieldChange and the registration calls in executeBindings.
        super(bindingComponent, root, 4
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view has its tag cleared once mapBindings has used that tag to locate it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Marks the root view with this binding so that a later lookup on the same root returns
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new app.listener.PositionClickListener(this, 1);
        // Runs last so the first pass is requested only after the views and the callback exist. It
        // also replaces the all-ones start value of mDirtyFlags with the 0x40 bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is part of every mask in executeBindings. The pass that follows therefore
            // rebinds everything: the four view-model sources, the refresh and load listeners, and
            // the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set. That is the window between a setter or field
            // change and the executeBindings pass that zeroes mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids BR.vm and BR.click are the only ones accepted. Any other id returns false and is left
        // unset.
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.AuditViewModel) variable);
        } else if (BR.click == variableId) {
            setClickHandler((com.torletor.hiyo.ui.mvvm.page.AuditFragment.AuditItemActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.AuditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in masks 0x51, 0x52, 0x54 and 0x58. A new view model therefore re-reads
            // items, empty, refreshing and loading, and moves all four registrations to the new
            // sources.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding itself under BR.vm. The view update happens later, in
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.torletor.hiyo.ui.mvvm.page.AuditFragment.AuditItemActions ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x20 matches only mask 0x60, so a new handler rebuilds the refresh and load
            // listeners. The click path reads mClickHandler at click time and needs no flag.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration or
        // updateLiveDataRegistration in executeBindings. Any id outside 0 to 3 returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasMore((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only fieldId BR._all counts as a change here. Any other id returns false and triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x1 matches only mask 0x51, so a list change re-reads items and the item
                    // binding and resets the RecyclerView adapter, and nothing else.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x2 matches only mask 0x52, so the pass re-reads empty and reruns
                    // bindFinishLoadMore.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x4 matches only mask 0x54, so the pass re-reads refreshing and reruns
                    // bindFinishRefresh.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x8 matches only mask 0x58, so the pass re-reads viewModel.loading and
                    // reruns finishLoadMoreWithNoData.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works against one view model
        // and one handler even if a setter runs meanwhile.
        com.torletor.hiyo.ui.mvvm.state.AuditViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEmptyGetValue = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        boolean viewModelHasMoreGetValue = false;
        com.torletor.hiyo.ui.mvvm.page.AuditFragment.AuditItemActions clickHandler = mClickHandler;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<java.lang.Object> viewModelItemBinding = null;
        boolean viewModelRefreshingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmpty = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasMore = null;
        boolean viewModelEmptyUnboxed = false;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener clickHandlerRefreshListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener clickHandlerLoadListener = null;

        // 0x5f is the union of the four inner masks 0x51, 0x52, 0x54 and 0x58. When only 0x20 is
        // set, 0x20 & 0x5f is 0, and every view-model read is skipped.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Each inner mask combines the full-rebind bit 0x40, the view-model bit 0x10 and one
            // source bit. For example, dirty 0x2 matches only 0x52.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.mergedItems;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // Registers the list under local field 0, so its changes arrive as
                    // onFieldChange case 0. With a null view model, null is registered and no list
                    // is observed.
                    updateRegistration(0, viewModelItems);
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.empty;
                    }
                    // The LiveData is registered under id 1. It is observed only once a lifecycle
                    // owner has been set on the binding; otherwise its value is just read here.
                    updateLiveDataRegistration(1, viewModelEmpty);

                    // A null LiveData or an unset value leaves viewModelEmptyGetValue null, and
                    // safeUnbox below turns that null into false.
                    if (viewModelEmpty != null) {
                        // read viewModel.empty.getValue()
                        viewModelEmptyGetValue = viewModelEmpty.getValue();
                    }


                    // read safeUnbox(viewModel.empty.getValue())
                    viewModelEmptyUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyGetValue);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateLiveDataRegistration(2, viewModelRefreshing);

                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshing.getValue());
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    // The value passed to finishLoadMoreWithNoData is read from viewModel.loading
                    // and registered under id 3, so its changes arrive as onFieldChange case 3.
                    if (viewModel != null) {
                        // read viewModel.hasMore
                        viewModelHasMore = viewModel.loading;
                    }
                    updateLiveDataRegistration(3, viewModelHasMore);

                    if (viewModelHasMore != null) {
                        // read viewModel.hasMore.getValue()
                        viewModelHasMoreGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMore.getValue());
                    }
            }
        }
        // Both listeners are built fresh on each matching pass. With a null handler they stay null
        // and are handed to the adapters as null.
        if ((dirtyFlags & 0x60L) != 0 && clickHandler != null) {
            // read clickHandler.createRefreshListener()
            clickHandlerRefreshListener = clickHandler.createRefreshListener();
            // read clickHandler.createLoadListener()
            clickHandlerLoadListener = clickHandler.createLoadListener();
        }
        // Only invalidateAll sets 0x40, so the debounced click listener is attached once per full
        // invalidate rather than on each data change.
        if ((dirtyFlags & 0x40L) != 0) {

            app.binding.BindingAdapters.setDebouncedClickListener(this.mboundView1, mCallback1);
        }
        // Passes the unboxed refreshing value, which is false when the view model, its LiveData or
        // the value is null.
        if ((dirtyFlags & 0x54L) != 0) {

            app.binding.UserHomeBindingAdapters.bindFinishRefresh(this.mboundView2, viewModelRefreshingGetValue);
        }
        // The SmartRefreshLayout gets the loading value here, false when it is missing.
        if ((dirtyFlags & 0x58L) != 0) {

            app.binding.UserHomeBindingAdapters.finishLoadMoreWithNoData(this.mboundView2, viewModelHasMoreGetValue);
        }
        // bindFinishLoadMore receives the unboxed empty value, which is false when empty is null
        // or unset.
        if ((dirtyFlags & 0x52L) != 0) {

            app.binding.UserHomeBindingAdapters.bindFinishLoadMore(this.mboundView2, viewModelEmptyUnboxed);
        }
        // This runs even when the handler is null, so both adapters then receive null listeners.
        if ((dirtyFlags & 0x60L) != 0) {

            app.binding.UserHomeBindingAdapters.bindRefreshListener(this.mboundView2, clickHandlerRefreshListener);
            app.binding.UserHomeBindingAdapters.setRefreshLoadMoreListener(this.mboundView2, clickHandlerLoadListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // A new item binding or list replaces the adapter inputs. The four trailing nulls
            // leave the adapter's other options unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int item, android.view.View view) {
        // localize variables for thread safety
        // clickHandler
        com.torletor.hiyo.ui.mvvm.page.AuditFragment.AuditItemActions clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            // Every click that reaches this callback calls onEmptyClick, whatever item id it
            // carries. When the handler is null, the click does nothing.
            clickHandler.onEmptyClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.empty
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel.hasMore
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): clickHandler
        flag 6 (0x40L): null
    flag mapping end*/
}
