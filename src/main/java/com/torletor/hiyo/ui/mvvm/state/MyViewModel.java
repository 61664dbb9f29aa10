/*
 * Holds the mine page state: the MineBriefBean, loading and refresh flags, name, avatar, level and
 * coin texts, VIP, badge and red-dot flags, and a ProfileState.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.model.MineBriefBean;

import pagestate.ProfileState;

public class MyViewModel extends ViewModel {
    public MutableLiveData<MineBriefBean> mineBrief = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public MutableLiveData<Boolean> showVip = new MutableLiveData<>();
    public MutableLiveData<Boolean> showBadge = new MutableLiveData<>();
    public MutableLiveData<String> nameText = new MutableLiveData<>();
    public MutableLiveData<String> avatarUrl = new MutableLiveData<>();
    public MutableLiveData<String> levelText = new MutableLiveData<>();
    public MutableLiveData<String> coinText = new MutableLiveData<>();
    public MutableLiveData<Boolean> showRedDot = new MutableLiveData<>();

    public ProfileState actionState = new ProfileState();
    public MyViewModel() {
        super();
        // Only loading, refreshing and showBadge start as false. showVip, showRedDot, mineBrief
        // and the text fields stay null until set, so bindings must handle null.
        loading.setValue(false);
        refreshing.setValue(false);
        showBadge.setValue(false);
    }
}
