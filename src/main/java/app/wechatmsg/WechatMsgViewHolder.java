/*
 * Renders a card for a SendWeChatAttachment in a chat list and runs the server calls behind it.
 * The sender's own card shows the title and vMsgNum at once. A received card bound through a
 * NimMsgAdapter shows either a hidden layout or a revealed layout, and setSentState switches
 * between them. Tapping a hidden received card in a NimP2PMessageActivity posts a check request.
 * Its CheckWechatCallback comes back through the static bridge methods into requestWechatZeroPop,
 * requestWechatPermission or, through the popup, checkAndSendWechat. The sentFlag field records
 * the revealed state and stops further taps, and every response is observed on the main thread so
 * the callbacks can change views directly.
 */
package app.wechatmsg;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.VxProductPopInfoBean;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;
import com.torletor.hiyo.nimkit.adapter.NimMsgAdapter;
import com.torletor.hiyo.nimkit.extension.SendWeChatAttachment;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.popup.CheckWeChatPop;
import com.torletor.hiyo.widget.popup.CheckWeChatZeroPop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.RequestParamFactory;
import loading.LoadingHelper;
import observer.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util.PreferenceHelper;
import util.StringUtils;

public class WechatMsgViewHolder extends MsgViewHolderBase {
    private ConstraintLayout rootLayout;
    private ConstraintLayout textBgLayout;
    private RelativeLayout topLayout;
    private TextView topText;
    private TextView numberText;
    private TextView checkWechatText;
    private View dividerLine;
    private TextView copyText;
    private ImageView invisibleImage;
    private TextView titleText;

    /**
     * True while the card shows the revealed layout; onItemClick returns at once while it is set.
     * It is written by setSentState, by the code-100 branches of both use requests and by
     * setSentFlag.
     */
    private boolean sentFlag;

    public WechatMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Looks up the item's views once per holder; bindContentView and setSentState assume these
     * fields are already filled.
     */
    @Override
    public void inflateContentView() {
        rootLayout = (ConstraintLayout) findViewById(R.id.ctl_nim_wechat_root);
        textBgLayout = (ConstraintLayout) findViewById(R.id.ctl_nim_wechat_text_bg);
        topLayout = (RelativeLayout) findViewById(R.id.rl_nim_wechat_top);
        topText = (TextView) findViewById(R.id.tv_nim_wechat_top);
        numberText = (TextView) findViewById(R.id.tv_nim_wechat_num);
        checkWechatText = (TextView) findViewById(R.id.tv_nim_wechat_check_wechat);
        dividerLine = findViewById(R.id.view_nim_wechat_line);
        copyText = (TextView) findViewById(R.id.tv_nim_wechat_copy);
        invisibleImage = (ImageView) findViewById(R.id.iv_nim_wechat_invisible);
        titleText = (TextView) findViewById(R.id.tv_nim_wechat_title);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wechat_left;
    }

    @Override
    public void bindContentView() {
        // Visibility and bubble backgrounds are reset by direction first because the holder can be
        // reused for another message; the attachment then fills in the texts.
        if (isReceivedMessage()) {
            topLayout.setVisibility(View.VISIBLE);
            checkWechatText.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);

            topLayout.setBackgroundResource(R.drawable.bg_wechat_top_left);
            textBgLayout.setBackgroundResource(R.drawable.bg_wechat_left);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            checkWechatText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);

            topLayout.setBackgroundResource(R.drawable.bg_wechat_top_right);
            textBgLayout.setBackgroundResource(R.drawable.bg_wechat_right);
        }

        MsgAttachment attachment = message.getAttachment();
        // Only this attachment type gets its texts filled and the copy listener bound.
        if (attachment instanceof SendWeChatAttachment) {
            SendWeChatAttachment tmpAttachment = (SendWeChatAttachment)attachment;
            String vMsgNum = tmpAttachment.getvMsgNum();

            if (!isReceivedMessage()) {
                topText.setText(tmpAttachment.getTitle());
                numberText.setText(vMsgNum);
                // The sender's card shows the title and number directly, with an empty title line
                // and no hidden image.
                titleText.setText("");

                invisibleImage.setVisibility(View.GONE);
            } else {
                // setSentState also resets sentFlag for a recycled holder. Passing false clears a
                // flag left over from an earlier message, so taps work again, and passing true
                // blocks taps on a card that is already open.
                if (adapter instanceof NimMsgAdapter) {
                    NimMsgAdapter tmpAdapter = (NimMsgAdapter)adapter;

                    boolean hasAuth = false;
                    // Either a view status of 1 or an editable adapter opens the card without a
                    // server check. Example: status 0 in a non-editable adapter gives hasAuth
                    // false, so the top bar, check text and hidden image show and the number stays
                    // empty.
                    if (tmpAttachment.getViewVxStatus() == 1 || tmpAdapter.isEditable()) {
                        hasAuth = true;
                    }

                    setSentState(tmpAttachment, hasAuth);
                }
            }

            // Bound on every card, but the copy button is visible only in the revealed layout,
            // where titleText holds the same vMsgNum that gets copied.
            copyText.setOnClickListener(v -> {
                copyWechatNumber(tmpAttachment, v);
            });
        }
    }

    @Override
    public int leftBackground() {
        return R.drawable.bg_wechat_left;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_wechat_right;
    }

    @Override
    public void onItemClick() {
        // A revealed card needs no check, so taps on it do nothing.
        if (sentFlag) return;

        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof SendWeChatAttachment) {
            SendWeChatAttachment tmpAttachment = (SendWeChatAttachment)attachment;
            String vMsgNum = tmpAttachment.getvMsgNum();

            // Only received cards shown in a NimP2PMessageActivity start the check; other contexts
            // and the user's own cards ignore the tap.
            if (context instanceof NimP2PMessageActivity && isReceivedMessage()) {
                HashMap<String,String> params = new HashMap<>();
                // Login ids come from stored preferences and are left out when empty, so the
                // request goes without them rather than with blank values.
                String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
                if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
                // Here toAccountId is the attachment's sender account, not the message's session
                // id that the use requests send.
                params.put("toAccountId", tmpAttachment.getFromAccountId());
                RequestBody formBody = ApiClient.toFormBody(params);

                // The request runs on the io scheduler and its answer arrives on the main thread.
                // There CheckWechatCallback shows popups and uses the holder it was given to reach
                // back into this object.
                ApiClient
                        .getInstance()
                        .getCheckWechat(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheckWechatCallback(this, vMsgNum, tmpAttachment));
            }
        }
    }

    /**
     * Reached when the check answers 221. Unlike the other requests, it starts from
     * RequestParamFactory's params rather than an empty map, then adds the login ids. On code 100
     * it shows a CheckWeChatZeroPop bound to the returned data and the sender of the message this
     * holder shows when the answer arrives.
     */
    private void requestWechatZeroPop() {
        HashMap<String,String> params = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .getVxProductPopInfo(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> resp) {
                        // The loading indicator is hidden before either outcome is handled, here
                        // and again in onError.
                        LoadingHelper.hide();
                        if (resp.code == 100) {
                            CheckWeChatZeroPop pop = new CheckWeChatZeroPop(getPopViewContext(WechatMsgViewHolder.this));
                            pop.bindData(resp.data, message.getFromAccount());
                            pop.showPopupWindow();
                        } else {
                            // Uses the two-argument service-error call, unlike the other handlers
                            // in this file, which pass a third argument of true.
                            ExceptionUtils.serviceException(resp.code, resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void copyWechatNumber(SendWeChatAttachment attachment, View view) {
        // Puts vMsgNum on the clipboard as plain text and confirms with a short toast.
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(
                Context.CLIPBOARD_SERVICE);

        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("Label", attachment.getvMsgNum());
        clipboard.setPrimaryClip(clip);

        ToastUtils.showShort(R.string.wechat_copied_successfully);
    }

    /**
     * Reached when the check answers 226, with msg taken from that response. On code 100 it shows
     * msg centred if msg is not empty, then sets sentFlag and reveals the card. Code 223 opens the
     * VIP popup with the message page tag, 222 opens a verification popup that closes on an
     * outside tap, and any other code goes to the service-error handler.
     */
    private void requestWechatPermission(String msg, SendWeChatAttachment attachment) {
        HashMap<String,String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        // toAccountId is the message's session id here, while the check request used the
        // attachment's sender.
        params.put("toAccountId", message.getSessionId());
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .getUseCheckWechat(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resp) {
                        if (resp.code == 100) {
                            if (!TextUtils.isEmpty(msg)) {
                                // Changes the gravity on the shared default toast maker, so the
                                // change stays in place for later toasts made through it.
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(msg);
                            }
                            // The flag is set before setSentState, which writes the same value
                            // again, then the card switches to the revealed layout.
                            sentFlag = true;
                            setSentState(attachment, sentFlag);
                        } else if (resp.code == 223) {
                            new BuyVipPopupWindow(
                                    (Activity) getVipMessageContext(WechatMsgViewHolder.this),
                                    "VMESSAGE",
                                    "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resp.code == 222) { // 需要实名认证
                            RealVerifyPopupWindow pop = new RealVerifyPopupWindow(getVerifyPopContext(WechatMsgViewHolder.this));
                            pop.refreshViewState(null, true);
                            pop.setDismissOutsideEnabled(true);
                            pop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resp.code, resp.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reached through sendAfterCheck once the CheckWeChatPop reports a result. It posts the same
     * use request as requestWechatPermission but shows no toast on success. Code 100 reveals the
     * card, 223 opens the VIP popup with the chat page tag, 222 opens a verification popup, and a
     * negative code dismisses the check popup.
     */
    private void checkAndSendWechat(String vMsgNum, SendWeChatAttachment attachment, CheckWeChatPop pop) {
        HashMap<String,String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        params.put("toAccountId", message.getSessionId());
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .getUseCheckWechat(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resp) {
                        if (resp.code == 100) {
                            sentFlag = true;
                            setSentState(attachment, sentFlag);
                        } else if (resp.code == 223) {
                            new BuyVipPopupWindow(
                                    (Activity) getDialogContext(WechatMsgViewHolder.this),
                                    "VMESSAGE",
                                    "VIP_CHAT_PAGE_WECHAT");
                        } else if (resp.code == 222) { // 需要实名认证
                            // This local pop shadows the CheckWeChatPop parameter, so only the
                            // negative-code branch below refers to the check popup.
                            RealVerifyPopupWindow pop = new RealVerifyPopupWindow(getVerifyContext(WechatMsgViewHolder.this));
                            pop.refreshViewState(null, true);
                            pop.setDismissOutsideEnabled(true);
                            pop.showPopupWindow();
                        } else if (resp.code < 0) {
                            // Any code below zero closes the check popup, for example -1.
                            pop.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Switches the card between its two layouts and stores the state in sentFlag. When revealed,
     * the divider and copy button show, the top bar, check text and hidden image go, titleText
     * holds vMsgNum and numberText the remark. When hidden, the top bar shows the title, both
     * texts are cleared, and the hidden image and check text show. Both branches set the
     * visibility of all five toggled views, so the result does not depend on what was shown
     * before.
     */
    public void setSentState(SendWeChatAttachment attachment, boolean sentFlag) {
        this.sentFlag = sentFlag;
        if (this.sentFlag) {
            dividerLine.setVisibility(View.VISIBLE);
            copyText.setVisibility(View.VISIBLE);

            topLayout.setVisibility(View.GONE);
            checkWechatText.setVisibility(View.GONE);
            invisibleImage.setVisibility(View.GONE);

            titleText.setText(attachment.getvMsgNum());
            numberText.setText(attachment.getRemark());
        } else {
            topLayout.setVisibility(View.VISIBLE);
            topText.setText(attachment.getTitle());
            titleText.setText("");
            numberText.setText("");

            invisibleImage.setVisibility(View.VISIBLE);
            checkWechatText.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);
        }
    }

    /**
     * These static bridges let CheckWechatCallback and WechatPopCallback reach this holder's
     * context, requests and state. Every context getter returns the same holder context.
     */
    public static Context getPopContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    /**
     * Called from WechatPopCallback with the holder, vMsgNum and attachment that
     * CheckWechatCallback kept.
     */
    public static void sendAfterCheck(WechatMsgViewHolder holder, String vMsgNum, SendWeChatAttachment attachment, CheckWeChatPop pop) {
        holder.checkAndSendWechat(vMsgNum, attachment, pop);
    }

    public static Context getDialogContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    public static Context getVerifyContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    public static Context getVipMessageContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    public static Context getVerifyPopContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    public static Context getVipChatContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    public static Context getVerifyCallbackContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    /**
     * Entry point for check code 221.
     */
    public static void loadPopInfo(WechatMsgViewHolder holder) {
        holder.requestWechatZeroPop();
    }

    /**
     * Entry point for check code 226; it forwards the response message as the success toast text.
     */
    public static void sendRequestFromCallback(WechatMsgViewHolder wechatMsgViewHolder, String msg, SendWeChatAttachment attachment) {
        wechatMsgViewHolder.requestWechatPermission(msg, attachment);
    }

    public static Context getVipPageContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    public static Context getPopViewContext(WechatMsgViewHolder holder) {
        return holder.context;
    }

    /**
     * Returns the message the holder shows now, which may differ from the one that started a
     * request if the holder was rebound.
     */
    public static IMMessage getChatMessage(WechatMsgViewHolder holder) {
        return holder.message;
    }

    public static boolean isSentFlag(WechatMsgViewHolder holder) {
        return holder.sentFlag;
    }

    /**
     * Sets the flag without changing any view, unlike setSentState, and returns the value it was
     * given.
     */
    public static boolean setSentFlag(WechatMsgViewHolder holder, boolean sentFlag) {
        holder.sentFlag = sentFlag;
        return sentFlag;
    }
}
