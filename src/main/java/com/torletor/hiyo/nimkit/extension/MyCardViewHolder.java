/*
 * Renders a chat message whose attachment is a MyCardAttachment: a cover image, a photo-count
 * badge and a list of contact entries shown through MyCardAdapter. A received card counts as
 * locked while its show state is 0 and the NimMsgAdapter is not in edit mode. A locked card has a
 * blurred image and false passed to the adapter's setContentVisible, and a tap on it calls
 * getMyCard. A response code of 100 sets the show state to 1, saves the message through the NIM
 * MsgService and unlocks the view. Once a card is unlocked, the image opens the sender's private
 * photos through PrivatePhotoObserver, and an entry opens a call, an SMS or a social profile.
 * bindContentView uses the views found in inflateContentView, so it must run after it.
 */
package com.torletor.hiyo.nimkit.extension;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ContactInfosBean;
import com.torletor.hiyo.model.MyCardBean;
import com.torletor.hiyo.nimkit.adapter.MyCardAdapter;
import com.torletor.hiyo.nimkit.adapter.NimMsgAdapter;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.widget.RoundAngleImageFourView;
import com.torletor.hiyo.widget.popup.AddContactPop;
import com.torletor.hiyo.widget.popup.AddPhoneNumberPop;
import com.torletor.hiyo.widget.popup.BottomSelectPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import observer.ResultObserver;

import java.util.HashMap;
import java.util.List;

import image.ImageLoader;

import toast.ToastUtils;

import okhttp3.RequestBody;

import util.PermissionUtils;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * NIM message view holder that may be rebound to different messages, so the fields below describe
 * whichever message was bound last.
 */
public class MyCardViewHolder extends MsgViewHolderBase {
    private RelativeLayout cardLayout;
    private TextView numberText;
    private ConstraintLayout rootLayout;
    /**
     * Recreated on every bindContentView, and updateCardState calls it, so updateCardState needs a
     * prior bind.
     */
    public MyCardAdapter cardAdapter;
    private RecyclerView cardRecyclerView;
    private RoundAngleImageFourView cardImage;

    public MyCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_my_card;
    }

    @Override
    public int leftBackground() {
        return R.drawable.bg_mycard_left;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_mycard_left;
    }

    /**
     * Looks up the card views that bindContentView and updateCardState use without null checks.
     */
    @Override
    public void inflateContentView() {
        cardImage = findViewById(R.id.iv_nim_my_card);
        cardLayout = findViewById(R.id.rl_nim_my_card);
        numberText = findViewById(R.id.tv_nim_my_card_num);
        cardRecyclerView = findViewById(R.id.rv_nim_my_card);
        rootLayout = findViewById(R.id.ctl_nim_my_card_root);
    }

    /**
     * Taps on the whole item do nothing; the card image and each list entry get their own
     * listeners in bindContentView.
     */
    @Override
    public void onItemClick() {
    }

    /**
     * True when the image is shown without blur and entry content is visible; set by
     * updateCardState, including after a successful getMyCard.
     */
    private boolean unlocked;

    @SuppressLint("CheckResult")
    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // A fresh empty adapter per bind stops entries from a recycled holder's earlier message
        // carrying over. For other attachment types it is never attached to the list and nothing
        // below runs.
        cardAdapter = new MyCardAdapter(null);
        if (attachment instanceof MyCardAttachment) {
            MyCardAttachment myCardAttachment = (MyCardAttachment) attachment;
            List<ContactInfosBean> list = myCardAttachment.getContactInfos();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            cardRecyclerView.setLayoutManager(linearLayoutManager);
            cardRecyclerView.setAdapter(cardAdapter);
            // The list comes from the attachment first; setCardData then gives the adapter the
            // whole attachment and whether the message was received.
            cardAdapter.setNewData(list);
            cardAdapter.setCardData(myCardAttachment, isReceivedMessage());
            cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the adapter's current data rather than the bound list, because a
                    // code-100 getMyCard response replaces it with the server's contact infos.
                    List<ContactInfosBean> data = cardAdapter.getData();
                    ContactInfosBean contactInfosBean = data.get(position);
                    // Assumes the holder's adapter is a NimMsgAdapter; any other adapter makes
                    // this cast throw ClassCastException.
                    NimMsgAdapter nimMsgAdapter = (NimMsgAdapter) MyCardViewHolder.this.adapter;
                    // Received card: while locked, any tap requests the card, whether or not the
                    // entry has a number. Once unlocked, an entry with a number opens its action
                    // and an empty one does nothing.
                    if (isReceivedMessage()) {
                        if (TextUtils.isEmpty(contactInfosBean.getNumber())) {
                            if (myCardAttachment.getShowStates() == 0 && !nimMsgAdapter.isEditable())
                                requestCardInfo(myCardAttachment);
                        } else {
                            if (myCardAttachment.getShowStates() == 0 && !nimMsgAdapter.isEditable())
                                requestCardInfo(myCardAttachment);
                            else {
                                handleContactAction(contactInfosBean);
                            }
                        }
                    } else {
                        // Own card: an empty entry opens a popup to add it, the phone popup for
                        // PHONE and the contact popup with the entry's type otherwise. A filled
                        // entry opens its action.
                        if (TextUtils.isEmpty(contactInfosBean.getNumber())) {
                            if ("PHONE".equals(data.get(position).getContactType()))
                                new AddPhoneNumberPop(context, null).showPopupWindow();
                            else
                                new AddContactPop(context,
                                        null,
                                        data.get(position).getContactType())
                                        .showPopupWindow();
                        } else
                            handleContactAction(contactInfosBean);
                    }
                }
            });
            // The badge shows the count only for more than one photo, so 3 shows "3", while 0 or 1
            // hides the badge.
            if (myCardAttachment.getPhotoNum() > 1) {
                numberText.setText("" + myCardAttachment.getPhotoNum());
                cardLayout.setVisibility(View.VISIBLE);
            } else
                cardLayout.setVisibility(View.GONE);
            // Received cards start locked when the show state is 0 and the list is not in edit
            // mode; the badge and root backgrounds differ from those of sent cards.
            if (isReceivedMessage()) {
                cardLayout.setBackground(context.getDrawable(R.drawable.bg_wechat_right));
                rootLayout.setBackground(context.getDrawable(R.drawable.bg_mycard_left));
                if (adapter instanceof NimMsgAdapter) {
                    NimMsgAdapter nimMsgAdapter = (NimMsgAdapter) adapter;
                    if (myCardAttachment.getShowStates() == 0 && !nimMsgAdapter.isEditable())
                        updateCardState(myCardAttachment, false);
                    else {
                        updateCardState(myCardAttachment, true);
                    }
                }
            } else {
                // Cards the user sent are always drawn unlocked, whatever their show state.
                updateCardState(myCardAttachment, true);
                cardLayout.setBackground(context.getDrawable(R.drawable.bg_wechat_left));
                rootLayout.setBackground(context.getDrawable(R.drawable.bg_mycard_left));
            }
            // Image taps go to onCardClick with the attachment from this bind.
            cardImage.setOnClickListener(v -> onCardClick(myCardAttachment, v));
        }
    }

    /**
     * A tap on a locked card requests the card for received messages and does nothing for sent
     * ones. An unlocked card fetches the sender's private photos. Returns at once if the holder's
     * adapter is not a NimMsgAdapter.
     */
    private void onCardClick(MyCardAttachment myCardAttachment, View view) {
        if (!(adapter instanceof NimMsgAdapter)) return;
        NimMsgAdapter nimMsgAdapter = (NimMsgAdapter) adapter;
        if (myCardAttachment.getShowStates() == 0 && !nimMsgAdapter.isEditable()) {
            if (isReceivedMessage())
                requestCardInfo(myCardAttachment);
        } else {
            // Unlike requestCardInfo, starts from the common parameters from RequestParamFactory,
            // then adds the stored login account and session ids only when non-empty.
            HashMap<String, String> params = RequestParamFactory.createParams(context);
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            // toAccountId is the card's sender, whose private photos are requested.
            params.put("toAccountId", myCardAttachment.getFromAccountId());
            RequestBody body = ApiClient.toFormBody(params);
            // The request runs on the io scheduler and results arrive on the main thread, where
            // PrivatePhotoObserver may start the preview activity.
            ApiClient.getInstance().getPrivatePhotos(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PrivatePhotoObserver(this));
        }
    }

    /**
     * Chooses the action by contact type, using the entry's number field. PHONE offers call or
     * message in a bottom popup, and INSTAGRAM, SNAPCHAT and FACEBOOK open a profile URL. Any
     * other type does nothing.
     */
    private void handleContactAction(ContactInfosBean contactInfosBean) {
        if ("PHONE".equals(contactInfosBean.getContactType())) {
            BottomSelectPop bottomSelectPop = new BottomSelectPop(context);
            // 在代码中设置文本字符串
            bottomSelectPop.setTexts("Call Phone", "Send Message");
            bottomSelectPop.showPopupWindow();
            bottomSelectPop.setListener(new BottomSelectPop.TwoOptionListener() {
                @Override
                public void onTopClick() {
                    // Casting the context to FragmentActivity for RxPermissions throws if the
                    // holder's context is not one.
                    RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
                    // With CALL_PHONE already granted, ACTION_CALL dials at once. Otherwise the
                    // permission is requested and dialPhone handles the answer.
                    if (PermissionUtils.hasPermission(context, Manifest.permission.CALL_PHONE)) {
                        Uri uri = Uri.parse("tel:" + contactInfosBean.getNumber());
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        context.startActivity(intent);
                    } else {
                        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> dialPhone(contactInfosBean, granted));
                    }
                }

                // A denial opens PermissionSetPopup with permission_show_desc filled with the
                // action label and the permission name.
                private void dialPhone(ContactInfosBean contactInfosBean, Boolean granted) throws Exception {
                    if (granted) {
                        Uri uri = Uri.parse("tel:" + contactInfosBean.getNumber());
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        context.startActivity(intent);
                    } else
                        showPermissionPopup(context.
                                        getString(R.string.permission_show_desc, "Call Phone",
                                                "CALL_PHONE"),
                                context);
                }

                @Override
                public void onBottomClick() {
                    RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
                    // Same pattern as calling, but with SEND_SMS and an ACTION_VIEW intent on an
                    // smsto: URI built from the number.
                    if (PermissionUtils.hasPermission(context, Manifest.permission.SEND_SMS)) {
                        Uri uri = Uri.parse("smsto:" + contactInfosBean.getNumber());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } else {
                        rxPermissions.request(Manifest.permission.SEND_SMS).subscribe(granted -> sendSms(contactInfosBean, granted));
                    }
                }

                // Mirrors dialPhone: grant opens the smsto: view, denial shows the permission
                // popup with the SEND_SMS text.
                private void sendSms(ContactInfosBean contactInfosBean, Boolean granted) throws Exception {
                    if (granted) {
                        Uri uri = Uri.parse("smsto:" + contactInfosBean.getNumber());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } else
                        showPermissionPopup(context.
                                        getString(R.string.permission_show_desc, "Send Message",
                                                "SEND_SMS"),
                                context);
                }
            });
        } else if ("INSTAGRAM".equals(contactInfosBean.getContactType())) {
            // Tries the app first by pinning the intent to its package. If no activity handles
            // that, the catch opens the web profile URL without the /u/ segment and with no
            // package set.
            Uri uri = Uri.parse("http://instagram.com/u/" + contactInfosBean.getNumber());
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            instagramIntent.setPackage("com.instagram.android");
            try
            {
                context.startActivity(instagramIntent);
            }
            catch (ActivityNotFoundException e)
            {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + contactInfosBean.getNumber())));
            }
        } else if ("SNAPCHAT".equals(contactInfosBean.getContactType())) {
            // No package is pinned, so any handler of this https URL may open it.
            Uri uri = Uri.parse("https://snapchat.com/add/" + contactInfosBean.getNumber());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else if ("FACEBOOK".equals(contactInfosBean.getContactType())) {
            try {
                context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + contactInfosBean.getNumber()));
            context.startActivity(intent);
        }
    }

    /**
     * Callers pass the holder's own context, which the popup is built on.
     */
    private void showPermissionPopup(CharSequence text, Context context) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(context);
        permissionSetPopup.setContentText(text);
        permissionSetPopup.showPopupWindow();
    }

    /**
     * Posts a form with the stored account id and session id, each only if non-empty, and the
     * sender's account id as toAccountId. Unlike onCardClick, it adds no common parameters from
     * RequestParamFactory.
     */
    private void requestCardInfo(MyCardAttachment myCardAttachment) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("toAccountId", myCardAttachment.getFromAccountId());
        RequestBody body = ApiClient.toFormBody(params);
        // Captures the message bound now, because by the time the response arrives the recycled
        // holder may show another message.
        final IMMessage requestMessage = message;
        ApiClient.getInstance().getMyCard(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<MyCardBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(ResultResponse<MyCardBean> response) {
                        if (100 == response.code) {
                            // Code 100 sets show state 1 on the attachment and saves it with
                            // updateIMMessage, so later binds of this message draw it unlocked.
                            myCardAttachment.setShowStates(1);
                            requestMessage.setAttachment(myCardAttachment);
                            NIMClient.getService(MsgService.class).updateIMMessage(requestMessage);
                            // The view is refreshed only if the holder still shows the same
                            // message, compared by uuid. Otherwise only the stored message
                            // changes.
                            if (message != null && TextUtils.equals(message.getUuid(), requestMessage.getUuid())) {
                                unlocked = true;
                                // Replaces the entries with the contact infos from the response
                                // rather than those in the attachment.
                                cardAdapter.setNewData(response.data.getContactInfos());
                                cardAdapter.notifyDataSetChanged();
                                updateCardState(myCardAttachment, unlocked);
                            }
                            // Stored in MyApplication whether or not the view was refreshed.
                            MyApplication.setContactInfos(response.data.getContactInfos());
                        } else if (103 == response.code) {
                            if (!TextUtils.isEmpty(response.msg))
                                ToastUtils.show(response.msg);
                            String type = "";
                            String from = "";
                            if (null != response.data) {
                                type = response.data.getType();
                                from = response.data.getFrom();
                                new BuyVipPopupWindow((Activity) context, type, from);
                            } else
                                new BuyVipPopupWindow((Activity) context, type, from);
                            // 103 弹出开通vip窗口代码
                        } else
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the card's state and view are left as they were.
                        ExceptionUtils.handleException(t);
                    }
                });
    }

    /**
     * Records the state, passes it to the adapter's setContentVisible and loads the card image
     * with every disk cache strategy and a center crop. It needs cardAdapter, so it can only
     * follow a bindContentView.
     */
    public void updateCardState(MyCardAttachment myCardAttachment, boolean unlocked) {
        this.unlocked = unlocked;
        cardAdapter.setContentVisible(unlocked);
        GlideRequest<Drawable> drawableGlideRequest =
                ImageLoader.with(context)
                        .load(myCardAttachment.getImg())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .centerCrop();
        // Locked cards get a blur transform of radius 20, so the same image URL shows blurred or
        // clear depending on the state.
        if (!unlocked) drawableGlideRequest = drawableGlideRequest.transform(new jp.wasabeef.glide.transformations.BlurTransformation(20));
        drawableGlideRequest.into(cardImage);
    }

    // Gives the private-photo observer access to the holder's context.
    Context getCardContext() {
        return context;
    }

}
