/*
 * Full-screen quick-reply popup built from a GuideMsgBean. It shows the other account's avatar, a
 * row of four preset replies and a text field with a send button. Picking a preset, tapping send,
 * tapping the avatar image or using the keyboard's send action each opens a flash chat with the
 * other account, tagged with btnFrom, and then dismisses. While the text field has focus, a
 * KeyboardPopup reports the keyboard height and the edit area is shifted up to match. The close
 * icon, or the shared selected state emitting true after a lifecycle owner is bound, also
 * dismisses the popup.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.ui.home.adapter.QuickAdapter;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.widget.GridSpacingItemDecoration;

import app.chat.ChatIntentBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.system.KeyboardPopup;

import com.blankj.utilcode.util.ScreenUtils;

public class ChatGuideGPopup extends BasePopupWindow {

    private TextView sendText;
    private ImageView backImage;
    private ImageView closeImage;
    /**
     * Replaced by a new instance each time the text field gains focus; focus loss and onDismiss
     * act on the instance currently held.
     */
    public KeyboardPopup keyboardPopup;
    private SharedViewModel sharedViewModel;
    public RecyclerView chatList;
    public EditText inputEdit;
    private Context context;
    private ConstraintLayout editLayout;
    public ChatGuideGPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        initViews(guideMsg);

    }

    /**
     * Runs from the constructor, so the content view from onCreateContentView must already be in
     * place for these findViewById lookups.
     */
    private void initViews(GuideMsgBean guideMsg) {

        this.backImage = findViewById(R.id.iv_pop_chat_g_back);
        this.inputEdit = findViewById(R.id.et_pop_chat_g_edit);
        this.sendText = findViewById(R.id.tv_pop_chat_g_send);
        this.chatList = findViewById(R.id.rv_pop_chat_g_chat_edit);
        this.editLayout = findViewById(R.id.ct_pop_chat_g_edit);
        this.closeImage = findViewById(R.id.iv_pop_chat_g_close);
        // The background image loads the other account's avatar gif with disk caching of all
        // forms.
        Glide.with(this.context).load(guideMsg.getOtherAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(backImage);
        // Four fixed entries, all of type 1. The adapter starts empty and receives them through
        // setNewData below.
        List<QuickRepalyBean> list = new ArrayList<>();
        QuickRepalyBean quickRepalyBean = new QuickRepalyBean();
        quickRepalyBean.setType(1);
        quickRepalyBean.setName("\uD83D\uDD90");
        QuickRepalyBean quickRepalyBean1 = new QuickRepalyBean();
        quickRepalyBean1.setType(1);
        quickRepalyBean1.setName("\uD83D\uDE09");
        QuickRepalyBean quickRepalyBean2 = new QuickRepalyBean();
        quickRepalyBean2.setType(1);
        quickRepalyBean2.setName("❤");
        QuickRepalyBean quickRepalyBean3 = new QuickRepalyBean();
        quickRepalyBean3.setType(1);
        quickRepalyBean3.setName("\uD83D\uDE0D");
        list.add(quickRepalyBean);
        list.add(quickRepalyBean1);
        list.add(quickRepalyBean2);
        list.add(quickRepalyBean3);
        QuickAdapter quickAdapter = new QuickAdapter(null);
        // Four columns hold the four presets in a single row. The gaps split the width left over
        // after 370 dp into three: if 370 dp maps to 1110 px on a 1440 px wide screen, each gap is
        // 330 / 3 = 110 px.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        int measuredWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(context, 370);
        int spacing = measuredWidth / 3;
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(4, spacing, false);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(quickAdapter);
        chatList.addItemDecoration(spacingItemDecoration);
        quickAdapter.setNewData(list);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The reply sent is the clicked entry's name, read by position from the adapter's
                // current data.
                List<QuickRepalyBean> data = quickAdapter.getData();
                new ChatIntentBuilder(getContext(ChatGuideGPopup.this),
                        guideMsg.getOtherAccountId()).withFlashChat(data.get(position).getName())
                        .withFrom(guideMsg.getBtnFrom()).open();
                dismiss();
            }
        });
        sendText.setOnClickListener(view -> {

            // Non-empty input is sent as typed. Empty input sends the literal text "null" instead.
            if (!TextUtils.isEmpty(this.inputEdit.getText().toString())) {
                new ChatIntentBuilder(getContext(ChatGuideGPopup.this),
                        guideMsg.getOtherAccountId()).withFlashChat(this.inputEdit.getText().toString())
                        .withFrom(guideMsg.getBtnFrom()).open();
            } else {
                new ChatIntentBuilder(ChatGuideGPopup.getContext(ChatGuideGPopup.this),
                        guideMsg.getOtherAccountId()).withFlashChat("null")
                        .withFrom(guideMsg.getBtnFrom()).open();
            }
            dismiss();
        });
        // Type 1 shows the close icon and lets back presses close the popup. Any other type hides
        // the icon and disables back-press dismissal, which is the reverse of ChatGuideFPopup.
        if (guideMsg.getActionType() == 1) {
            this.closeImage.setVisibility(View.VISIBLE);
            setBackPressEnable(true);
        } else {
            this.closeImage.setVisibility(View.GONE);
            setBackPressEnable(false);
        }
        // The close icon only dismisses; nothing is sent.
        closeImage.setOnClickListener(view -> {
            dismiss();
        });
        // Tapping the avatar image does the same as the send button.
        backImage.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(this.inputEdit.getText().toString())) {
                new ChatIntentBuilder(getContext(ChatGuideGPopup.this),
                        guideMsg.getOtherAccountId()).withFlashChat(this.inputEdit.getText().toString())
                        .withFrom(guideMsg.getBtnFrom()).open();
            } else {
                new ChatIntentBuilder(ChatGuideGPopup.getContext(ChatGuideGPopup.this),
                        guideMsg.getOtherAccountId()).withFlashChat("null")
                        .withFrom(guideMsg.getBtnFrom()).open();
            }
            dismiss();
        });
        // Each time focus is gained, a new KeyboardPopup is created. When focus is lost,
        // the observer is dismissed, the edit area is reset and the soft keyboard is hidden.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputEdit.setFocusable(true);
                    inputEdit.setFocusableInTouchMode(true);
                    inputEdit.requestFocus();
                    keyboardPopup = new KeyboardPopup((Activity) ChatGuideGPopup.getContext(ChatGuideGPopup.this)).showOnDecorView()
                            .setListener(new KeyboardPopup.KeyboardHeightListener() {
                                @Override
                                public void onKeyboardHeightChanged(int height) {
                                    // Lift the edit area along with the keyboard
                                    if (height != 0) {
                                        // Integer math moves the edit area up by five sevenths of
                                        // the keyboard height, so a 700 px keyboard gives -500 px.
                                        // A height of 0 puts it back at 0.
                                        ChatGuideGPopup.getEditLayout(ChatGuideGPopup.this).setTranslationY(-height * 5 / 7);
                                    } else {
                                        ChatGuideGPopup.getEditLayout(ChatGuideGPopup.this).setTranslationY(0f);
                                    }
                                }
                            });
                } else {
                    if (keyboardPopup != null && keyboardPopup.isShowing()) {
                        keyboardPopup.dismiss();
                    }
                    ChatGuideGPopup.getEditLayout(ChatGuideGPopup.this).setTranslationY(0f);
                    // Hides the soft keyboard through the edit field's window token, then drops
                    // focus.
                    InputMethodManager imm = (InputMethodManager) ChatGuideGPopup.getContext(ChatGuideGPopup.this).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                    inputEdit.clearFocus();
                }
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled: it hides the keyboard, sends the text the same
                // way the send button does, and returns true to consume the action. Other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                        new ChatIntentBuilder(getContext(ChatGuideGPopup.this),
                                guideMsg.getOtherAccountId()).withFlashChat(inputEdit.getText().toString())
                                .withFrom(guideMsg.getBtnFrom()).open();
                    } else {
                        new ChatIntentBuilder(ChatGuideGPopup.getContext(ChatGuideGPopup.this),
                                guideMsg.getOtherAccountId()).withFlashChat("null")
                                .withFrom(guideMsg.getBtnFrom()).open();
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_guide_g_layout);
    }

    /**
     * These static accessors let the anonymous listeners reach the context and the edit layout
     * through an explicit popup reference.
     */
    public static Context getContext(ChatGuideGPopup popup) {
        return popup.context;
    }

    public static ConstraintLayout getEditLayout(ChatGuideGPopup popup) {
        return popup.editLayout;
    }
    private void dismissOnSignal(Boolean selected) {
        if(selected){
            dismiss();
        }
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        // While owner is active, a true value from the shared selected state closes this popup.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        sharedViewModel.getSelectedState().observe(owner, selected -> {
            dismissOnSignal(selected);
        });
        return super.bindLifecycleOwner(owner);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (keyboardPopup != null && keyboardPopup.isShowing()) {
            keyboardPopup.dismiss();
        }
    }
}
