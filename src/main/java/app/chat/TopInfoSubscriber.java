/*
 * Handles the server's answer to the chat check sent by ChatIntentBuilder.openForResult. On code
 * 100 with data, it attaches the returned info to the builder's intent and starts the chat screen
 * from the builder's context or fragment. Other codes show toasts or purchase, audit or limit
 * popups, or go to ExceptionUtils. Both the error path and the result path first dismiss the
 * loading indicator.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import observer.ResultObserver;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MsgUserTopBean;
import com.torletor.hiyo.ui.vip.popup.BuyChatTimesPopup;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.ChatLeftTimesOutPopup;
import com.torletor.hiyo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.torletor.hiyo.widget.popup.ImageAuditFailPop;

import toast.ToastUtils;
import loading.LoadingHelper;

class TopInfoSubscriber extends ResultObserver<ResultResponse<MsgUserTopBean>> {

    private final ChatIntentBuilder builder;
    private final int requestCode;

    TopInfoSubscriber(ChatIntentBuilder builder, int requestCode) {
        this.builder = builder;
        this.requestCode = requestCode;
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onNext(ResultResponse<MsgUserTopBean> response) {

        LoadingHelper.dismiss();
        // Only this branch and the code 212 popup listener start the chat, and both add the same
        // flags and extra.
        if (response.code == 100 && response.data != null) {
            if (builder.getIntent() != null) {
                builder.getIntent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // NEW_TASK lets the launch work when the stored context is not an Activity, which
                // Android otherwise rejects.
                builder.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.getIntent().putExtra("msgUserTopInfo", response.data);
                if (builder.getContext() != null) {
                    // A result is requested only for a code of 0 or more from an Activity context.
                    // Any other context falls back to startActivity, and the request code is
                    // dropped.
                    if (requestCode >= 0 && builder.getContext() instanceof Activity) {
                        ((Activity) builder.getContext()).startActivityForResult(builder.getIntent(), requestCode);
                    } else {
                        builder.getContext().startActivity(builder.getIntent());
                    }
                } else if (builder.getFragment() != null) {
                    // The fragment's own startActivityForResult routes the result back to the
                    // fragment.
                    if (requestCode >= 0) {
                        builder.getFragment().startActivityForResult(builder.getIntent(), requestCode);
                    } else {
                        builder.getFragment().startActivity(builder.getIntent());
                    }
                }
            }

        } else if (activity() == null && (response.code == 215 || response.code == 103 || response.code == 105
                || response.code == 114 || response.code == 115 || response.code == 214
                || response.code == 211 || response.code == 212)) {
            // No Activity is available to host a popup; use the generic service error handler.
            ExceptionUtils.serviceException(response.code, response.msg);
        } else if (response.code == 215) {
            // This and the popup branches below use the Activity from the builder's context or fragment.
            String type = activity().getResources().getStringArray(R.array.CoinUseType)[3];
            // The guard above lists exactly the codes whose branches call activity(), so
            // activity() is non-null inside each of them.
            String[] mFromStr = activity().getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(activity(), type, mFromStr[14]);
        } else if (response.code == 103) {
            if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.show(response.msg);
            }
            String type = "";
            String from = "";
            // With data, the popup gets the server's type and source; without it, it gets empty
            // strings.
            if (response.data != null) {
                type = response.data.getType();
                from = response.data.getFrom();
                new BuyVipPopupWindow(activity(), type, from);
            } else {
                new BuyVipPopupWindow(activity(), "", "");
            }
        } else if (response.code < 0) {
            // Negative codes only show the server's message.
            ToastUtils.show(response.msg);
        } else if (response.code == 105) {
            ImageAuditFailPop imageAuditFailPop = new ImageAuditFailPop(activity(), true);
            imageAuditFailPop.bindAuditInfo(response.msg, true);
            imageAuditFailPop.showPopupWindow();
        } else if (response.code == 114 || response.code == 115) {
            //消耗钻石
            String[] mStringArray = activity().getResources().getStringArray(R.array.CoinUseType);
            String type = "";
            // Code 114 picks CoinUseType entry 1, and code 115 picks entry 2.
            if (response.code == 114) {
                type = mStringArray[1];
            } else {
                type = mStringArray[2];
            }
            new ConsumeCoinByPGPopup(activity(), type)
                    .showPopupWindow();
        } else if (response.code == 214 || response.code == 215) {
            //充值提示
            String[] coinUseType = activity().getResources().getStringArray(R.array.CoinUseType);
            String type = "";
            // Code 214 uses CoinUseType entry 1 together with VipForm entry 18.
            if (response.code == 214) {
                type = coinUseType[1];
            } else {
                type = coinUseType[2];
            }
            String[] mFromStr = activity().getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(activity(), type, mFromStr[18]);
        } else if (response.code == 211) {
            new BuyChatTimesPopup(activity());
        } else if (response.code == 212) {
            //首次对话，幸运闪聊剩余次数为0
            new ChatLeftTimesOutPopup(activity(), builder.getAccount())
                    .setListener(() -> {
                        // Runs only when the popup calls its listener. It repeats the success
                        // launch and attaches response.data even though the code was not 100.
                        if (builder.getIntent() != null) {
                            builder.getIntent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            builder.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            builder.getIntent().putExtra("msgUserTopInfo", response.data);
                            if (builder.getContext() != null) {
                                if (requestCode >= 0 && builder.getContext() instanceof Activity) {
                                    ((Activity) builder.getContext()).startActivityForResult(builder.getIntent(), requestCode);
                                } else {
                                    builder.getContext().startActivity(builder.getIntent());
                                }
                            } else if (builder.getFragment() != null) {
                                if (requestCode >= 0) {
                                    builder.getFragment().startActivityForResult(builder.getIntent(), requestCode);
                                } else {
                                    builder.getFragment().startActivity(builder.getIntent());
                                }
                            }
                        }

                    });
        } else if (response.code == 227) {
        } else if (response.code == 101 || response.code == 401 || response.code == 102 || response.code == 103) {
            if (response.code == 103) {
                ToastUtils.show(response.msg);
            }
            ExceptionUtils.serviceException(response.code, response.msg);
        } else {
            ExceptionUtils.serviceException(response.code, response.msg);
        }
    }

    /**
     * Prefers the stored context when it is an Activity, otherwise the fragment's host activity,
     * which is null for a detached fragment. Returns null when neither is available.
     */
    private Activity activity() {
        if (builder.getContext() instanceof Activity) {
            return (Activity) builder.getContext();
        }
        return builder.getFragment() != null ? builder.getFragment().getActivity() : null;
    }

    @Override
    public void onComplete() {

    }
}
