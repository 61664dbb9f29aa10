/*
 * Builds a slide-up sheet whose fields are bound in onCreateContentView and then set by setupViews
 * from the constructor's chatType, invisible and verification bean. Tapping the chat row selects
 * it at once. The gift row first checks the bean's verification statuses and may open a
 * verification popup or a toast instead. A type selection goes through submitChatType, which on
 * code 100 tells the listener and dismisses the sheet. Toggling the switch goes through
 * updateInvisible, which resends the checked type with the new flag and recolors the switch only
 * on success. Both requests run on an IO thread and handle results on the main thread.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.ui.vip.popup.VideoVerifyChatPop;
import com.torletor.hiyo.ui.vip.popup.VideoVerifyChatSelectedPop;
import com.torletor.hiyo.widget.CheckableRelativeLayout;

import observer.ResultObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Bottom sheet for picking the chat type ("1" chat, "2" gift) and the invisible flag. Each change
 * is posted through updateMsgLock.
 */
public class ChatSelectedBottomPop extends BasePopupWindow {
    private Context popContext;
    /**
     * Gold amount shown in the gift row's description.
     */
    private int goldAmount;
    @BindView(R.id.tv_pop_chat_selected_title)
    public TextView tvTitle;
    @BindView(R.id.rl_pop_chat_selected_chat)
    public CheckableRelativeLayout rlChat;
    @BindView(R.id.rl_pop_chat_selected_gift)
    public CheckableRelativeLayout rlGift;
    @BindView(R.id.tv_pop_chat_seleted_gift_des)
    public TextView tvDes;

    @BindView(R.id.cl_pop_chat_selected)
    public QMUIConstraintLayout clContainer;

    @BindView(R.id.switch_pop_chat_selected_yinshen)
    public SwitchButton switchButton;

    /**
     * Set through setListener and read via getListener when submitChatType succeeds.
     */
    private SelectedListener listener;

    /**
     * chatType 1 checks the chat row and 2 checks the gift row; any other value leaves both rows
     * as the layout sets them. invisible 1 turns the switch on; any other value turns it off.
     */
    public ChatSelectedBottomPop(Context context, int goldAmount, UserVideoVerifyBean bean, int chatType, int invisible) {
        super(context);
        this.popContext = context;
        this.goldAmount = goldAmount;
        setBackgroundColor(Color.parseColor("#CC000000"));
        // setupViews uses the @BindView fields, which ButterKnife.bind fills in
        // onCreateContentView.
        setupViews(bean, chatType, invisible);
    }

    /**
     * Static accessors used by the anonymous observers below.
     */
    public static SelectedListener getListener(ChatSelectedBottomPop pop) {
        return pop.listener;
    }

    public static Context getPopContext(ChatSelectedBottomPop pop) {
        return pop.popContext;
    }

    private void setupViews(UserVideoVerifyBean bean, int chatType, int invisible) {
        // hide the radius on the bottom side
        clContainer.setRadius(DensityUtils.dip2px(popContext, 15), 3);
        // For goldAmount 50, the text is the need_to_give_me_gift string, then a full-width （, the
        // over string, 50, the gold string and a full-width ）, joined with no spaces.
        tvDes.setText(popContext.getString(R.string.need_to_give_me_gift) + "（" + popContext.getString(R.string.over) + "" + this.goldAmount + "" + popContext.getString(R.string.gold) + "）");
        if (chatType == 1) {
            rlChat.setChecked(true);
            rlGift.setChecked(false);
        } else if (chatType == 2) {
            rlChat.setChecked(false);
            rlGift.setChecked(true);
        }
        // The initial state is set before the change listener is attached, so opening the sheet
        // sends no request. The background is then chosen to match that state.
        switchButton.setChecked(invisible == 1);
        if (switchButton.isChecked()) {
            switchButton.setBackDrawable(popContext.getDrawable(R.drawable.green_bg_full_corner));
        } else {
            switchButton.setBackDrawable(popContext.getDrawable(R.drawable.gray_bg_full_corner));
        }
        // Each user toggle sends "1" when switched on and "0" when switched off. The background
        // changes only once the server accepts.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String flag;
                if (isChecked) {
                    flag = "1";
                } else {
                    flag = "0";
                }
                updateInvisible(flag);
            }
        });
        // Each row has its own click handler. The gift handler keeps the bean from the constructor
        // for its checks.
        rlChat.setOnClickListener(v -> onChatClick(v));
        rlGift.setOnClickListener(v -> onGiftClick(bean, v));
    }

    /**
     * Checks the chat row before the request is sent. If the server rejects it, the rows stay as
     * set and the sheet stays open.
     */
    private void onChatClick(View v) {
        rlChat.setChecked(true);
        rlGift.setChecked(false);
        submitChatType("1");
    }

    /**
     * The checks run in this order and the first match wins: avatarStatus FAIL, realStatus NONE,
     * realStatus FAIL, userLevel FAIL, userLevel NONE, userLevel INIT or MANUAL. For example,
     * avatarStatus OK with realStatus FAIL opens VideoVerifyChatSelectedPop with realFailGod; the
     * rows stay unchanged and nothing is sent. Only a bean that matches none of these selects the
     * gift row and submits "2".
     */
    private void onGiftClick(UserVideoVerifyBean bean, View v) {
        if (TextUtils.equals("FAIL", bean.getAvatarStatus())) {
            BasePopupWindow popupWindow = new VideoVerifyChatSelectedPop(popContext, bean, "avatarStatusgod", 104);
            popupWindow.showPopupWindow();
        } else if (TextUtils.equals("NONE", bean.getRealStatus())) {
            BasePopupWindow popupWindow = new VideoVerifyChatSelectedPop(popContext, bean, "godStatus", 104);
            popupWindow.showPopupWindow();
        } else if (TextUtils.equals("FAIL", bean.getRealStatus())) {
            BasePopupWindow popupWindow = new VideoVerifyChatSelectedPop(popContext, bean, "realFailGod", 104);
            popupWindow.showPopupWindow();
        } else if (TextUtils.equals("FAIL", bean.getUserLevel())) {
            BasePopupWindow popupWindow = new VideoVerifyChatSelectedPop(popContext, bean, "godFail", 104);
            popupWindow.showPopupWindow();
        } else if (TextUtils.equals("NONE", bean.getUserLevel())) {
            BasePopupWindow popupWindow = new VideoVerifyChatPop(popContext, bean);
            popupWindow.showPopupWindow();
        } else if (TextUtils.equals("INIT", bean.getUserLevel()) || TextUtils.equals("MANUAL", bean.getUserLevel())) {
            // Verification is still pending, so only a toast is shown and nothing is selected.
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_wait_for_certification_result);
        } else {
            rlGift.setChecked(true);
            rlChat.setChecked(false);
            submitChatType("2");
        }
    }

    /**
     * Sends the invisible flag together with the type read from the rows, so the server receives
     * both settings in one request.
     */
    public void updateInvisible(String invisible) {
        HashMap<String, String> pmts = new HashMap<>();
        String userid = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // accountId and sessionId are added only when they are stored and non-empty.
        if (!StringUtils.isEmpty(userid)) {
            pmts.put("accountId", userid);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            pmts.put("sessionId", sessionId);
        }
        // The gift check runs second, so if both rows were checked the type would be 2. With
        // neither row checked, no type is sent.
        if (rlChat.isChecked()) {
            pmts.put("type", "1");
        }
        if (rlGift.isChecked()) {
            pmts.put("type", "2");
        }

        pmts.put("invisible", invisible);

        RequestBody formBody = ApiClient.toFormBody(pmts);
        ApiClient.getInstance()
                .updateMsgLock(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        // Code 100 counts as success and repaints the switch: green for "1", gray
                        // for "0". Other codes go to serviceException and leave the old colour,
                        // while the switch stays in its new position.
                        if (resultResponse.code == 100) {
                            if ("1".equals(invisible)) {
                                switchButton.setBackDrawable(getPopContext(ChatSelectedBottomPop.this).getDrawable(R.drawable.green_bg_full_corner));
                            } else if ("0".equals(invisible)) {
                                switchButton.setBackDrawable(getPopContext(ChatSelectedBottomPop.this).getDrawable(R.drawable.gray_bg_full_corner));
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the request fails, the switch keeps its new position and its old
                        // colour.
                        ExceptionUtils.handleException(e);
                    }
                });
    }


    /**
     * Receives the type string passed to submitChatType, which the row handlers set to "1" or "2".
     */
    public interface SelectedListener {
        void onSelected(String type);
    }

    public void setListener(SelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_chat_selected_bottom_layout);
        // ButterKnife.bind fills the @BindView fields from this view; they are null until then.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Slides the sheet down from its place by its own full height (0 to 1.0 of itself) over
        // 300 ms at constant speed.
        TranslateAnimation aa = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        aa.setDuration(300);
        aa.setInterpolator(new LinearInterpolator());
        return aa;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Slides the sheet up from twice its own height below its place to its final position,
        // over 300 ms at constant speed.
        TranslateAnimation aa = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 2.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        aa.setDuration(300);
        aa.setInterpolator(new LinearInterpolator());
        return aa;
    }

    /**
     * Posts only the type with the login ids. On code 100 the listener learns the type before the
     * sheet dismisses; on failure the sheet stays open.
     */
    public void submitChatType(String type) {
        HashMap<String, String> pmts = new HashMap<>();
        String userid = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userid)) {
            pmts.put("accountId", userid);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            pmts.put("sessionId", sessionId);
        }
        pmts.put("type", type);
        RequestBody formBody = ApiClient.toFormBody(pmts);
        ApiClient.getInstance()
                .updateMsgLock(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        if (resultResponse.code == 100) {
                            if (ChatSelectedBottomPop.getListener(ChatSelectedBottomPop.this) != null) {
                                ChatSelectedBottomPop.getListener(ChatSelectedBottomPop.this).onSelected(type);
                            }
                            ChatSelectedBottomPop.this.dismiss();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }
                });
    }
}
