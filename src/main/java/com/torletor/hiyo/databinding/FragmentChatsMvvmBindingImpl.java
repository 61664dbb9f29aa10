/*
 * Connects the chat page layout to a ChatViewModel and a presenter. LiveData for the chat page,
 * chat fragment, loading and refreshing, plus an observable item list, drive the title bar, a
 * ViewPager, two visibility toggles and a RecyclerView. Setters and change events only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * re-reads only the sources whose masks match. The five observed sources use local field ids 0 to
 * 4, which onFieldChange maps back to dirty bits. Clicks on the header row and the like icon
 * return through onItemClick with ids 1 and 2 and go to the presenter.
 */
package com.torletor.hiyo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;

/**
 * Implementing ClickCallback lets both PositionClickListener instances call back into onItemClick
 * here.
 */
public class FragmentChatsMvvmBindingImpl extends FragmentChatsMvvmBinding implements app.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id. The values are their slots in the
        // bindings array, 7 to 15, after the tag-located views at 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_chat_notify_set_btn, 7);
        sViewsWithIds.put(R.id.tv_chat_interest, 8);
        sViewsWithIds.put(R.id.iv_chat_card_message_boom, 9);
        sViewsWithIds.put(R.id.ct_chat_card_message_boom, 10);
        sViewsWithIds.put(R.id.iv_chat_quick_message_boom_rec, 11);
        sViewsWithIds.put(R.id.tv_chat_message_boom_progress, 12);
        sViewsWithIds.put(R.id.iv_chat_messasge_boom_cirle, 13);
        sViewsWithIds.put(R.id.tv_chat_card_message_boom_content, 14);
        sViewsWithIds.put(R.id.stl_chat_top, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentChatsMvvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 slots: 0 to 6 for views found by binding tag and 7 to 15 filled through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentChatsMvvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 5 is the number of observed local fields, ids 0 to 4. The casts below map array
        // slots to base-class fields; for example, slot 2 becomes ivLike and slot 1 becomes
        // llChatHeader.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.torletor.hiyo.library.widget.flycotab.SlidingTabLayout) bindings[15]
            , (com.hjq.bar.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.torletor.hiyo.widget.SemiboldTextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // Only the views located by binding tag, slots 0 to 6, have their tags cleared.
        this.ivLike.setTag(null);
        this.llChatHeader.setTag(null);
        // Slots 0 and 3 are kept private. They are the root layout and the ConstraintLayout whose
        // visibility follows refreshing.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rcyChat.setTag(null);
        this.titleBar.setTag(null);
        this.viewPager.setTag(null);
        // Marks the root with this binding so that later lookups on the same view return it.
        setRootTag(root);
        // listeners
        mCallback4 = new app.listener.PositionClickListener(this, 1);
        mCallback5 = new app.listener.PositionClickListener(this, 2);
        // Called after both callbacks exist, because the first pass attaches them. It also
        // replaces the all-ones start value of mDirtyFlags with 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask in executeBindings. This forces a full pass: all five sources
            // are re-read and both click listeners are set.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids BR.interestAdapter and BR.view are accepted, but their setters only store the value.
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.ChatViewModel) variable);
        } else if (BR.interestAdapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else if (BR.view == variableId) {
            setContentView((android.view.View) variable);
        } else if (BR.click == variableId) {
            setPresenter((com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm.ChatItemActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in each per-source mask, 0x221 through 0x230. A new view model therefore
            // re-reads and re-registers all five sources.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm.ChatItemActions Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x100 appears in no executeBindings mask. The presenter is read only when a click
            // arrives, so this call updates no view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setContentView(@Nullable android.view.View ContentView) {
        // Sets no dirty bit and requests no rebind. The value is kept only for getContentView.
        this.mContentView = ContentView;
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of the registration calls in executeBindings.
        // Any id outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChatPage((androidx.lifecycle.MutableLiveData<com.torletor.hiyo.model.ChatPageBean>) object, fieldId);
            case 1 :
                return onChangeViewModelChatFragment((androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChatPage(androidx.lifecycle.MutableLiveData<com.torletor.hiyo.model.ChatPageBean> ViewModelChatPage, int fieldId) {
        // Only fieldId BR._all marks a change. Other ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x1 matches only mask 0x221, so a new chat page reruns bindBombState on
                    // the title bar.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatFragment(androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm> ViewModelChatFragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x2 matches only mask 0x222, so a new fragment value reruns
                    // bindChatViewPager.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x4 matches only mask 0x224, so the pass re-reads loading and resets the
                    // header row's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x8 matches only mask 0x228, so the pass re-reads the list and item
                    // binding and resets the RecyclerView adapter.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x10 matches only mask 0x230, so the pass re-reads refreshing and resets
                    // the ConstraintLayout's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that lands during this pass
        // schedules a new pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torletor.hiyo.ui.mvvm.state.ChatViewModel viewModel = mViewModel;
        com.torletor.hiyo.model.ChatPageBean viewModelChatPageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelRefreshingGetValue = false;
        com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm viewModelChatFragmentGetValue = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        boolean viewModelLoadingGetValue = false;
        androidx.lifecycle.LiveData<com.torletor.hiyo.model.ChatPageBean> viewModelChatPage = null;
        androidx.lifecycle.LiveData<com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm> viewModelChatFragment = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<java.lang.Object> viewModelItemBinding = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;

        // 0x23f is the union of the five inner masks. If only 0x100 is set, this block is skipped
        // and no later block matches either, so the pass writes no view.
        if ((dirtyFlags & 0x23fL) != 0) {


            // Each inner mask combines the full-rebind bit 0x200, the view-model bit 0x20 and one
            // source bit. For example, dirty 0x4 matches only 0x224.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatPage
                        viewModelChatPage = viewModel.chatPage;
                    }
                    // Registered under id 0. If the view model is null, null is registered and
                    // bindBombState receives null.
                    updateLiveDataRegistration(0, viewModelChatPage);


                if (viewModelChatPage != null) {
                    // read viewModel.chatPage.getValue()
                    viewModelChatPageGetValue = viewModelChatPage.getValue();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatFragment
                        viewModelChatFragment = viewModel.chatFragment;
                    }
                    updateLiveDataRegistration(1, viewModelChatFragment);


                    if (viewModelChatFragment != null) {
                        // read viewModel.chatFragment.getValue()
                        viewModelChatFragmentGetValue = viewModelChatFragment.getValue();
                    }
            }
            if ((dirtyFlags & 0x224L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateLiveDataRegistration(2, viewModelLoading);


                    // A null LiveData leaves the default false, and a null value becomes false
                    // through safeUnbox.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading.getValue());
                    }
            }
            if ((dirtyFlags & 0x228L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.mergedItems;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // The list goes through updateRegistration rather than the LiveData form, so
                    // its change events arrive as onFieldChange case 3.
                    updateRegistration(3, viewModelItems);
            }
            if ((dirtyFlags & 0x230L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateLiveDataRegistration(4, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshing.getValue());
                    }
            }
        }
        // Click listeners are set only when 0x200 is present. Passes without that bit leave them
        // as they are.
        if ((dirtyFlags & 0x200L) != 0) {

            this.ivLike.setOnClickListener(mCallback5);
            this.llChatHeader.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            // The header row's visibility follows viewModel.loading, while the ConstraintLayout
            // below follows refreshing.
            app.binding.BindingAdapters.bindVisible(this.llChatHeader, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            app.binding.BindingAdapters.bindVisible(this.mboundView3, viewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcyChat, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // The title bar receives the unwrapped chat page value, which is null when the view
            // model, its LiveData or the value is missing.
            app.binding.UserHomeBindingAdapters.bindBombState(this.titleBar, viewModelChatPageGetValue);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            // The ViewPager receives the fragment held in the chatFragment LiveData, or null.
            app.binding.UserHomeBindingAdapters.bindChatViewPager(this.viewPager, viewModelChatFragmentGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int item, android.view.View view) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter
        com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm.ChatItemActions presenter = mPresenter;



        // Ids other than 1 and 2 match no case and do nothing.
        switch(item) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from a header-row click. A null presenter turns the click into a
                    // no-op.
                    presenter.openNotificationSettings();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter) != (null);
                if (presenterJavaLangObjectNull1) {


                    // Reached from a like-icon click, and skipped when the presenter is null.
                    presenter.hideNotificationBadge();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chatPage
        flag 1 (0x2L): viewModel.chatFragment
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): viewModel.refreshing
        flag 5 (0x20L): viewModel
        flag 8 (0x100L): presenter
        flag 9 (0x200L): null
    flag mapping end*/
}
