/*
 * Implements the main-fragment binding: it locates the root ConstraintLayout, the view pager and
 * the tab layout, and keeps the view pager in step with a MainViewModel. Changes arrive through
 * setViewModel or through four observed LiveData fields: the main, nearby and home fragments and a
 * tab index. Each change sets a bit in mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the view-model fields whose
 * bits are set, re-registers their observers and passes the values to the view pager binding
 * adapters.
 */
package com.torletor.hiyo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;

import app.binding.UserHomeBindingAdapters;

public class FragmentMainMvvmBindingImpl extends FragmentMainMvvmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the tab layout is found by its view id, into slot 2 of the bindings array. The root
        // and the view pager fill slots 0 and 1 through their layout tags, which the constructor
        // later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stl_fg_main_top, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMainMvvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the view pager and the tab layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainMvvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot per LiveData field, matching the localFieldId cases in
        // onFieldChange. bindings[2] is the tab layout and bindings[1] is the view pager.
        super(bindingComponent, root, 4
            , (com.torletor.hiyo.library.widget.flycotab.SlidingTabLayoutSelect) bindings[2]
            , (com.torletor.hiyo.widget.CustomScrollViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views. setRootTag then stores this
        // binding on the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current, still null, view
        // model into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x80 is the all flag, and its bit is in every
                // mask executeBindings tests, so every bound attribute is recomputed and any
                // earlier bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so a caller can tell that this layout does not declare that
        // variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.MainViewModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.click == variableId) {
            setPage((com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm.ActionClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm.ActionClickHandler page) {
        // Sets no dirty flag and requests no rebind; executeBindings never reads mPage, so a new
        // handler does not change the views here.
        this.mPage = page;
    }

    @Override
    public void setView(@Nullable android.view.View view) {
        // Like setPage, this only stores the value and never schedules a rebind.
        this.mView = view;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies inside both the 0x9d and the 0x92 masks, so a new view model causes
            // all four LiveData fields to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // the main fragment, 1 the tab index, 2 the nearby fragment and 3 the home fragment. Any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMainFragment((androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm>) object, fieldId);
            case 1 :
                return onChangeViewModelTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelNearByFragment((androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.home.fragment.NearByFragment>) object, fieldId);
            case 3 :
                return onChangeViewModelHomeFragment((androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.home.fragment.HomeFragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTabIndex, int fieldId) {
        // A LiveData change arrives with fieldId BR._all. Returning true makes the base class schedule a
        // rebind, while false leaves the binding untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the tab index handler, setting bit 0x1.
     */
    private boolean onChangeViewModelMainFragment(androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm> ViewModelMainFragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNearByFragment(androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.home.fragment.NearByFragment> ViewModelNearByFragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeFragment(androidx.lifecycle.MutableLiveData<com.torletor.hiyo.ui.home.fragment.HomeFragment> ViewModelHomeFragment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during the work below sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTabIndex = null;
        androidx.lifecycle.LiveData<com.torletor.hiyo.ui.home.fragment.NearByFragment> viewModelNearByFragment = null;
        androidx.lifecycle.LiveData<com.torletor.hiyo.ui.home.fragment.HomeFragment> viewModelHomeFragment = null;
        androidx.lifecycle.LiveData<com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm> viewModelMainFragment = null;
        java.lang.Integer viewModelTabIndexGet = null;
        com.torletor.hiyo.ui.home.fragment.NearByFragment viewModelNearByFragmentGet = null;
        com.torletor.hiyo.ui.home.fragment.HomeFragment viewModelHomeFragmentGet = null;
        com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm viewModelMainFragmentGet = null;
        // Read once into a local, so every step below sees the same view model.
        com.torletor.hiyo.ui.mvvm.state.MainViewModel viewModel = mViewModel;
        int viewModelTabIndexValueUnboxedViewModelTabIndexGet = 0;

        // 0x9f is the union of every flag this method handles; if none is set, nothing is read and
        // no adapter is called.
        if ((dirtyFlags & 0x9fL) != 0) {


            // 0x9d covers all, viewModel and the three fragment flags but not tabIndex. A tab
            // change alone gives dirtyFlags 0x2, and 0x2 & 0x9d = 0, so the fragments are neither
            // re-read nor rebound.
            if ((dirtyFlags & 0x9dL) != 0) {

                    // With a null view model the three references stay null. Registering null
                    // drops any earlier observer in that slot, and the fragment values passed on
                    // are null.
                    if (viewModel != null) {
                        // read viewModel.mainFragment
                        viewModelMainFragment = viewModel.mainFragment;
                        // read viewModel.nearByFragment
                        viewModelNearByFragment = viewModel.nearByFragment;
                        // read viewModel.homeFragment
                        viewModelHomeFragment = viewModel.homeFragment;
                    }
                    updateLiveDataRegistration(0, viewModelMainFragment);

                    updateLiveDataRegistration(2, viewModelNearByFragment);

                    updateLiveDataRegistration(3, viewModelHomeFragment);


                    if (viewModelMainFragment != null) {
                        // read viewModel.mainFragment.getValue()
                        viewModelMainFragmentGet = viewModelMainFragment.getValue();
                    }
                    if (viewModelNearByFragment != null) {
                        // read viewModel.nearByFragment.getValue()
                        viewModelNearByFragmentGet = viewModelNearByFragment.getValue();
                    }
                    if (viewModelHomeFragment != null) {
                        // read viewModel.homeFragment.getValue()
                        viewModelHomeFragmentGet = viewModelHomeFragment.getValue();
                    }
            }

            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabIndex
                        viewModelTabIndex = viewModel.tabIndex;
                    }
                    // Registering on every pass moves the observer to the new LiveData when the
                    // view model has been replaced.
                    updateLiveDataRegistration(1, viewModelTabIndex);


                    if (viewModelTabIndex != null) {
                        // read viewModel.tabIndex.getValue()
                        viewModelTabIndexGet = viewModelTabIndex.getValue();
                    }
                    // safeUnbox turns a null tab index into 0, whether the view model, the field
                    // or the value is null, so bindCurrentPosition then receives position 0.
                    viewModelTabIndexValueUnboxedViewModelTabIndexGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabIndexGet);
            }
        }
        // Same 0x92 test as above (all, viewModel, tabIndex); the unboxed index holds a read value
        // only when that block ran.
        if ((dirtyFlags & 0x92L) != 0) {

            UserHomeBindingAdapters.bindCurrentPosition(this.viewPager, viewModelTabIndexValueUnboxedViewModelTabIndexGet);
        }
        // Uses the values read under 0x9d, so a change to just the nearby or home fragment still
        // rebinds all three together.
        if ((dirtyFlags & 0x9dL) != 0) {

            UserHomeBindingAdapters.bindFragmentsAndAdapter(this.viewPager, viewModelMainFragmentGet, viewModelNearByFragmentGet, viewModelHomeFragmentGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mainFragment
        flag 1 (0x2L): viewModel.tabIndex
        flag 2 (0x4L): viewModel.nearByFragment
        flag 3 (0x8L): viewModel.homeFragment
        flag 4 (0x10L): viewModel
        flag 7 (0x80L): all
    flag mapping end*/
}
