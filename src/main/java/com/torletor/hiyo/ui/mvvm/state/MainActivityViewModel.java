/*
 * Keeps main activity UI state: an observable reference to the host activity and a visibility
 * LiveData.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel holding MainActivity UI state.
 */
public class MainActivityViewModel extends ViewModel {
    // Host activity
    public final ObservableField<FragmentActivity> activity = new ObservableField<>();

    // Visibility flag, true by default
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public MainActivityViewModel() {
        super();
        // setValue runs synchronously, so any observer sees true before other updates. It must be
        // called on the main thread.
        visible.setValue(true);
    }
}
