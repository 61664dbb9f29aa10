/*
 * Action menu shown for a topic. It offers delete when the topic belongs to the signed-in account,
 * and report and block for anyone else's. The caller sets the owner id, topic id and listener;
 * setOwnerId picks the visible buttons by comparing the owner id with the current account id.
 * Delete is handed to the listener, and report opens the report screen for a result. Block posts
 * its own request and tells the listener only after the server answers with code 100. Every
 * action, cancel included, closes the popup straight away.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.ui.chats.activity.ReportActivity;

import app.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import toast.ToastUtils;

import okhttp3.RequestBody;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

import popupbase.BasePopup;

public class ReportTopicPop extends BasePopup
{

    /**
     * 删除帖子按钮
     */
    @BindView(R.id.tv_pop_report_topic_delete)
    public TextView tvDeleteBtn;

    /**
     * 举报按钮
     */
    @BindView(R.id.tv_pop_report_topic_report)
    public TextView tvReportBtn;

    /**
     * 屏蔽按钮
     */
    @BindView(R.id.tv_pop_report_topic_block)
    public TextView tvBlockBtn;
    /**
     * 上下文
     */
    private Activity activity;

    /**
     * 帖子所有者账号Id
     */
    private String ownerId;

    /**
     * 帖子Id
     */
    private String topicId;

    /**
     * 动作回调
     */
    private OnTopicActionListener listener;

    /**
     * @param activity 上下文
     */
    public ReportTopicPop(Activity activity)
    {
        super(activity);
        // The Activity is kept because report starts an activity for a result and block needs it
        // for the toast string and loading dialog.
        this.activity = activity;
    }

    /**
     * 设置背对窗口透明度
     *
     * @return 透明度
     */
    @Override
    public float getBackgroundAlpha()
    {
        // Value handed to the base popup as the alpha of the backdrop while this popup is showing.
        return 0.4f;
    }

    /**
     * 初始化view
     */
    @Override
    public void initView()
    {
        // Starts in the non-owner layout; setOwnerId may switch it afterwards, and it touches
        // these same views, so it must be called once they are bound.
        tvDeleteBtn.setVisibility(View.GONE);
        tvReportBtn.setVisibility(View.VISIBLE);
        tvBlockBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void initWindow()
    {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable is set so that, with focusable and outside-touchable, the
        // PopupWindow can close on an outside tap.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setTopicId(String topicId)
    {
        this.topicId = topicId;
    }

    /**
     * 设置布局
     *
     * @return R.layout.pop_report_topic_layout
     */
    @Override
    public int getLayoutId()
    {
        return R.layout.pop_report_topic_layout;
    }

    @OnClick(R.id.tv_pop_report_topic_delete)
    public void doDeleteTopic(View view)
    {
        if (listener != null)
        {
            // ownerId and topicId are passed as held, null if never set; the popup sends no delete
            // request itself.
            listener.onDelete(ownerId, topicId);
        }
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_report)
    public void doReportTopic(View view)
    {
        // The outcome of the report comes back to the launching activity through the activity
        // result, not to this popup.
        ReportActivity.startForResult(activity, ownerId, topicId);
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_block)
    public void doBlockTopic(View view)
    {
        // With an empty or null topic id, no request is sent and the popup simply closes.
        if (!TextUtils.isEmpty(topicId))
        {
            LoadingHelper.show(activity);

            HashMap<String, String> paramMap = new HashMap<>();
            // Session credentials from preferences are added only when non-empty, while topicId is
            // always added.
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
            paramMap.put("topicId", topicId);

            RequestBody body = ApiClient.toFormBody(paramMap);
            ApiClient.getInstance()
                    .blockTopic(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<String>>()
                    {
                        @Override
                        public void onNext(ResultResponse<String> response)
                        {
                            LoadingHelper.dismiss();
                            // Only code 100 counts as success, and only then is the listener told
                            // and the blocked toast shown; any other code goes to ExceptionUtils
                            // with the server's message.
                            if (response.code == 100)
                            {
                                if (listener != null)
                                {
                                    listener.onBlock(ownerId, topicId);
                                }
                                ToastUtils.show(activity.getString(R.string.blocked));
                            }
                            else
                            {
                                ExceptionUtils.serviceException(response.code, response.msg);
                            }
                        }

                        @Override
                        public void onComplete()
                        {

                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            // The loading dialog is closed on the error path too, so it doesn't
                            // stay on screen after a network failure.
                            LoadingHelper.dismiss();
                            ExceptionUtils.handleException(e);
                        }
                    });
        }

        // Dismiss runs at once, before any reply. The observer still holds the activity and
        // listener and uses them when the answer arrives.
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_cancel)
    public void doDismiss(View view)
    {
        dismiss();
    }

    public OnTopicActionListener getListener()
    {
        return listener;
    }

    public void setListener(OnTopicActionListener listener)
    {
        this.listener = listener;
    }

    public String getOwnerId()
    {
        return ownerId;
    }

    public void setOwnerId(String ownerId)
    {
        this.ownerId = ownerId;
        // TextUtils.equals treats two nulls as equal. Example: if ownerId equals the current
        // account id, only delete shows. Any other id, including null while an account id is set,
        // shows report and block.
        if (TextUtils.equals(ownerId, MyApplication.getAccountId()))
        {
            tvDeleteBtn.setVisibility(View.VISIBLE);
            tvReportBtn.setVisibility(View.GONE);
            tvBlockBtn.setVisibility(View.GONE);
        }
        else
        {
            tvDeleteBtn.setVisibility(View.GONE);
            tvReportBtn.setVisibility(View.VISIBLE);
            tvBlockBtn.setVisibility(View.VISIBLE);
        }
    }

    public String getTopicId()
    {
        return topicId;
    }


    /**
     * Callbacks for actions that change the host's topic list; report is absent because it goes
     * through an activity result.
     */
    public interface OnTopicActionListener
    {
        /**
         * 删除帖子回调
         *
         * @param ownerId 帖子所有者账号
         * @param topicId 帖子Id
         */
        void onDelete(String ownerId, String topicId);

        /**
         * 屏蔽帖子回调
         *
         * @param ownerId 帖子所有者账号
         * @param topicId 帖子Id
         */
        void onBlock(String ownerId, String topicId);
    }

}
