/*
 * Shows a dimmed popup about a locked chat, filled once in the constructor from a MsgLockPopBean.
 * The main button reports onCancel to the listener and closes the popup. When the bean has exactly
 * two buttons, a second button area starts an unlock request built from the second button's URL,
 * and UnlockObserver reports success through the same listener. The listener is read only when a
 * click or result arrives, so setListener may be called after construction, as long as it happens
 * before the user acts.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.MsgLockPopBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import util.DensityUtils2;
import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

/**
 * chat lock
 */
public class ChatLockPopup extends BasePopupWindow {
    /**
     * Context used for sizes, colors, image loading and the unlock request.
     */
    private Context popContext;
    /**
     * Source of all texts and buttons. openUnlockPage reads it again when the user clicks.
     */
    private MsgLockPopBean bean;
    /**
     * Null until setListener is called. With a null listener, cancel and unlock success notify
     * nobody.
     */
    private LockPopupListener listener;


    public ChatLockPopup(Context context, MsgLockPopBean bean) {
        super(context);
        this.popContext = context;
        // Stored before bindView runs, because bindView reads every text from it.
        this.bean = bean;
        bindView();
        // The ARGB value #CC000000 dims the screen behind the popup with black at about 80%
        // opacity.
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    private void bindView() {
        TextView tvTitle = findViewById(R.id.tv_pop_chat_lock_title);
        ImageView ivLock = findViewById(R.id.iv_pop_chat_lock);
        TextView tvContent = findViewById(R.id.tv_pop_chat_lock_content);
        TextView tvSubContent = findViewById(R.id.tv_pop_chat_lock_subcontent);
        TextView tvButton = findViewById(R.id.tv_pop_chat_lock_btn);
        QMUIConstraintLayout qmui_constraintLayout = findViewById(R.id.ct_pop_chat_lock);
        TextView tvVipDes = findViewById(R.id.tv_pop_chat_lock_use_vip_des);
        TextView tvVipName = findViewById(R.id.tv_pop_chat_lock_use_vip);
        ConstraintLayout ct_pop_chat_lock_btn = findViewById(R.id.ct_pop_chat_lock_btn);
        // A null or empty list skips all button setup, leaving the layout's own texts and
        // visibility.
        List<MsgLockPopBean.ButtonsBean> buttonsBeanList = bean.getButtons();
        if (buttonsBeanList != null && buttonsBeanList.size() != 0) {
            // With one button, the second area is hidden and the main button shows that button's
            // name. If the name is empty, it falls back to R.string.give_her_a_gift.
            if (buttonsBeanList.size() == 1) {
                ct_pop_chat_lock_btn.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bean.getButtons().get(0).getName())) {
                    tvButton.setText(R.string.give_her_a_gift);
                } else {
                    tvButton.setText(bean.getButtons().get(0).getName());
                }

            } else if (buttonsBeanList.size() == 2) {
                ct_pop_chat_lock_btn.setVisibility(View.VISIBLE);
                tvVipName.setText(bean.getButtons().get(1).getName());
                tvVipDes.setText(bean.getButtons().get(1).getSubName());
                ct_pop_chat_lock_btn.setOnClickListener(v -> {
                    openUnlockPage(v);
                });
            } else {
                //大于两个按钮
                ct_pop_chat_lock_btn.setVisibility(View.GONE);
            }
        }
        // 15 dp is converted to pixels for the card's corner radius.
        qmui_constraintLayout.setRadius(DensityUtils2.dp2px(popContext, 15));
        // No load starts for an empty or null URL, so ivLock keeps its layout image.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            ImageLoader.with(popContext).load(bean.getImgUrl()).into(ivLock);
        }
        tvTitle.setText(bean.getTitle());
        // The content is passed with a text_red foreground span to
        // MyApplication.applyMarkupStyles, and the styled text it returns is shown.
        ForegroundColorSpan keywordColor = new ForegroundColorSpan(ContextCompat.getColor(popContext, R.color.text_red));
        CharSequence styledText = MyApplication.applyMarkupStyles(bean.getContent(), keywordColor);
        tvContent.setText(styledText);
        tvSubContent.setText(bean.getSubContent());
        // The main button cancels in every case, including the two-button layout.
        tvButton.setOnClickListener(v -> {
            onCancelClick(v);
        });
    }

    /**
     * Static accessor that lets UnlockObserver read the private listener.
     */
    public static LockPopupListener getListener(ChatLockPopup popup) {
        return popup.listener;
    }

    /**
     * A request is sent only when the second button's gotoUrl is non-empty and contains
     * privilege.unlock.html. Its other query parameter is passed on, and is null when absent. The
     * request runs on an IO thread, and its result reaches UnlockObserver on the main thread.
     */
    private void openUnlockPage(View view) {
        if (!TextUtils.isEmpty(bean.getButtons().get(1).getGotoUrl()) && bean.getButtons().get(1).getGotoUrl().contains("privilege.unlock.html")) {
            Uri url = Uri.parse(bean.getButtons().get(1).getGotoUrl());
            String scheme = url.getScheme();
            String parmsJson = url.getQueryParameter("other");
            WebSchemeHandler.unlockPrivilege(popContext, parmsJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UnlockObserver(this));
        }
        // The popup closes whether or not a request was sent. The observer keeps its own reference
        // to the popup, so onUnlockSuccess can still reach the listener after dismissal.
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_lock_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Notifies the listener first, then dismisses.
     */
    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }


    /**
     * onCancel follows the main button. onUnlockSuccess follows an unlock result with code 100.
     */
    public interface LockPopupListener {

        void onCancel();

        void onUnlockSuccess();

    }

    public void setListener(LockPopupListener listener) {
        this.listener = listener;
    }
}
