/*
 * Wires an EditInfoActivity to the views of its layout. The two-argument constructor looks up each
 * required view under the given root, casts it and stores it on the activity's fields, then
 * attaches text watchers and click listeners that forward events to activity methods. Every view
 * that receives a listener is also kept in a field of this object, because unbind needs those
 * exact views and watcher instances to detach them. unbind may run once: it nulls the activity's
 * fields, removes each listener, and throws if called again.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.IndicatorSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and a null here is how unbind detects that it
     * has already run.
     */
    private EditInfoActivity target;

    /**
     * The nick input and the exact watcher added to it. removeTextChangedListener needs that same
     * instance, so both are kept until unbind.
     */
    private View nickView;
    private TextWatcher nickWatcher;
    /**
     * Views that get click listeners are kept here only so unbind can clear those listeners.
     * Nothing else in this class reads them.
     */
    private View birthdayContainerView;
    private View heightContainerView;
    private View weightContainerView;
    private View incomeContainerView;
    private View friendSaidView;
    private TextWatcher friendSaidWatcher;
    private View homeContainerView;
    private View educationContainerView;
    private View signContainerView;
    private View signContainerTwoView;
    private View jobContainerView;
    private View emptyLayoutView;
    private View userStateView;
    private View wxChatView;

    /**
     * Searches the activity's decor view, so the content view must already be set, or the required
     * lookups below throw.
     */
    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        // The scroll view, header text and photo list are plain fields with no listener, so unbind
        // only nulls them on the activity.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsl_act_edit_info, "field 'scrollView'", NestedScrollView.class);
        target.tvHeaderRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderRightTxt'", TextView.class);
        target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_act_edit_info_photo, "field 'rlvPhotoContainer'", RecyclerView.class);
        View view;
        // The description names both the field and the method, so a failed lookup reports
        // everything that depended on this id.
        view = Utils.findRequiredView(source, R.id.et_act_edit_info_nick, "field 'etNick' and method 'onNickChanged'");
        target.etNick = Utils.castView(view, R.id.et_act_edit_info_nick, "field 'etNick'", EditText.class);
        nickView = view;
        // Only afterTextChanged forwards, once per edit, with the whole current text. Calling
        // setText on this field from code also runs the watcher, so onNickChanged fires for
        // programmatic fills too.
        nickWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onNickChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(nickWatcher);
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer' and method 'doSetBirthday'");
        target.llBirthdayContainer = Utils.castView(view, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer'", LinearLayout.class);
        birthdayContainerView = view;
        // The debouncing listener drops further clicks until its reset, posted to the main thread,
        // has run. A quick double tap therefore reaches doSetBirthday once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSetBirthday(v);
            }
        });
        // Display-only text views like this one get no listener and are not mirrored in this
        // object.
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_birthday, "field 'tvBirthday'", TextView.class);
        // The height, weight and income rows follow the birthday pattern. Each container is stored
        // on the activity and routed to its own handler, and the text view beside it is a plain
        // field.
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer' and method 'doSetHeight'");
        target.llHeightContainer = Utils.castView(view, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer'", LinearLayout.class);
        heightContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSetHeight(v);
            }
        });
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_height, "field 'tvHeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer' and method 'doSetWeight'");
        target.llWeightContainer = Utils.castView(view, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer'", LinearLayout.class);
        weightContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSetWeight(v);
            }
        });
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_weight, "field 'tvWeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer' and method 'doSetIncome'");
        target.llIncomeContainer = Utils.castView(view, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer'", LinearLayout.class);
        incomeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSetIncome(v);
            }
        });
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_income, "field 'tvIncome'", TextView.class);
        // Same watcher pattern as the nick field: onFriendSaidChanged receives the full text after
        // each edit. The input-count text bound next gets no listener.
        view = Utils.findRequiredView(source, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid' and method 'onFriendSaidChanged'");
        target.etFriendSaid = Utils.castView(view, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid'", EditText.class);
        friendSaidView = view;
        friendSaidWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onFriendSaidChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(friendSaidWatcher);
        target.tvFriendSaidInputCount = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_friend_said_input_count, "field 'tvFriendSaidInputCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer' and method 'doSetHome'");
        target.llHomeContainer = Utils.castView(view, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer'", LinearLayout.class);
        homeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSetHome(v);
            }
        });
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_home, "field 'tvHome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer' and method 'doSetEducation'");
        target.llEducationContainer = Utils.castView(view, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer'", LinearLayout.class);
        educationContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSetEducation(v);
            }
        });
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_education, "field 'tvEducation'", TextView.class);
        // Both sign containers route to doSign. The clicked view is passed in, and that is the
        // only way the handler can tell the two apart.
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_sign_container, "field 'llSignContainer' and method 'doSign'");
        target.llSignContainer = Utils.castView(view, R.id.ll_act_edit_info_sign_container, "field 'llSignContainer'", LinearLayout.class);
        signContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSign(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_sign_container_two, "field 'llSignContainerTwo' and method 'doSign'");
        target.llSignContainerTwo = Utils.castView(view, R.id.ll_act_edit_info_sign_container_two, "field 'llSignContainerTwo'", LinearLayout.class);
        signContainerTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSign(v);
            }
        });
        // The whole job row is clickable. etJob below is bound only as a TextView, with no
        // watcher.
        view = Utils.findRequiredView(source, R.id.ll_act_edit_info_job_container, "field 'llJobContainer' and method 'doJob'");
        target.llJobContainer = Utils.castView(view, R.id.ll_act_edit_info_job_container, "field 'llJobContainer'", LinearLayout.class);
        jobContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doJob(v);
            }
        });
        target.etJob = Utils.findRequiredViewAsType(source, R.id.et_act_edit_info_job, "field 'etJob'", TextView.class);
        // The empty-state root is stored as a plain View without a cast. Tapping it calls
        // reloadUserInfo.
        view = Utils.findRequiredView(source, R.id.ctl_empty_layout_root, "field 'emptyView' and method 'reloadUserInfo'");
        target.emptyView = view;
        emptyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadUserInfo(v);
            }
        });
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyDir = Utils.findRequiredViewAsType(source, R.id.tv_empty_dir, "field 'emptyDir'", TextView.class);
        // From here to tvGoddessContent the views are plain fields with no listeners, except for
        // the rl_user_state row.
        target.tvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'tvWxNumber'", TextView.class);
        target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicatorSeekBar'",
                IndicatorSeekBar.class);
        target.rl_goddess = Utils.findRequiredViewAsType(source, R.id.rl_goddess, "field 'rl_goddess'", RelativeLayout.class);
        target.rl_data_compile = Utils.findRequiredViewAsType(source, R.id.rl_data_compile, "field 'rl_data_compile'", RelativeLayout.class);
        target.rlComplete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rlComplete'", RelativeLayout.class);
        target.iv_edit_complete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete40, "field 'iv_edit_complete40'", ImageView.class);
        target.iv_edit_uncomplete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete40, "field 'iv_edit_uncomplete40'",
                ImageView.class);
        target.iv_edit_complete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete100, "field 'iv_edit_complete100'",
                ImageView.class);
        target.iv_edit_uncomplete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete100, "field 'iv_edit_uncomplete100'",
                ImageView.class);
        target.rlComplete80 = Utils.findRequiredViewAsType(source, R.id.rl_complete80, "field 'rlComplete80'", RelativeLayout.class);
        target.iv_edit_complete40Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete40_two, "field 'iv_edit_complete40Two'",
                ImageView.class);
        target.iv_edit_uncomplete40Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete40_two,
                "field 'iv_edit_uncomplete40Two'", ImageView.class);
        target.iv_edit_complete100Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete100_two,
                "field 'iv_edit_complete100Two'", ImageView.class);
        target.iv_edit_uncomplete100Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete100_two,
                "field 'iv_edit_uncomplete100Two'", ImageView.class);
        target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted,
                "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
        target.tvUserContentState = Utils.findRequiredViewAsType(source, R.id.tv_user_content_state, "field 'tvUserContentState'", TextView.class);
        // Same click pattern as the containers above, routed to doUserState.
        view = Utils.findRequiredView(source, R.id.rl_user_state, "field 'rlState' and method 'doUserState'");
        target.rlState = Utils.castView(view, R.id.rl_user_state, "field 'rlState'", RelativeLayout.class);
        userStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doUserState(v);
            }
        });
        target.tv_act_edit_info_sign = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_sign, "field 'tv_act_edit_info_sign'", TextView.class);
        target.tvGoddessContent = Utils.findRequiredViewAsType(source, R.id.tv_goddess_content, "field 'tvGoddessContent'", TextView.class);
        target.sbEditInfoSwitch = Utils.findRequiredViewAsType(source, R.id.sb_edit_info_switch, "field 'sbEditInfoSwitch'", SwitchButton.class);
        // The rl_wx_chat row is bound only for its click, and no activity field holds it.
        // wxChatView is the only reference unbind can use to detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_wx_chat, "method 'doMyweChat'");
        wxChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doMyweChat(v);
            }
        });
    }

    /**
     * Releases everything the constructor attached. Because of CallSuper, a subclass that
     * overrides this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        // A second call finds target null and throws, so unbind cannot be repeated.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding no longer refers to the activity even if a later step
        // throws.
        this.target = null;

        // Nulling every field assigned in the constructor drops the activity's references to the
        // views being torn down.
        target.scrollView = null;
        target.tvHeaderRightTxt = null;
        target.rlvPhotoContainer = null;
        target.etNick = null;
        target.llBirthdayContainer = null;
        target.tvBirthday = null;
        target.llHeightContainer = null;
        target.tvHeight = null;
        target.llWeightContainer = null;
        target.tvWeight = null;
        target.llIncomeContainer = null;
        target.tvIncome = null;
        target.etFriendSaid = null;
        target.tvFriendSaidInputCount = null;
        target.llHomeContainer = null;
        target.tvHome = null;
        target.llEducationContainer = null;
        target.tvEducation = null;
        target.llSignContainer = null;
        target.llSignContainerTwo = null;
        target.llJobContainer = null;
        target.etJob = null;
        target.emptyView = null;
        target.emptyImage = null;
        target.emptyDir = null;
        target.tvWxNumber = null;
        target.indicatorSeekBar = null;
        target.rl_goddess = null;
        target.rl_data_compile = null;
        target.rlComplete = null;
        target.iv_edit_complete40 = null;
        target.iv_edit_uncomplete40 = null;
        target.iv_edit_complete100 = null;
        target.iv_edit_uncomplete100 = null;
        target.rlComplete80 = null;
        target.iv_edit_complete40Two = null;
        target.iv_edit_uncomplete40Two = null;
        target.iv_edit_complete100Two = null;
        target.iv_edit_uncomplete100Two = null;
        target.flowMineMylableSeleted = null;
        target.tvUserContentState = null;
        target.rlState = null;
        target.tv_act_edit_info_sign = null;
        target.tvGoddessContent = null;
        target.sbEditInfoSwitch = null;

        ((TextView) nickView).removeTextChangedListener(nickWatcher);
        // The watcher captured target, so leaving it on the view would keep the activity reachable
        // through that view. It is removed before it is nulled because removal needs the same
        // instance.
        nickWatcher = null;
        nickView = null;
        // Clearing each click listener breaks the same link, since every listener captured target.
        birthdayContainerView.setOnClickListener(null);
        birthdayContainerView = null;
        heightContainerView.setOnClickListener(null);
        heightContainerView = null;
        weightContainerView.setOnClickListener(null);
        weightContainerView = null;
        incomeContainerView.setOnClickListener(null);
        incomeContainerView = null;
        ((TextView) friendSaidView).removeTextChangedListener(friendSaidWatcher);
        friendSaidWatcher = null;
        friendSaidView = null;
        homeContainerView.setOnClickListener(null);
        homeContainerView = null;
        educationContainerView.setOnClickListener(null);
        educationContainerView = null;
        signContainerView.setOnClickListener(null);
        signContainerView = null;
        signContainerTwoView.setOnClickListener(null);
        signContainerTwoView = null;
        jobContainerView.setOnClickListener(null);
        jobContainerView = null;
        emptyLayoutView.setOnClickListener(null);
        emptyLayoutView = null;
        userStateView.setOnClickListener(null);
        userStateView = null;
        // After this line the binding holds no views, listeners or activity.
        wxChatView.setOnClickListener(null);
        wxChatView = null;
    }
}
