/*
 * Builds the Intent that opens the one-to-one chat screen, and launches it only after a server
 * check. Each constructor fills intent, account and either context or fragment, but only for a
 * non-empty account that differs from the logged-in one. Otherwise intent stays null and every
 * with* method does nothing except return this. openForResult posts the account, login data and
 * source tag, and TopInfoSubscriber reads the intent, context and fragment back through the
 * package-private getters to start the screen or show a popup.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.session.SessionCustomization;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 开启私信跳转逻辑
 */
public class ChatIntentBuilder {
    private String account;
    @Nullable
    private Context context;
    @Nullable
    private Fragment fragment;
    @Nullable
    private Intent intent;
    private String topicContent;

    private String fromTag;

    /**
     * Stores the context, which later decides between startActivity and startActivityForResult;
     * fragment stays null on this path.
     */
    public ChatIntentBuilder(final Context context, String account) {
        if (context != null && !TextUtils.isEmpty(account) && !TextUtils.equals(account, MyApplication.getAccountId())) {
            this.intent = new Intent(context, NimP2PMessageActivity.class);
            intent.putExtra("account", account);
            this.context = context;
            this.account = account;
        }
    }

    /**
     * The intent targets the fragment's host activity, but the fragment itself is stored so that a
     * requested result is delivered to it; context stays null.
     */
    public ChatIntentBuilder(Fragment fragment, String account) {
        if (fragment != null && fragment.getActivity() != null && !TextUtils.isEmpty(account) && !TextUtils.equals(account, MyApplication.getAccountId())) {
            this.intent = new Intent(fragment.getActivity(), NimP2PMessageActivity.class);
            intent.putExtra("account", account);
            this.fragment = fragment;
            this.account = account;
        }
    }

    public ChatIntentBuilder withFlashChat(String flash) {
        if (intent != null) {
            intent.putExtra("flash_chat", flash);
        }
        return this;
    }

    public ChatIntentBuilder withCustomization(SessionCustomization customization) {
        if (intent != null) {
            intent.putExtra("customization", customization);
        }
        return this;
    }

    /**
     * 设置是否直接显示礼物框
     */
    public ChatIntentBuilder withGiftPopImmediately(boolean giftIntent) {
        if (intent != null) {
            intent.putExtra("gift_pop_immediately", giftIntent);
        }
        return this;
    }

    /**
     * 指定聊天来源
     */
    public ChatIntentBuilder withFrom(String from) {
        // fromTag is kept even when the intent is null or from is empty, because openForResult
        // sends it as the request's from parameter whenever it is non-empty.
        fromTag = from;
        if (intent != null && !TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        return this;
    }

    /**
     * 设置是否直接发送快捷消息
     */
    public ChatIntentBuilder withQuickMessage(String content) {
        if (intent != null) {
            intent.putExtra("quick_message", content);
        }
        return this;
    }

    /**
     * 设置是否直接发送礼物
     */

    public ChatIntentBuilder withTopicGift(GiftVoBean giftBean, DynamicBean topicBean, boolean free) {
        if (intent != null) {
            intent.putExtra("topic_gift", giftBean);
            intent.putExtra("topic_bean", topicBean);
            intent.putExtra("topic_gift_FREE", free);
        }
        return this;
    }

    /**
     * Both extras are written only for non-empty content, so an empty content leaves any
     * topic_bean set earlier by withTopicGift untouched.
     */
    public ChatIntentBuilder withTopicContent(String content, DynamicBean topicBean) {
        this.topicContent = content;
        if (intent != null && !TextUtils.isEmpty(content)) {
            intent.putExtra("topic_content", content);
            intent.putExtra("topic_bean", topicBean);
        }
        return this;
    }

    public ChatIntentBuilder withWeChatStatus(String flag) {
        if (intent != null) {
            intent.putExtra("weChatStatus", flag);
        }
        return this;
    }

    public boolean open() {
        // -1 makes TopInfoSubscriber use plain startActivity, since it asks for a result only when
        // the code is 0 or greater.
        return openForResult(-1);
    }

    /**
     * Returns false in every case, because the request runs asynchronously and the screen, if any,
     * is started later by TopInfoSubscriber. When the intent is null the request is still sent,
     * but the success branch then starts nothing.
     */
    public boolean openForResult(int defaultRequest) {
        HashMap<String, String> params = RequestParamFactory.createParams(context);
        params.put("toAccountId", account);

        // Login account and session come from preferences and are added only when non-empty, so
        // when they are missing the request goes out without them.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(fromTag)) {
            params.put("from", fromTag);
        }

        RequestBody body = ApiClient.toFormBody(params);
        // The call runs on the io scheduler and delivers on the main thread, where the subscriber
        // can start activities and show popups.
        ApiClient.getInstance().getMsgUserTop(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TopInfoSubscriber(this, defaultRequest));

        return false;


    }

    /**
     * Returns the same instance the with* methods filled, so flags and extras the subscriber adds
     * land on that intent.
     */
    @Nullable
    Intent getIntent() {
        return intent;
    }

    @Nullable
    Context getContext() {
        return context;
    }

    @Nullable
    Fragment getFragment() {
        return fragment;
    }

    String getAccount() {
        return account;
    }


}
