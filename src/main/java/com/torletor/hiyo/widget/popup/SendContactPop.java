/*
 * Popup asking the user to exchange contact details with another account, with texts taken from a
 * PopTipsBean. The confirm button only closes it. The secondary button posts a send-card request
 * for toAccountId. SendContactCallback handles the reply and closes the popup on success.
 * peekContext lets that callback reach the context to open the purchase popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SendCardBean;

import app.api.ApiClient;
import app.api.RequestParamFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

public class SendContactPop extends BasePopupWindow
{

    /**
     * 上下文
     */
    private Context context;

    /**
     * 交换联系方式提示气泡
     */
    private SendCardBean.PopTipsBean tipsBean;

    /**
     * 接收者账号Id
     */
    private String toAccountId;

    /**
     * 弹窗标题
     */
    private TextView titleView;

    /**
     * 弹窗描述文本
     */
    private TextView contentView;

    /**
     * 确定按钮
     */
    private TextView confirmView;

    /**
     * 发送联系方式按钮
     */
    private TextView subView;

    /**
     * @param context {@link Context}
     * @param tipsBean {@link SendCardBean.PopTipsBean}
     * @param toAccountId 接收者账号Id
     */
    public SendContactPop(Context context, SendCardBean.PopTipsBean tipsBean, String toAccountId)
    {
        super(context);
        this.context = context;
        this.tipsBean = tipsBean;
        this.toAccountId = toAccountId;
        // Outside taps don't close it; the confirm button or a successful send does.
        setOutSideDismiss(false);
        // bindView looks views up immediately and reads tipsBean, so the content view must exist
        // by now and tipsBean must be non-null.
        bindView();
    }

    /**
     * 设置视图并绑定数据
     */
    private void bindView()
    {
        titleView = (TextView) findViewById(R.id.tv_popup_send_contact_title);
        contentView = (TextView) findViewById(R.id.tv_popup_send_contact_content);
        confirmView = (TextView) findViewById(R.id.tv_popup_send_contact_btn);
        subView = (TextView) findViewById(R.id.tv_popup_send_contact_sub);
        // Each text comes straight from the tips bean, with no fallback for empty values.
        titleView.setText(tipsBean.getTitle());
        contentView.setText(tipsBean.getContent());
        confirmView.setText(tipsBean.getBtnName());
        subView.setText(tipsBean.getSubBtnName());
        confirmView.setOnClickListener(this::onConfirmClicked);
        subView.setOnClickListener(this::sendContactCard);
    }

    /**
     * The context field is private, so this static accessor is how SendContactCallback reaches it.
     */
    public static Context peekContext(SendContactPop pop)
    {
        return pop.context;
    }

    /**
     * 点击确定按钮，隐藏弹窗
     */
    private void onConfirmClicked(View view)
    {
        dismiss();
    }

    /**
     * 请求API接口发送卡片
     */
    private void sendContactCard(View view)
    {
        // The request starts from RequestParamFactory's common params, adds session credentials
        // only when present, and always puts toAccountId, even a null one.
        HashMap<String, String> paramMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
        {
            paramMap.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId))
        {
            paramMap.put("sessionId", sessionId);
        }
        paramMap.put("toAccountId", toAccountId);
        RequestBody body = ApiClient.toFormBody(paramMap);
        // The popup stays open and shows no loading state while the request runs;
        // SendContactCallback decides what follows.
        ApiClient.getInstance()
                .getSendCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendContactCallback(this));
    }

    @Override
    public View onCreateContentView()
    {
        return createPopupById(R.layout.popup_send_contact_layout);
    }

}
