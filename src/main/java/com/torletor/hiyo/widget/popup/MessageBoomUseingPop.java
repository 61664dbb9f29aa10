/*
 * Shows a dimmed popup for a "message bomb" feature in one of two modes: bindFilter lists the
 * chosen filters and wires a send button, and bindState shows a status title, result text and
 * buttons that lead to a scheme URL. Views are injected by ButterKnife in onCreateContentView, and
 * the constructor relies on that because it styles clMale right after super(context). Sending
 * builds a form map from a MessageFilterBean and the stored login ids, then posts it through
 * ApiClient.saveBomb on an IO thread. The response is handled on the main thread, where success
 * raises a refresh event on the app-wide SharedViewModel. Both a response and an error close the
 * popup if it is still showing.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MessageFilterBean;
import com.torletor.hiyo.model.MessageStateBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.ApiClient;

import toast.ToastUtils;

import util.DensityUtils2;

public class MessageBoomUseingPop extends BasePopupWindow {

    /**
     * Bound views stay null until ButterKnife.bind runs in onCreateContentView, and
     * MessageBoomUseingPop_ViewBinding.unbind sets them back to null.
     */
    @BindView(R.id.ct_content)
    public ConstraintLayout ctContent;
    @BindView(R.id.ct_message_boom_guide_view)
    public ConstraintLayout ctGuideView;

    @BindView(R.id.cl_message_boom_use_male)
    public QMUIConstraintLayout clMale;

    @BindView(R.id.tv_message_boom_use_title)
    public TextView tvTitle;
    @BindView(R.id.ll_message_boom_container)
    public LinearLayout llContainer;
    @BindView(R.id.tv_btn_message_boom)
    public Button tvBtn;
    @BindView(R.id.et_message_boom_content)
    public EditText etContent;
    @BindView(R.id.tv_message_boom_content)
    public TextView tvContent;
    @BindView(R.id.tv_message_boom_cancle)
    public TextView tvCancle;


    /**
     * Used for string and drawable lookups, building row TextViews, toasts and scheme navigation.
     */
    private Context context;

    /**
     * App-level view model; setRefreshEvent(true) on it is the only signal this popup gives of a
     * successful send.
     */
    private SharedViewModel viewModel;

    public MessageBoomUseingPop(Context context) {
        super(context);
        this.context = context;
        // Dims everything behind the popup with semi-opaque black.
        setBackgroundColor(Color.parseColor("#CC000000"));
        clMale.setRadius(DensityUtils2.dip2px(context,15));
        ctContent.setOnClickListener(MessageBoomUseingPop::onContentClick);
        viewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
    }

    // Swallows clicks on the content area.
    private static void onContentClick(View view) {

    }

    /**
     * The three send handlers differ only in which type branch of bindFilter wires them; each
     * ignores the view and forwards to sendBoomMessage.
     */
    private void onSendDefault(MessageFilterBean filterBean,String type, View view){
        sendBoomMessage(filterBean,type);
    }
    private void onSendOption(MessageFilterBean filterBean, String type, View view){
        sendBoomMessage(filterBean,type);
    }
    private void onSendGreeting(MessageFilterBean filterBean, String type,View view){
        sendBoomMessage(filterBean,type);
    }
    /**
     * The goto URL is read at click time from the bean passed to bindState, and the popup closes
     * after navigation starts.
     */
    private void onGotoClick(MessageStateBean messageStateBean,View view){
        WebSchemeHandler.handleSkipUrl(context,messageStateBean.getButtonGotoUrl(),false);
        dismiss();
    }
    private void onCancelClick(View view){
        dismiss();
    }


    /**
     * Builds the saveBomb form fields from the filter and the typed text. For example, ages 20 and
     * 30, distance 0, real 1, type "0" and an empty box give minAge "20", maxAge "30" and verified
     * "1", with no maxDistance or msg, plus accountId and sessionId when stored. Type "-1" never
     * adds msg.
     */
    private void sendBoomMessage(MessageFilterBean filterBean,String type) {
        Map<String, Object> map = new HashMap<>();
        // Login ids come from preferences; an empty or missing value leaves that key out of the
        // request instead of sending a blank.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Numbers become strings by concatenation with an empty string, so the form body carries
        // their decimal text.
        map.put("minAge",filterBean.getAgeLeft()+"");
        map.put("maxAge",filterBean.getAgeRight()+"");
        // A distance of 0 leaves maxDistance out of the request entirely.
        if (filterBean.getDistance()!=0){
            map.put("maxDistance",filterBean.getDistance()+"");
        }
        map.put("verified",filterBean.getReal()+"");
        // Type "1" always sends the typed text as msg, and type "0" sends it when not empty.
        if ("1".equals(type) || ("0".equals(type) && !TextUtils.isEmpty(etContent.getText()))){
            map.put("msg",etContent.getText().toString());
        }



        // Subscription runs on the IO scheduler and results arrive on the Android main thread, so
        // the callbacks may touch views and dismiss the popup.
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().saveBomb(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultResponse<Boolean> response) {
                // Code 100 raises the shared refresh event, and code 242 opens a fixed in-app
                // scheme page. Any other code goes to ExceptionUtils.serviceException with the
                // server message.
                if (response.code==100){
                    viewModel.setRefreshEvent(true);

                }else if (response.code==242){
                    WebSchemeHandler.handleSkipUrl(context,"sjapp://bombmsg.buy.pop.html",false);

                }else{
                    ExceptionUtils.serviceException(response.code, response.msg, true);
                }
                // The isShowing check skips dismissing a popup that was already closed before the
                // reply arrived.
                if (isShowing()){
                    dismiss();
                }


            }

            @Override
            public void onError(Throwable e) {
                // Any stream error also closes the popup before ExceptionUtils.handleException
                // reports it.
                if (isShowing()){
                    dismiss();
                }
                ExceptionUtils.handleException(e, false);

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sets the popup up for a filter bean, and the button is wired by getType(). Type "-1" hides
     * the text box, "0" shows it as optional, and "1" requires text before the button enables. Any
     * other type leaves the button without a listener set here. One row per active filter is then
     * appended to llContainer.
     */
    public void bindFilter(MessageFilterBean filterBean) {
        tvTitle.setTextColor(Color.parseColor("#FE7300"));
        tvTitle.setText(R.string.looking_for_opposite_sex_for_you);
        // Outside taps are turned off for both dismissal and touch in this mode, whereas bindState
        // turns both on.
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        String type = filterBean.getType();
        if ("-1".equals(type)){

            etContent.setVisibility(View.GONE);
            tvBtn.setText(R.string.send_message_bomb);
            tvBtn.setOnClickListener(view -> onSendDefault(filterBean,type,view));
        }else if ("0".equals(type)){
            tvBtn.setText(R.string.send_message_bomb);
            etContent.setVisibility(View.VISIBLE);
            tvBtn.setOnClickListener(view -> onSendOption(filterBean, type,view));

        }else if ("1".equals(type)){
            tvBtn.setText(R.string.send_message_bomb);
            etContent.setVisibility(View.VISIBLE);
            // The button starts disabled, and the watcher enables it only while the box holds at
            // least one character, so the button cannot send an empty greeting.
            tvBtn.setEnabled(false);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.toString().length() == 0) {
                        tvBtn.setEnabled(false);
                    }
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                @Override
                public void afterTextChanged(Editable editable) {
                    tvBtn.setEnabled(editable.toString().length() != 0);
                }
            });


            // The keyboard's send action also sends, but shows a toast instead when the box is
            // empty. Returning false leaves the event unconsumed, so the editor's default handling
            // still runs.
            etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        CharSequence s = etContent.getText();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.show(context.getString(R.string.please_enter_the_greeting_content));
                        } else {
                            sendBoomMessage(filterBean,type);

                        }
                    }
                    return false;
                }
            });
            tvBtn.setOnClickListener(view -> onSendGreeting(filterBean,type, view));
        }
        List<String> filterTexts = new ArrayList<>();
        // An upper age of 40 is shown open-ended: ages 18 and 40 render as the age label plus
        // "18~40+", while 18 and 35 render as "18~35".
        if (filterBean.getAgeRight()==40){
            filterTexts.add(context.getString(R.string.age)+filterBean.getAgeLeft()+"~"+filterBean.getAgeRight()+"+");
        }else{
            filterTexts.add(context.getString(R.string.age)+filterBean.getAgeLeft()+"~"+filterBean.getAgeRight());
        }
        // The distance row appears only for a nonzero distance, matching when maxDistance is sent.
        // The verified row appears only when getReal() is 1.
        if (filterBean.getDistance()!=0){
            filterTexts.add(context.getString(R.string.distance)+ filterBean.getDistance()+  "miles");
        }
        if (filterBean.getReal()==1){
            filterTexts.add(context.getString(R.string.real_first));
        }
        // One icon is wrapped per row so each TextView gets its own DrawableWrapper. Explicit
        // bounds are set because setCompoundDrawables uses the drawable's existing bounds rather
        // than sizing it.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
        if (filterTexts.size()!=0){
            for (int i=0;i<filterTexts.size();i++){
                TextView textView = new TextView(context);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setText(filterTexts.get(i));
                textView.setTextSize(16);
                DrawableWrapper drawableWrapper = new DrawableWrapper(drawable);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawableWrapper.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(drawableWrapper, null, null, null);
                textView.setCompoundDrawablePadding(DensityUtils.dip2px(context,6));
                llContainer.addView(textView);
                // addView gives the row default LinearLayout params, which the cast relies on.
                // Every row after the first gets a 12dp top margin, so the first row sits flush.
                if (i!=0){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.setMargins(0,DensityUtils.dip2px(context,12),0,0);
                    textView.setLayoutParams(params);
                }

            }
        }







    }


    /**
     * Sets the popup up for a status bean, and outside taps may dismiss it. The title and the
     * optional result text get markup styling with a #FE7300 span. The main button follows the
     * bean's goto URL, and the optional secondary button only closes. Rows from getChoosensNew()
     * are appended as in bindFilter; a null or empty list adds none.
     */
    public void bindState(MessageStateBean messageStateBean){
        setOutSideDismiss(true);
        setOutSideTouchable(true);
        String title = messageStateBean.getTitle();
        String buttonName = messageStateBean.getButtonName();
        List<String> choosens = messageStateBean.getChoosensNew();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE7300"));
        tvTitle.setText(MyApplication.applyMarkupStyles(title, colorSpan));
        // An empty button name falls back to the go_on_useing string resource.
        if (TextUtils.isEmpty(buttonName)){
            tvBtn.setText(R.string.go_on_useing);
        }else{
            tvBtn.setText(buttonName);
        }
        // The secondary button keeps its layout visibility unless a sub-button name is given.
        if (!TextUtils.isEmpty(messageStateBean.getSubButtonName())){
            tvCancle.setVisibility(View.VISIBLE);
            tvCancle.setText(messageStateBean.getSubButtonName());
        }

        // Result text is shown only when present; otherwise tvContent keeps its layout state.
        if (!TextUtils.isEmpty(messageStateBean.getResult())){
            tvContent.setTextColor(Color.parseColor("#333333"));
            tvContent.setText(MyApplication.applyMarkupStyles(messageStateBean.getResult(), colorSpan));
            tvContent.setVisibility(View.VISIBLE);
        }
        tvBtn.setOnClickListener(view -> onGotoClick(messageStateBean,view));
        tvCancle.setOnClickListener(view -> onCancelClick(view));

        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (choosens!=null && choosens.size()!=0){
            for (int i=0;i<choosens.size();i++){
                TextView textView = new TextView(context);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setText(choosens.get(i));
                textView.setTextSize(16);
                DrawableWrapper drawableWrapper = new DrawableWrapper(drawable);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawableWrapper.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(drawableWrapper, null, null, null);
                textView.setCompoundDrawablePadding(DensityUtils.dip2px(context,6));
                llContainer.addView(textView);
                if (i!=0){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.setMargins(0,DensityUtils.dip2px(context,12),0,0);
                    textView.setLayoutParams(params);
                }

            }
        }

    }


    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the annotated fields to it; every @BindView field depends
        // on this running first.
        View contentView = createPopupById(R.layout.pop_message_boom_male_use_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShowing() {
        super.onShowing();
    }
}
