/*
 * Tracks the main page's tab selection with three observable booleans plus an index. It also holds
 * fragment references and a SemBean in LiveData, and owns a SwipeState. The constructor selects
 * the home tab.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.ui.home.fragment.HomeFragment;
import com.torletor.hiyo.ui.home.fragment.NearByFragment;
import com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm;

import pagestate.SwipeState;

/**
 * ViewModel for the main page state.
 */
public class MainViewModel extends ViewModel {
    public ObservableBoolean  homeSelected = new ObservableBoolean();
    /**
     * nearbySelected is never set here, so it keeps ObservableBoolean's default of false.
     */
    public ObservableBoolean nearbySelected = new ObservableBoolean();
    public ObservableBoolean mineSelected = new ObservableBoolean();
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    public MutableLiveData<MainFragmentMvvm> mainFragment = new MutableLiveData<>();
    public MutableLiveData<SemBean> semInfo = new MutableLiveData<>();
    public MutableLiveData<HomeFragment> homeFragment = new MutableLiveData<>();
    public MutableLiveData<NearByFragment> nearByFragment = new MutableLiveData<>();
    // Page state
    public final SwipeState swipeState = new SwipeState();
    public MainViewModel() {
        super();
        // default selected/tab to home
        homeSelected.set(true);
        mineSelected.set(false);
        // Index 0 corresponds to homeSelected being true. Nothing here keeps the index and the
        // three booleans in step, so code switching tabs updates all of them together.
        tabIndex.setValue(0);
    }
}
