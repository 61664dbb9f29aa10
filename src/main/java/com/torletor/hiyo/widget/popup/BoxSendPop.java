/*
 * Popup for sending chat boxes to another account. The constructor stores the receiver ID and the
 * ChatBoxBean, sets a transparent background that dismisses on outside touches, and fills the
 * views from the bean. The user picks a box in the horizontal list, can change the quantity
 * through NumberSelectPop, and the send button posts one request per selected box. Server code 100
 * closes the popup with a toast, code 112 opens the coin purchase popup, and the recharge text
 * opens that purchase popup directly.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ChatBoxBean;
import com.torletor.hiyo.ui.vip.adapter.BoxAdapter;
import com.torletor.hiyo.ui.vip.popup.BuyCoinByBCPopup;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;

import loading.LoadingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import io.reactivex.schedulers.Schedulers;

import text.TextBuilder;

import toast.ToastUtils;

import util.PreferenceHelper;
import util.StringUtils;

public class BoxSendPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_box_chat_question)
    public ImageView ivQuestion;

    @BindView(R.id.tv_pop_box_title)
    public TextView tvTitle;

    @BindView(R.id.tv_pop_box_chat_count)
    public TextView tvChatCount;

    @BindView(R.id.tv_pop_box_remain)
    public TextView tvRemain;
    @BindView(R.id.tv_pop_box_deposit)
    public TextView tvRecharge;

    @BindView(R.id.tv_pop_box_content)
    public TextView tvContent;
    @BindView(R.id.ct_pop_box_count)
    public ConstraintLayout ctCount;
    @BindView(R.id.tv_pop_box_count)
    public TextView tvBoxCount;

    @BindView(R.id.iv_pop_box_send)
    public ImageView ivSend;
    @BindView(R.id.rl_pop_box)
    public RecyclerView recyclerView;

    /**
     * Kept because the purchase popups take an Activity. It is cast to Activity there, so callers
     * must pass an Activity context.
     */
    private Context context;
    private ChatBoxBean chatBox;
    private String accountId;

    public BoxSendPop(Context context, String accountId, ChatBoxBean chatBox) {
        super(context);
        this.context = context;
        this.accountId = accountId;
        this.chatBox = chatBox;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        // Runs last so the ButterKnife fields bound during content view creation are ready, and
        // after the fields above are set, since bindData reads context.
        bindData(chatBox);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_box_chat_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    private void onRechargeClick(View view) {
        new BuyCoinByBCPopup((Activity) context);
    }

    private void setBoxCount(String newNumber) {
        tvBoxCount.setText(newNumber);
    }

    private void onCountClick(View view) {
        // A new number picker is created on every tap. Its listener writes the choice into
        // tvBoxCount, which onSendClick later parses as the quantity.
        NumberSelectPop selectPop = new NumberSelectPop(context);

        selectPop.showPopupWindow(ctCount);
        selectPop.setNumberSelectListener(newNumber -> setBoxCount(newNumber));
    }

    private void sendBox(ChatBoxBean.BoxesBean boxesBean, int count) {
        // Session credentials are added only when stored and non-empty, and so is the box ID. num,
        // type and toAccountId are always sent, with count and type turned into strings by
        // concatenation; for example, count 3 gives num "3".
        HashMap params = RequestParamFactory.createParams(context);
        String myAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String myTocken = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(myAccountId)) {
            params.put("accountId", myAccountId);
        }
        if (!StringUtils.isEmpty(myTocken)) {
            params.put("sessionId", myTocken);
        }
        if (!StringUtils.isEmpty(boxesBean.getBoxId())) {
            params.put("boxId", boxesBean.getBoxId());
        }

        params.put("num", "" + count);
        params.put("type", "" + boxesBean.getType());
        params.put("toAccountId", accountId);

        RequestBody formBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().sendForFlag(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        LoadingHelper.hide();
                        // Code 100 means the send succeeded, so a toast is shown and the popup
                        // closes. Code 112 opens the coin purchase popup and leaves this one open.
                        // Any other code only clears the loading indicator.
                        if (booleanResultResponse.code == 100) {
                            ToastUtils.show("发送成功，等待佳音");
                            dismiss();
                        } else if (booleanResultResponse.code == 112) {
                            new BuyCoinByBCPopup((Activity) context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only clear the loading indicator; the popup stays open.
                        LoadingHelper.hide();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void dismiss(boolean allowInterceptions) {
        super.dismiss(allowInterceptions);
    }

    private void bindData(ChatBoxBean newData) {
        // For 5 remaining chats, the string holds 5 between the <# and #> markers, and it is
        // passed with the red span to applyMarkupStyles.
        String privateText = TextBuilder.from("私聊<#")
                .append(newData.getAccostLeftNum())
                .append("#>次").toString();

        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FE3747"));

        tvChatCount.setText(MyApplication.applyMarkupStyles(privateText, redSpan));
        tvRemain.setText("" + newData.getCoinLeftNum());
        tvBoxCount.setText("" + newData.getDefaultSendNum());


        List<ChatBoxBean.BoxesBean> boxes = newData.getBoxes();

        BoxAdapter adapter = new BoxAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(boxes);

        // Marks only the tapped item as selected, clears every other flag, then redraws the whole
        // list. onSendClick reads these flags, so after any tap exactly one box is sent.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ChatBoxBean.BoxesBean boxesBean = (ChatBoxBean.BoxesBean) adapter1.getData().get(position);
            for (int i = 0; i < adapter1.getData().size(); i++) {
                ChatBoxBean.BoxesBean item = (ChatBoxBean.BoxesBean) adapter1.getData().get(i);
                if (position == i) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
            adapter1.notifyDataSetChanged();
        });

        ivSend.setOnClickListener(v -> onSendClick(adapter,v));
        tvRecharge.setOnClickListener(v -> onRechargeClick(v));
        ctCount.setOnClickListener(v -> onCountClick(v));
    }

    /**
     * Sends a request for each item whose selected flag is set. Before any tap this depends on the
     * flags the data arrived with, and with none set nothing is sent. The quantity comes from
     * tvBoxCount's text, which must parse as an int, for example 3 after picking 3.
     */
    private void onSendClick(BoxAdapter adapter,View view) {
        List<ChatBoxBean.BoxesBean> data = adapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if(data.get(i).isSelected()){
                    sendBox(data.get(i),Integer.parseInt(tvBoxCount.getText().toString()));
                }
            }
        }
    }
}
