/*
 * Holds another user's profile page state: the OtherUserBean in LiveData, display texts as
 * ObservableFields, action and badge visibility as ObservableBooleans, and a HomeState. Nothing
 * here copies otherUser into the fields, so each field changes only when assigned directly.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.model.OtherUserBean;

import pagestate.HomeState;

public class UserHomeViewModel extends ViewModel {
    public MutableLiveData<OtherUserBean> otherUser = new MutableLiveData<>();
    public final ObservableField<String> nameText = new ObservableField<>();
    /**
     * The ObservableBoolean flags start false and the ObservableField texts start null. A view
     * bound before data arrives therefore sees every flag off and null text.
     */
    public final ObservableBoolean showVip = new ObservableBoolean();
    public final ObservableField<String> ageText = new ObservableField<>();
    public final ObservableField<String> cityText = new ObservableField<>();

    public final ObservableBoolean showFollow = new ObservableBoolean();
    public final ObservableBoolean showBlock = new ObservableBoolean();
    public final ObservableBoolean showReport = new ObservableBoolean();
    public final ObservableBoolean showPhoto = new ObservableBoolean();
    public final ObservableBoolean showGift = new ObservableBoolean();
    public final ObservableBoolean showChat = new ObservableBoolean();
    public final ObservableBoolean showLike = new ObservableBoolean();
    public final ObservableBoolean showOnline = new ObservableBoolean();
    public final ObservableBoolean showVerified = new ObservableBoolean();
    
    public final ObservableField<String> introText = new ObservableField<>();
    public final HomeState userState = new HomeState();
}
