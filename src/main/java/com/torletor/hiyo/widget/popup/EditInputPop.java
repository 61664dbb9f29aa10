/*
 * Shows a bottom input popup for replying to a dynamic post, with a horizontal row of quick
 * replies, a text box capped by NimUIKit's maxInputTextLength, a gift button and a send button.
 * The quick replies, gift button and send button each end by dismissing the popup, and most of
 * them first open a chat screen through ChatIntentBuilder carrying the text or gift along with
 * dynamicBean. Views are bound by ButterKnife in onCreateContentView and wired in setupViews. When
 * the text box gains focus, KeyboardFocusListener creates a KeyboardPopup, stores it back here and
 * lifts ctContainer above the keyboard. onDismiss reverses this by hiding the soft keyboard,
 * clearing focus and dismissing that KeyboardPopup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.adapter.QuickReplayAdapter;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.model.ProductCoinBean;
import com.torletor.hiyo.ui.vip.popup.GiftPopupNew;
import com.torletor.hiyo.widget.ListenerEditText;

import app.chat.ChatIntentBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import app.system.KeyboardPopup;
import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Needs an Activity as host, because the gift button casts context to AppCompatActivity and
 * KeyboardFocusListener casts it to Activity.
 */
public class EditInputPop extends BasePopupWindow {

    @BindView(R.id.rv_chat_edit)
    public RecyclerView rvQuick;

    @BindView(R.id.ct_chat_edit)
    public ConstraintLayout ctContainer;

    @BindView(R.id.et_edit)
    public ListenerEditText editText;//输入框

    @BindView(R.id.iv_gift_edit)
    public ImageView ivGift;//礼物

    @BindView(R.id.tv_send)
    public TextView tvSend;


    /**
     * Used to launch chat screens and to fetch the input method service.
     */
    private Context context;
    private OnSendListener onSendListener;
    /**
     * Handed to the quick-reply adapter as is; each item's type decides what a tap does.
     */
    private List<QuickRepalyBean> quickReplies;
    private DynamicBean dynamicBean;
    /**
     * Null until the text box first gains focus; after that, KeyboardFocusListener replaces it
     * through setKeyboardPopup on each focus gain.
     */
    private KeyboardPopup keyboardPopup;
    /**
     * Used only as the chat target in sendGiftBag; every other path targets dynamicBean's account
     * id.
     */
    private String topicId;

    /**
     * setupViews must run after super(context), because it uses the views that onCreateContentView
     * binds. dynamicBean must be non-null, since quick-reply types 1 and 2, the gift button and
     * the send button all call dynamicBean.getAccountId().
     */
    public EditInputPop(Context context, List<QuickRepalyBean> replayBeans, String topicId, DynamicBean dynamicBean) {
        super(context);
        this.context = context;
        this.quickReplies = replayBeans;
        this.topicId = topicId;
        this.dynamicBean = dynamicBean;
        setupViews();
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        // A fully transparent background, so only the layout's own drawing shows around the input
        // bar.
        setBackgroundColor(Color.parseColor("#00000000"));




        setShowKeybaordDelay(100);
        // Opens the input method for editText when the popup shows, using the delay of 100 set
        // just above.
        setAutoShowInputMethod(editText, true); // 自动弹出输入法
        editText.addTextChangedListener(new TextWatcher() {
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // First refreshes the send button, then trims the text so its counted length stays
            // within the NimUIKit limit.
            @Override
            public void afterTextChanged(Editable s) {
                updateSendVisibility((EditText) editText);
                // 现在开始计算还能够输入的字数
                int maxEnd = NimUIKitImpl.getOptions().maxInputTextLength;
                int mEnd = editText.getSelectionEnd();
                // The watcher is detached while trimming so that each s.delete does not re-enter
                // afterTextChanged. It is attached again after the cursor is placed.
                editText.removeTextChangedListener(this);
                int counter = StringUtil.counterChars(s.toString());
                // Deletes one character before the cursor per pass until the count fits or the
                // cursor reaches 0. For example, with a limit of 5, a count of 7, the cursor at 7
                // and each deletion lowering the count by one, two passes leave the cursor at 5.
                while (counter > maxEnd && mEnd > 0) {
                    s.delete(mEnd - 1, mEnd);
                    counter = StringUtil.counterChars(s.toString());
                    mEnd--;
                }
                editText.setSelection(mEnd);
                editText.addTextChangedListener(this);
            }
        });

        // The back key while typing closes the whole popup, not just the keyboard.
        editText.setOnKeyBoardHideListener(new ListenerEditText.KeyBoardHideListener() {
            @Override
            public void onKeyBackPressed(int keyCode, KeyEvent event) {
                dismiss();
            }
        });

    }

    /**
     * These static accessors let KeyboardFocusListener reach the private context and keyboardPopup
     * fields. The setter returns the popup it was given.
     */
    public static KeyboardPopup setKeyboardPopup(EditInputPop pop, KeyboardPopup observer) {
        pop.keyboardPopup = observer;
        return observer;
    }

    public static Context getHostContext(EditInputPop pop) {
        return pop.context;
    }

    public static KeyboardPopup getKeyboardPopup(EditInputPop pop) {
        return pop.keyboardPopup;
    }

    /**
     * The send button shows only when the text still has content after blanks are removed and the
     * box has focus. For example, "   " hides it, and so does losing focus.
     */
    private void updateSendVisibility(EditText editText) {
        tvSend.setVisibility(!TextUtils.isEmpty(StringUtil.removeBlanks(
                editText.getText().toString())) && editText.hasFocus() ? View.VISIBLE : View.GONE);
    }

    private void setupViews() {
        // The adapter starts empty and gets quickReplies through setNewData below.
        QuickReplayAdapter adapter = new QuickReplayAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvQuick.setLayoutManager(manager);
        rvQuick.setAdapter(adapter);
        adapter.setNewData(quickReplies);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                List<QuickRepalyBean> data = adapter.getData();
                // Taps are dispatched on the item type. A type other than 1, 2 or 3 does nothing,
                // and the popup stays open.
                if (data.get(position).getType() == 3) {
                    sendGiftBag(data.get(position));
                } else if (data.get(position).getType() == 1) {
                    // Type 1 opens a chat with the post's author, using the reply's name as the
                    // topic text.
                    new ChatIntentBuilder(context, dynamicBean.getAccountId())
                            .withFrom("topic")
                            .withTopicContent(data.get(position).getName(), dynamicBean)
                            .open();
                    dismiss();
                } else if (data.get(position).getType() == 2) {
                    // Type 2 starts an asynchronous request and the popup is dismissed right away,
                    // so the result arrives after the popup has closed.
                    sendGiftMessage(data.get(position));
                    dismiss();
                }
            }
        });

        ivGift.setOnClickListener(v -> {
             // Requires the host context to be an AppCompatActivity, or this cast throws.
             new GiftPopupNew((AppCompatActivity) context, dynamicBean.getAccountId(), true, dynamicBean)
                     .showPopupWindow();

             dismiss();

        });


        // Sends the text exactly as typed, blanks included; the button is shown only when the text
        // is not blank.
        tvSend.setOnClickListener(v -> {
            new ChatIntentBuilder(context, dynamicBean.getAccountId())
                    .withFrom("topic")
                    .withTopicContent(editText.getText().toString(), dynamicBean)
                    .open();
            dismiss();
        });

        // This LayoutParams instance is shared with KeyboardFocusListener and
        // KeyboardMarginListener. They change its bottomMargin and reapply it to ctContainer.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) ctContainer.getLayoutParams();
        editText.setOnFocusChangeListener(new KeyboardFocusListener(this, layoutParams));
    }

    /**
     * Copies the reply into a GiftVoBean, turning numbers into strings through + "" (a coin amount
     * of 50 becomes "50"). It then opens a chat with topicId, passing true to withTopicGift, with
     * no network call.
     */
    private void sendGiftBag(QuickRepalyBean data) {
        GiftVoBean giftShowBean = new GiftVoBean();
        giftShowBean.setCoinAmount(data.getCoinAmount() + "");
        giftShowBean.setId(data.getGiftId() + "");
        giftShowBean.setName(data.getName());
        giftShowBean.setNormalUrl(data.getNormalUrl());
        data.getGiftId();
        new ChatIntentBuilder(context, topicId)
                .withFrom("TopicSendGiftBag")
                .withTopicGift(giftShowBean, dynamicBean, true)
                .open();
        dismiss();
    }

    /**
     * Builds the same GiftVoBean as sendGiftBag, but first asks the server through getProductCoin
     * and opens the chat with the post's author only on success. The request runs on the io
     * scheduler and its result is delivered on the main thread.
     */
    private void sendGiftMessage(QuickRepalyBean data) {
        GiftVoBean giftShowBean = new GiftVoBean();
        giftShowBean.setCoinAmount(data.getCoinAmount() + "");
        giftShowBean.setId(data.getGiftId() + "");
        giftShowBean.setName(data.getName());
        giftShowBean.setNormalUrl(data.getNormalUrl());
        LoadingHelper.show(getContext());
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        // Empty credentials are left out of the form body rather than sent as empty values.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance()
                .getProductCoin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<ProductCoinBean>>() {
                    @Override
                    public void onNext(ResultResponse<ProductCoinBean> productCoinBeanResultResponse) {
                        LoadingHelper.hide();
                        // A code of 100 counts as success. Any other code is passed to
                        // ExceptionUtils together with the server message.
                        if (productCoinBeanResultResponse.code != 100) {
                            ExceptionUtils.serviceException(productCoinBeanResultResponse.code, productCoinBeanResultResponse.msg);
                            // Guarded with isShowing, because the click handler usually dismisses
                            // the popup before the response arrives.
                            if (isShowing()) {
                                dismiss();
                            }
                        } else {
                            // On success the chat opens with false passed to withTopicGift. The
                            // popup is not dismissed here.
                            new ChatIntentBuilder(context, dynamicBean.getAccountId())
                                    .withFrom("topic")
                                    .withTopicGift(giftShowBean, dynamicBean, false)
                                    .open();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(throwable);
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind fills the @BindView fields through EditInputPop_ViewBinding. setupViews
        // depends on this having happened first.
        View contentView = createPopupById(R.layout.popup_edit_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        // Hides the soft keyboard for editText's window before clearing focus.
        super.onDismiss();
        //关闭软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //从控件所在的窗口中隐藏
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // If the box still had focus, this runs KeyboardFocusListener's lost-focus branch, which
        // also resets the container margin.
        editText.clearFocus();
        // Null when the text box never gained focus during this showing.
        if (null != keyboardPopup && keyboardPopup.isShowing()) {
            keyboardPopup.dismiss();
        }
    }

    public interface OnSendListener {
        void onSend(String content);
    }
}
