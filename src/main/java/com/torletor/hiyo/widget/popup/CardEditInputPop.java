/*
 * A bottom text-entry popup that sends its text as a quick chat message to one target and then
 * closes. The constructor applies the window options, the optional starting text, a length-capping
 * text watcher and a back-key handler. initListeners wires the send button, the keyboard send
 * action and a FocusChangeListener. That listener shares the two views' layout params so the
 * keyboard height can lift them. Sending opens the chat through ChatIntentBuilder, empties the
 * field and dismisses. onDismiss hides the keyboard, closes any keyboard-height observer and hands
 * the remaining text to the dismiss listener, so after a send that text is empty.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.widget.ListenerEditText;

import app.chat.ChatIntentBuilder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.system.KeyboardPopup;

public class CardEditInputPop extends BasePopupWindow {

    @BindView(R.id.et_card_edit)
    public ListenerEditText editText;
    @BindView(R.id.tv_card_edit_send)
    public TextView tvSend;

    private Context context;
    private List<QuickRepalyBean> quickReplies;
    private String targetId;

    /**
     * editText and tvSend must already be bound when initListeners and setAutoShowInputMethod run,
     * since both dereference them. A null or empty content leaves the field blank; otherwise the
     * text is set and the cursor moved to its end.
     */
    public CardEditInputPop(Context context, List<QuickRepalyBean> quickReplies, String targetId, String content) {
        super(context);
        this.context = context;
        this.targetId = targetId;
        this.quickReplies = quickReplies;
        initListeners();
        setAlignBackground(true);
        setOutSideDismiss(true);
        // Fully transparent background.
        setBackgroundColor(Color.parseColor("#00000000"));
        setShowKeybaordDelay(100);
        setAutoShowInputMethod(editText, true);
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        //编辑框内容的监听
        this.editText.addTextChangedListener(new TextWatcher() {
            private int count;
            private int start;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 记下光标所在的位置
                int selectionEnd = editText.getSelectionEnd();
                // Deleting from s below fires this watcher again, so detaching it first keeps the
                // trimming from recursing. It is re-added once the cursor is restored.
                editText.removeTextChangedListener(this);
                // 内容超过限制长度时，从光标处向前删除多余的字符
                while (StringUtil.counterChars(s.toString()) > NimUIKitImpl.getOptions().maxInputTextLength
                        && selectionEnd > 0) {
                    s.delete(selectionEnd - 1, selectionEnd);
                    --selectionEnd;
                }
                // 设置新的光标所在位置
                editText.setSelection(selectionEnd);
                // re add a text watcher
                editText.addTextChangedListener(this);
            }
        });
        // The back key while editing closes the whole popup, not only the keyboard.
        this.editText.setOnKeyBoardHideListener(new ListenerEditText.KeyBoardHideListener() {
            @Override
            public void onKeyBackPressed(int keyCode, KeyEvent event) {
                //隐藏输入框
                dismiss();
            }
        });
    }

    /**
     * These static accessors let FocusChangeListener read the context and get or replace the
     * private keyboard observer. The setter returns the observer it stored.
     */
    public static Context getContext(CardEditInputPop pop) {
        return pop.context;
    }

    public static KeyboardPopup getKeyboardHeightObserver(CardEditInputPop pop) {
        return pop.KeyboardHeightObserver;
    }

    public static KeyboardPopup setKeyboardHeightObserver(CardEditInputPop pop, KeyboardPopup observer) {
        pop.KeyboardHeightObserver = observer;
        return observer;
    }

    private void initListeners() {
        this.tvSend.setOnClickListener(this::onSendClick);
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    //IME_ACTION_SEND 发送
                    case EditorInfo.IME_ACTION_SEND:
                        InputMethodManager imm = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        //发送edittext的文本内容
                        new ChatIntentBuilder(context, targetId).withQuickMessage(editText.getText().toString()).open();
                        //发送后将edittext置空
                        editText.setText("");
                        dismiss();
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Both casts require the views to sit directly in a ConstraintLayout. The same param
        // objects are handed to FocusChangeListener, and its bottomMargin changes take effect when
        // they are reapplied.
        ConstraintLayout.LayoutParams editParams = (ConstraintLayout.LayoutParams) this.editText.getLayoutParams();
        ConstraintLayout.LayoutParams sendParams = (ConstraintLayout.LayoutParams) this.tvSend.getLayoutParams();
        this.editText.setOnFocusChangeListener(new FocusChangeListener(this, editParams, sendParams));
    }

    private void onSendClick(View view) {
        //发送edittext的文本内容
        new ChatIntentBuilder(context, targetId).withQuickMessage(editText.getText().toString()).open();
        //发送后将edittext置空
        editText.setText("");
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds editText and tvSend onto this popup.
        View view = createPopupById(R.layout.popup_card_edit_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Slides up from one full own height below into place while fading from 0.8 to 1 alpha,
        // linearly over 300 ms.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
                , Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation aa = new AlphaAnimation(0.8f, 1f);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(ta);
        set.addAnimation(aa);
        return set;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        if (KeyboardHeightObserver != null && KeyboardHeightObserver.isShowing()) {
            KeyboardHeightObserver.dismiss();
        }
        // The listener gets whatever text is left at dismissal: empty after a send, the typed text
        // after a back press or an outside tap.
        if (listener != null) {
            listener.onInputFinished(editText.getText().toString());
        }
    }

    /**
     * Null until the field first gains focus; FocusChangeListener replaces it on every focus gain.
     */
    private KeyboardPopup KeyboardHeightObserver;
    public OnInputDismissListener listener;

    public void setListener(OnInputDismissListener listener) {
        this.listener = listener;
    }

    private DynamicBean dynamicBean;

    public interface OnInputDismissListener {
        void onInputFinished(String content);
    }

}
