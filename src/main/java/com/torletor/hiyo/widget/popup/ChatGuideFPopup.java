/*
 * Full-screen message popup built from a GuideMsgBean. It shows an avatar image, a text and a
 * button, and tapping the button or the content area opens a chat with the message's account and
 * then dismisses. Each instance registers with EventBusUtil in its constructor, and onDismiss
 * removes ChatGuideFPopup entries from that listener list, which the static hasVisiblePopup check
 * reads. The message's action type decides whether the close icon shows and whether back presses
 * close the popup. After a lifecycle owner is bound, a true value from the shared selected state
 * also dismisses it.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;

import app.chat.ChatIntentBuilder;

import event.EventBusUtil;
import event.PopupEventListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideFPopup extends BasePopupWindow implements PopupEventListener {

    private String accountId;
    @BindView(R.id.iv_pop_receive_praise_img)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_receive_praise_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_receive_praise_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_pop_receive_prise_close)
    public ImageView ivBack;

    private Context context;
    private GuideMsgBean guideMsg;
    public ChatGuideFPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        bindData(context, guideMsg);
        this.guideMsg = guideMsg;
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setBackgroundColor(Color.parseColor("#f2000000"));
        EventBusUtil.register(this);
    }


    /**
     * Returns true as soon as any registered listener is a ChatGuideFPopup, and returns false on
     * an empty list. Instances join the list in the constructor and are taken out in onDismiss.
     */
    public static boolean hasVisiblePopup() {
        List<PopupEventListener> listeners = EventBusUtil.getListeners();
        if (listeners.isEmpty()) {
            return false;
        }
        for (int i = 0; i < listeners.size(); i++) {
            PopupEventListener listener = listeners.get(i);
            if (!(listener instanceof ChatGuideFPopup)) {
                continue;
            }
            return true;
        }
        return false;
    }
    /**
     * Writes into the views bound in onCreateContentView, so those views must be bound before the
     * constructor calls this. A gif URL containing "_small" has every occurrence removed before
     * loading, so "a_small.gif" becomes "a.gif". An empty button name falls back to the
     * see_what_she_said string.
     */
    private void bindData(Context context, GuideMsgBean guideMsg) {
        String gif = guideMsg.getAvatarGif();
        accountId = guideMsg.getAccountId();
        if(gif.contains("_small")){
            String newUrl = gif.replace("_small", "");
            ImageLoader.with(context).load(newUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivImg);
        }else {
            ImageLoader.with(context).load(gif).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImg);
        }
        this.tvDesc.setText(guideMsg.getContent());
        if(TextUtils.isEmpty(guideMsg.getBtnName())){
            this.tvBtn.setText(R.string.see_what_she_said);
        }else {
            this.tvBtn.setText(guideMsg.getBtnName());
        }
        // Type 1 shows the close icon and turns off back-press dismissal. Every other type hides
        // the icon and lets back dismiss.
        switch (guideMsg.getActionType()){
            case 1:
                this.ivBack.setVisibility(View.VISIBLE);
                setBackPressEnable(false);
                break;
            default:
                this.ivBack.setVisibility(View.GONE);
                setBackPressEnable(true);
                break;
        }
    }

    private SharedViewModel sharedViewModel;

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_receive_praise_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner){
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        sharedViewModel.getSelectedState().observe(owner, selected -> {
            dismissOnSignal(selected);
        });
        return super.bindLifecycleOwner(owner);
    }

    private void dismissOnSignal(Boolean signal) {
        if(signal){
            dismiss();
        }
    }

    /**
     * Both the button and the content area open the chat tagged with btnFrom and then close the
     * popup.
     */
    @OnClick({R.id.tv_pop_receive_praise_btn, R.id.ct_pop_receive_praise_content})
    public void doResponse(View view) {
        new ChatIntentBuilder(context, accountId).withFrom(guideMsg.getBtnFrom()).open();
        dismiss();
    }

    @OnClick(R.id.iv_pop_receive_prise_close)
    public void closeThis(View view){
        if(guideMsg != null){
            switch (guideMsg.getActionType()){
                case 1:
                case 2:
                    dismiss();
                    break;
                case 3:
                    String accountId = guideMsg.getAccountId();
                    ChatIntentBuilder chatIntentBuilder = new ChatIntentBuilder(context, accountId).withFrom(guideMsg.getCloseFrom());
                    chatIntentBuilder.open();
                    dismiss();
                    break;
                default: break;
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to mark the back press as handled once the base handling has run.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onDismiss() {
        List<PopupEventListener> listeners = EventBusUtil.getListeners();
        for (int i = 0; i < listeners.size(); i++) {
            PopupEventListener listener = listeners.get(i);
            if (listener instanceof ChatGuideFPopup)
                listeners.remove(listener);
        }
        super.onDismiss();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onPopupEvent(String eventName) {

    }
}
