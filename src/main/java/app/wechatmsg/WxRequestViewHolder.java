/*
 * Renders a request card for a RequestWxAttachment and lets the receiver answer it. While the
 * received message is not marked read, the card shows accept and refuse buttons. Once it is read,
 * and on the sender's own card, only a single text line shows. Accept runs requestUserTop, whose
 * answer leads to confirmWechatRequest, and refuse runs refuseRequest. On code 100 both paths mark
 * the message read through the NIM message service, so later binds take the plain-text branch.
 * They also change the views directly while the holder still shows that message.
 */
package app.wechatmsg;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MsgUserTopBean;
import com.torletor.hiyo.nimkit.extension.RequestWxAttachment;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;
import observer.ResultObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util.PreferenceHelper;
import util.StringUtils;

public class WxRequestViewHolder extends MsgViewHolderBase {
    private ConstraintLayout rootLayout;
    private ConstraintLayout receiveLayout;
    private TextView popContentText;
    private TextView refuseText;
    private TextView acceptText;
    private TextView contentText;

    public WxRequestViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        rootLayout = (ConstraintLayout) findViewById(R.id.ctl_nim_wx_request_root);
        receiveLayout = (ConstraintLayout) findViewById(R.id.ctl_nim_wx_request_receive);
        popContentText = (TextView) findViewById(R.id.tv_nim_wx_request_pop_content);
        refuseText = (TextView) findViewById(R.id.tv_nim_wx_request_refuse);
        acceptText = (TextView) findViewById(R.id.tv_nim_wx_request_accept);
        contentText = (TextView) findViewById(R.id.tv_nim_wx_request_content);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wx_request;
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof RequestWxAttachment) {
            RequestWxAttachment tmpAttachment = (RequestWxAttachment)attachment;
            message.getRemoteExtension();

            if (isReceivedMessage()) {
                // Both answer paths set the status to read on success, so an answered request
                // takes the else branch on every later bind.
                if (!message.getStatus().equals(MsgStatusEnum.read)) {
                    receiveLayout.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);

                    popContentText.setText(tmpAttachment.getPopText());
                    // contentText gets fromText while it is still hidden, so a successful refuse,
                    // which only changes visibility, shows this text.
                    contentText.setText(tmpAttachment.getFromText());

                    // Listeners are set again on each bind and replace the earlier ones, so a
                    // recycled holder answers the message it shows now.
                    refuseText.setOnClickListener(v -> {
                        onRefuseClick(v);
                    });

                    acceptText.setOnClickListener(v -> {
                        onAcceptClick(tmpAttachment, v);
                    });
                } else {
                    receiveLayout.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(tmpAttachment.getText());
                }
            } else {
                receiveLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                // The sender's own card shows fromText, while the receiver's answered card shows
                // getText.
                contentText.setText(tmpAttachment.getFromText());
            }
        }
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void onItemClick() {
    }

    /**
     * Accepting sends the user-top request with the sender as toAccountId; its answer goes on to
     * confirmWechatRequest, which sends the WeChat to the sender.
     */
    private void onAcceptClick(RequestWxAttachment attachment, View view) {
        requestUserTop(attachment);
    }

    private void onRefuseClick(View view) {
        refuseRequest();
    }

    /**
     * Posts sendVMsg with the request sender as toAccountId. The fromAccount is concatenated with
     * an empty string, so a null account is sent as the text "null". On code 100 the buttons give
     * way to getText only if the holder still shows requestMessage, then requestMessage is marked
     * read; any other code goes to the service-error handler.
     */
    private void confirmWechatRequest(RequestWxAttachment attachment, IMMessage requestMessage) {
        HashMap<String,String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        // message is read here when the user-top answer arrives, not when accept was tapped.
        params.put("toAccountId", message.getFromAccount() + "");
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .sendVMsg(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resp) {
                        if (resp.code == 100) {
                            // isTheSame checks against the holder's current message, since the
                            // list may have rebound this holder while the request ran.
                            if (requestMessage.isTheSame(getStatusMessage(WxRequestViewHolder.this))) {
                                getReceiveLayout(WxRequestViewHolder.this).setVisibility(View.GONE);
                                getContentText(WxRequestViewHolder.this).setVisibility(View.VISIBLE);
                                getContentText(WxRequestViewHolder.this).setText(attachment.getText());
                            }

                            // The stored message is marked read even when another message now
                            // fills this holder, so whichever row binds it next shows the answered
                            // form.
                            requestMessage.setStatus(MsgStatusEnum.read);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(requestMessage);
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
     * Posts refuseVMsg for the request sender. The message is captured before the call so the
     * answer updates the message that was refused. On code 100 it hides the buttons if the holder
     * still shows that message and marks it read in the message service.
     */
    private void refuseRequest() {
        HashMap<String,String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        params.put("toAccountId", message.getFromAccount());
        final IMMessage requestMessage = message;
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .refuseVMsg(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> resp) {
                        if (resp.code == 100) {
                            // Only visibility changes here; contentText keeps the fromText it was
                            // given during bind.
                            if (requestMessage.isTheSame(getReadMessage(WxRequestViewHolder.this))) {
                                getReceiveLayout(WxRequestViewHolder.this).setVisibility(View.GONE);
                                getContentText(WxRequestViewHolder.this).setVisibility(View.VISIBLE);
                            }

                            requestMessage.setStatus(MsgStatusEnum.read);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(requestMessage);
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
     * Posts getMsgUserTop for the request sender, then calls confirmWechatRequest on any response,
     * whatever its code, without reading the body. An error ends the flow without calling
     * confirmWechatRequest.
     */
    private void requestUserTop(RequestWxAttachment attachment) {
        HashMap<String,String> params = new HashMap<>();
        params.put("toAccountId", message.getFromAccount());
        // Captured so the later callbacks act on the accepted message even if the holder is
        // rebound before the answers arrive.
        final IMMessage requestMessage = message;
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) params.put("sessionId", sessionId);
        RequestBody formBody = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .getMsgUserTop(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<MsgUserTopBean>>() {
                    @Override
                    public void onNext(ResultResponse<MsgUserTopBean> resp) {
                        confirmWechatRequest(attachment, requestMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The callbacks read these fields when the response arrives, and change the views only while
     * the holder still shows the message that was answered.
     */
    public static ConstraintLayout getReceiveLayout(WxRequestViewHolder holder) {
        return holder.receiveLayout;
    }

    public static TextView getContentText(WxRequestViewHolder holder) {
        return holder.contentText;
    }

    /**
     * The message getters all return the holder's current message, which the callbacks compare
     * with the captured one using isTheSame.
     */
    public static IMMessage getStatusMessage(WxRequestViewHolder holder) {
        return holder.message;
    }

    public static IMMessage getUpdateMessage(WxRequestViewHolder holder) {
        return holder.message;
    }

    public static IMMessage getReadMessage(WxRequestViewHolder holder) {
        return holder.message;
    }

    public static IMMessage getReadStatusMessage(WxRequestViewHolder holder) {
        return holder.message;
    }
}
