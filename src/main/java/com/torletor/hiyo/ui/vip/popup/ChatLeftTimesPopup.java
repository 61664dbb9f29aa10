/*
 * Puts a server confirmation in front of sending a chat message, and sends the pending messages
 * once the server accepts. The constructor stores the message, panels and optional DynamicBean,
 * then loadConfirmInfo asks the server for the dialog content. handleConfirmResponse shows and
 * fills the popup only on code 100 and closes it on any other code. Tapping the check row toggles
 * the shared checked flag, which doBuyVisitP posts as nextShowConfirm when the main button is
 * tapped. On success doBuyVisitP either sends the stored imMessage or, when a DynamicBean was
 * given, builds three messages to its author and sends them.
 */
package com.torletor.hiyo.ui.vip.popup;

import toast.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AccostChatConfirmBean;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.nimkit.extension.MessageMomentAttachment;
import com.torletor.hiyo.nimkit.extension.WxAlertAttachment;
import com.torletor.hiyo.nimkit.extension.InputPanel;
import com.torletor.hiyo.nimkit.message.CustomMessageListPanelEx;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;
import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Both constructors turn off dismissal by outside tap and by the back key. The popup therefore
 * closes only through doClose, a non-100 confirm code, a network error, or the end of doBuyVisitP.
 */
public class ChatLeftTimesPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_left_times_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.banner_popup_left_times_head)
    public ImageView banner;
    @BindView(R.id.ll_left_times_container)
    public LinearLayout llCheckContainer;
    @BindView(R.id.tv_pop_left_times_title)
    public TextView tvTitle;
    @BindView(R.id.iv_left_times_img)
    public ImageView ivChecked;
    @BindView(R.id.iv_top_popup_left_times_lefthead)
    public CircleImageView ivLeftHead;
    @BindView(R.id.iv_top_popup_left_times_righthead)
    public CircleImageView ivRightHead;
    @BindView(R.id.tv_left_times_desc)
    public TextView tvCheckedDes;
    @BindView(R.id.tv_pop_left_times_use_now)
    public TextView tvUseNow;
    @BindView(R.id.tv_pop_left_times_use_now_des)
    public TextView tvUseNowDes;
    @BindView(R.id.tv_pop_left_times_cancle)
    public TextView tvCancleBtn;

    /**
     * Starts true, is replaced by the server's isCheckBox value in handleConfirmResponse, and
     * flips on each check-row tap. doBuyVisitP posts it as nextShowConfirm.
     */
    public boolean checked = true;

    /**
     * Used for Glide, string lookups and LoadingHelper. doBuyVisitP casts it back to Activity for
     * BuyChatTimesPopup, which holds because both constructors take an Activity.
     */
    private Context context;
    private CustomMessageListPanelEx messagePanel;
    private IMMessage imMessage;
    private InputPanel inputPanel;
    /**
     * When non-null, a successful doBuyVisitP sends three messages addressed to
     * dynamic.getAccountId() instead of imMessage. Only the first constructor sets it, together
     * with messageText.
     */
    private DynamicBean dynamic;
    private String messageText;
    private String targetAccountId;

    /**
     * Stores everything doBuyVisitP needs later and starts the confirm request straight away. The
     * popup itself appears only when that request answers with code 100.
     */
    public ChatLeftTimesPopup(Activity context, CustomMessageListPanelEx messagePanel, IMMessage imMessage, InputPanel inputPanel, DynamicBean dynamic, String messageText, String targetAccountId) {
        super(context);
        this.context = context;
        this.messagePanel = messagePanel;
        this.imMessage = imMessage;
        this.inputPanel = inputPanel;
        this.dynamic = dynamic;
        this.messageText = messageText;
        this.targetAccountId = targetAccountId;
        loadConfirmInfo();
        setBackgroundColor(Color.parseColor("#f2000000"));

        setOutSideDismiss(false);
        setBackPressEnable(false);
        // llCheckContainer is non-null here only because ButterKnife bound it in
        // onCreateContentView during the super call. This row listener is set in code, unlike the
        // two buttons wired by @OnClick.
        llCheckContainer.setOnClickListener(view -> {
            onCheckRowClick(view);
        });
    }

    /**
     * Used when there is no dynamic. dynamic and messageText stay null, so a successful
     * doBuyVisitP takes the branch that sends imMessage.
     */
    public ChatLeftTimesPopup(Activity context, CustomMessageListPanelEx messagePanel, IMMessage imMessage, InputPanel inputPanel, String targetAccountId) {
        super(context);
        this.context = context;
        this.messagePanel = messagePanel;
        this.imMessage = imMessage;
        this.inputPanel = inputPanel;
        this.targetAccountId = targetAccountId;
        loadConfirmInfo();
        setBackgroundColor(Color.parseColor("#f2000000"));

        setOutSideDismiss(false);
        setBackPressEnable(false);
        llCheckContainer.setOnClickListener(view -> {
            onCheckBoxClick(view);
        });
    }

    /*
     * 加载确认信息
     * */
    private void loadConfirmInfo() {
        // A key is left out of the form when StringUtils.isEmpty returns true for its value.
        HashMap<String, String> params = new HashMap<>();
        // Reads the logged-in account and session from preferences; doBuyVisitP builds the same
        // three keys the same way.
        String currentAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String currentSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(currentAccountId)) {
            params.put("accountId", currentAccountId);
        }
        if (!StringUtils.isEmpty(currentSessionId)) {
            params.put("sessionId", currentSessionId);
        }
        if (!StringUtils.isEmpty(targetAccountId)) {
            params.put("toAccountId", targetAccountId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        // The loading indicator is hidden again in both onNext and onError.
        LoadingHelper.show(context);
        // The request runs on the io scheduler, and its result is delivered on the main thread
        // because handleConfirmResponse updates views.
        ApiClient.getInstance().getAccostConfirm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse<AccostChatConfirmBean>>() {
                    @Override
                    public void onNext(ResultResponse<AccostChatConfirmBean> accostChatConfirmBeanResultResponse) {
                        LoadingHelper.hide();
                        handleConfirmResponse(accostChatConfirmBeanResultResponse.code, accostChatConfirmBeanResultResponse.msg, accostChatConfirmBeanResultResponse.data);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // A network failure closes the popup without showing any message.
                        ChatLeftTimesPopup.this.dismiss();
                    }
                });
    }

    /*
     * 勾选区域点击事件
     * */
    private void onCheckBoxClick(View view) {
        // Flips checked and redraws the icon. The second constructor attaches this handler to the
        // check row.
        checked = !checked;
        updateCheckIcon();
    }

    /*
     * 勾选区域点击事件
     * */
    private void onCheckRowClick(View view) {
        // Flips checked and redraws the icon. The first constructor attaches this handler to the
        // check row.
        checked = !checked;
        updateCheckIcon();
    }

    /*
     * 更新check icon
     * */
    private void updateCheckIcon() {
        // Picks the selected or unselected mipmap from checked. It is called after every change to
        // checked, so the icon matches the value doBuyVisitP will post.
        if (checked) {
            Glide.with(context).load(R.mipmap.icon_vip_selected).into(ivChecked);
        } else {
            Glide.with(context).load(R.mipmap.icon_vip_unselected).into(ivChecked);
        }
    }

    /*
     * 处理确认接口内容返回
     * */
    private void handleConfirmResponse(int code, String msg, AccostChatConfirmBean accostChatConfirmBean) {
        // On code 100 the popup is shown and then filled from the bean. The isShowing check avoids
        // a second show call.
        if (code == 100) {
            if (!this.isShowing()) {
                this.showPopupWindow();
            }
            // The banner and the right avatar come from the server; the left avatar is the
            // logged-in user's head.
            Glide.with(context).load(accostChatConfirmBean.getBannerUrl()).into(banner);
            Glide.with(context).load(MyApplication.getLoginHead()).into(ivLeftHead);
            Glide.with(context).load(accostChatConfirmBean.getOtherAvatarGif()).into(ivRightHead);
            tvCheckedDes.setText(accostChatConfirmBean.getCheckBoxText());
            // The server's isCheckBox value replaces the default true before the icon is drawn.
            checked = accostChatConfirmBean.isCheckBox();
            updateCheckIcon();
            // applyMarkupStyles receives the server content together with a color_fe5435
            // foreground span.
            tvTitle.setText(MyApplication.applyMarkupStyles(accostChatConfirmBean.getContent(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe5435))));
            tvUseNow.setText(accostChatConfirmBean.getMainBtnName());
            tvCancleBtn.setText(accostChatConfirmBean.getMinorBtnName());
            // The sub-label under the main button is hidden when the server sends no text, e.g.
            // null or "".
            if (TextUtils.isEmpty(accostChatConfirmBean.getMainBtnSubName())) {
                tvUseNowDes.setVisibility(View.GONE);
            } else {
                tvUseNowDes.setVisibility(View.VISIBLE);
                tvUseNowDes.setText(accostChatConfirmBean.getMainBtnSubName());
            }
        } else {
            // Any other code closes the popup if it is open and reports the code and message
            // through ExceptionUtils with false as the flag. doBuyVisitP passes true instead.
            if (this.isShowing()) {
                this.dismiss();
            }
            ExceptionUtils.serviceException(code, msg, false);
        }

    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_chat_left_times_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
    }

    /**
     * The main button posts the same account, session and target keys as loadConfirmInfo, adds
     * nextShowConfirm, and then acts on the result code.
     */
    @OnClick(R.id.ct_pop_left_times_btn)
    public void doBuyVisitP() {
        HashMap<String, String> params = new HashMap<>();
        String currentAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String currentSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(currentAccountId)) {
            params.put("accountId", currentAccountId);
        }
        if (!StringUtils.isEmpty(currentSessionId)) {
            params.put("sessionId", currentSessionId);
        }
        if (!StringUtils.isEmpty(targetAccountId)) {
            params.put("toAccountId", targetAccountId);
        }
        // Example: checked true posts "1"; false posts "0".
        params.put("nextShowConfirm", checked ? "1" : "0");
        RequestBody requestBody = ApiClient.toFormBody(params);
        LoadingHelper.show(context);
        ApiClient.getInstance().useAccostChat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        LoadingHelper.hide();
                        // Code 100 sends the pending messages and 211 opens BuyChatTimesPopup. Any
                        // other code reports the error and returns early, so the popup stays open.
                        if (booleanResultResponse.code == 100) {
                            if (dynamic == null) {
                                ToastUtils.show(context.getString(R.string.unlock_chat_success));
                                // The message is added to the list panel before the SDK send call
                                // and the input box is cleared. The send callback ignores the
                                // result.
                                messagePanel.addMessage(imMessage);
                                if (inputPanel != null) {
                                    EditText editText = inputPanel.getEditText();
                                    if (editText != null) {
                                        editText.setText("");
                                    }
                                }
                                NIMClient.getService(MsgService.class).sendMessage(imMessage, false).setCallback(new RequestCallbackWrapper<Void>() {
                                    @Override
                                    public void onResult(int code, Void v, Throwable e) {

                                    }
                                });
                            } else {
                                // Builds a notice attachment whose text and title are set to the
                                // same string on each side. isSexFirst picks the her or his
                                // wording for the sender side.
                                WxAlertAttachment wxAlertAttachment = new WxAlertAttachment();
                                wxAlertAttachment.setFromText(MyApplication.isSexFirst() ?
                                        context.getString(R.string.start_chat_with_her_dynamic) :
                                        context.getString(R.string.start_chat_with_his_dynamic));
                                wxAlertAttachment.setFromTitle(MyApplication.isSexFirst() ?
                                        context.getString(R.string.start_chat_with_her_dynamic) :
                                        context.getString(R.string.start_chat_with_his_dynamic));
                                wxAlertAttachment.setToText(context.getString(R.string.he_passed) + "<#" + context.getString(R.string.your_dynamic) + "#>" + context.getString(R.string.start_chat));
                                wxAlertAttachment.setToTitle(context.getString(R.string.he_passed) + "<#" + context.getString(R.string.your_dynamic) + "#>" + context.getString(R.string.start_chat));
                                wxAlertAttachment.setToGotoUrl("sjapp://topic.list.mine.html");
                                wxAlertAttachment.setShowBackGround(true);
                                IMMessage cunstomMessage = MessageBuilder.createCustomMessage(dynamic.getAccountId(), SessionTypeEnum.P2P, wxAlertAttachment);
                                // enableUnreadCount false stops these messages from raising the
                                // unread count. The same config object is also set on
                                // momentMessage below.
                                CustomMessageConfig config = new CustomMessageConfig();
                                config.enableUnreadCount = false;
                                cunstomMessage.setConfig(config);
                                MessageMomentAttachment momentAttachment = new MessageMomentAttachment();
                                if (dynamic != null) {
                                    List<String> imgList = dynamic.getImgList();
                                    // showList holds at most the first image. For example, three
                                    // images give a one-element list, and a null or empty list
                                    // gives an empty one.
                                    ArrayList<String> showList = new ArrayList<>();
                                    if (imgList != null && !imgList.isEmpty()) {
                                        showList.add(imgList.get(0));
                                    }
                                    momentAttachment.setContent(dynamic.getContent());
                                    momentAttachment.setMedalName(dynamic.getTags());
                                    momentAttachment.setCreateTime(dynamic.getCreateTimeMillis());
                                    momentAttachment.setFromAccountId(MyApplication.getAccountId());
                                    momentAttachment.setToName(dynamic.getNickName());
                                    momentAttachment.setToAccountId(dynamic.getAccountId());
                                    momentAttachment.setImgList(showList);
                                }
                                IMMessage momentMessage = MessageBuilder.createCustomMessage(dynamic.getAccountId(), SessionTypeEnum.P2P, momentAttachment);
                                config.enableUnreadCount = false;
                                momentMessage.setConfig(config);
                                // The typed text goes out as a plain text message to the dynamic's
                                // author.
                                IMMessage textMessage = MessageBuilder.createTextMessage(dynamic.getAccountId(), SessionTypeEnum.P2P, messageText);
                                // Each message is added to the panel and then sent, in the order
                                // notice, moment card, text, so they appear locally in that order.
                                messagePanel.addMessage(cunstomMessage);
                                NIMClient.getService(MsgService.class).sendMessage(cunstomMessage, false);
                                messagePanel.addMessage(momentMessage);
                                NIMClient.getService(MsgService.class).sendMessage(momentMessage, false);
                                messagePanel.addMessage(textMessage);
                                NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
                            }
                        } else if (booleanResultResponse.code == 211) {
                            // This only constructs the purchase popup; the current popup is
                            // dismissed just below.
                            new BuyChatTimesPopup((Activity) context);
                        } else {
                            ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg, true);
                            return;
                        }
                        // Reached only after code 100 or 211.
                        ChatLeftTimesPopup.this.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // A failed request closes the popup without a message, as in
                        // loadConfirmInfo.
                        ChatLeftTimesPopup.this.dismiss();
                    }
                });
    }

    @OnClick(R.id.tv_pop_left_times_cancle)
    public void doClose() {
        // The cancel button closes the popup without any server call.
        dismiss();
    }
}
