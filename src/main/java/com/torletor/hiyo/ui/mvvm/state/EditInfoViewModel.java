/*
 * Holds profile-editing state: the EditInfoBean being edited, a saving flag, age bounds, many
 * visibility flags, text values, tag lists, an EditState, and avatars exposed through a merged
 * list. The constructor sets a chosen subset of flags to false. Every other LiveData starts null
 * until set, so bindings and observers must tolerate null.
 */
package com.torletor.hiyo.ui.mvvm.state;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.EditInfoBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import pagestate.EditState;

public class EditInfoViewModel extends ViewModel {
    // LiveData state
    public MutableLiveData<EditInfoBean> editInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> saving = new MutableLiveData<>();
    /**
     * minAge and maxAge are separate LiveData from minAgeValue and maxAgeValue further down.
     * Nothing here links the pairs, so each is updated independently.
     */
    public MutableLiveData<Integer> minAge = new MutableLiveData<>();
    public MutableLiveData<Integer> maxAge = new MutableLiveData<>();
    // Flags
    public MutableLiveData<Boolean> showAvatar = new MutableLiveData<>();
    /**
     * showNickname, showWeight, showSchool, showIntro and showInterests are not set in the
     * constructor and read null until assigned. By contrast, showHeight, showJob, showCity and
     * showAvatar start false.
     */
    public MutableLiveData<Boolean> showNickname = new MutableLiveData<>();
    /**
     * tagsOne, tagsTwo, tagsThree and tags are independent observable lists. None of them is in
     * mergedItems, so changes reach only views bound to them directly.
     */
    public ObservableList<String> tagsOne = new ObservableArrayList<>();
    public MutableLiveData<Boolean> showHeight = new MutableLiveData<>();
    public MutableLiveData<Boolean> showWeight = new MutableLiveData<>();

    public ObservableList<String> tagsTwo = new ObservableArrayList<>();
     public MutableLiveData<Boolean> showJob = new MutableLiveData<>();
    public MutableLiveData<Boolean> showSchool = new MutableLiveData<>();
    public ObservableList<String> tagsThree = new ObservableArrayList<>();

    public MutableLiveData<Boolean> showCity = new MutableLiveData<>();
    public MutableLiveData<Boolean> showIntro = new MutableLiveData<>();
    public MutableLiveData<Boolean> showInterests = new MutableLiveData<>();
    public MutableLiveData<Boolean> showBirthday = new MutableLiveData<>();

    // Text holders and their flags
    public MutableLiveData<String> nicknameText = new MutableLiveData<>();
    public MutableLiveData<Boolean> showSex = new MutableLiveData<>();
    public MutableLiveData<String> birthdayText = new MutableLiveData<>();
    public MutableLiveData<Boolean> showEducation = new MutableLiveData<>();
    public MutableLiveData<String> heightText = new MutableLiveData<>();
    /**
     * The ...Flag fields sit beside showWeight, showCity, showIntro, showInterests and showAvatar,
     * but they are separate LiveData. Setting one set leaves the other unchanged.
     */
    public MutableLiveData<Boolean> showWeightFlag = new MutableLiveData<>();
    public MutableLiveData<String> weightText = new MutableLiveData<>();
    public MutableLiveData<String> jobText = new MutableLiveData<>();
    public MutableLiveData<String> schoolText = new MutableLiveData<>();
    public MutableLiveData<Boolean> showCityFlag = new MutableLiveData<>();
    public MutableLiveData<String> cityText = new MutableLiveData<>();
    public MutableLiveData<Boolean> showIntroFlag = new MutableLiveData<>();
    public MutableLiveData<String> introText = new MutableLiveData<>();
    public MutableLiveData<Boolean> showInterestsFlag = new MutableLiveData<>();
    public MutableLiveData<Integer> minAgeValue = new MutableLiveData<>();
    public MutableLiveData<Boolean> showAvatarFlag = new MutableLiveData<>();
    public MutableLiveData<Integer> maxAgeValue = new MutableLiveData<>();
    public MutableLiveData<Boolean> showSaveFlag = new MutableLiveData<>();

    // title/subtitle texts
    public MutableLiveData<String> subtitleText = new MutableLiveData<>();
    public MutableLiveData<String> titleText = new MutableLiveData<>();
    // Edit state
    public final EditState editState = new EditState();

    // Collections
    public ObservableList<EditInfoBean.AvatarsBean> avatars = new ObservableArrayList<>();
    public ObservableList<String> tags = new ObservableArrayList<>();

    // Combined observable list and item bindings
    public MergeObservableList<Object> mergedItems = new MergeObservableList<>()
            .insertList(avatars);
    /**
     * Each AvatarsBean is bound with item_avatar_edit_layout through variable id 3, which must
     * match that layout's variable. Only avatars feed mergedItems.
     */
    public ItemBinding<Object> itemBinding = ItemBinding.of(
            new OnItemBindClass<Object>().map(EditInfoBean.AvatarsBean.class, 3, R.layout.item_avatar_edit_layout)
    );
    public EditInfoViewModel() {
        super();
        // initialize flags
        showBirthday.setValue(false);
        showSex.setValue(false);

        showWeightFlag.setValue(false);
        showEducation.setValue(false);

        showCityFlag.setValue(false);
        showIntroFlag.setValue(false);
        showInterestsFlag.setValue(false);
        showAvatarFlag.setValue(false);
        showSaveFlag.setValue(false);

        showHeight.setValue(false);
        showJob.setValue(false);
        showCity.setValue(false);
        showAvatar.setValue(false);

    }

}
