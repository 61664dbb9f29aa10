/*
 * Invite-code share popup: it shows the login avatar and the code, then shows one of two layouts.
 * popType 2 gets a QR-only layout with a save button; any other value gets a four-column grid of
 * share channels built from whichever channel configs are present. Copy taps put the code on the
 * clipboard, and the QR button and close icon save a poster through LongPosterShot or
 * LongPosterHeadShot, chosen by the QR type. Each copy and each save first reports a share type to
 * the server. The saved flag links the poster callbacks to the close handler, and showShareConfig
 * relies on the views bound in onCreateContentView.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.LongPosterBean;
import com.torletor.hiyo.model.ShareConfigBean;
import com.torletor.hiyo.ui.mine.adapter.ShareAdapter;
import com.torletor.hiyo.widget.LongPosterHeadShot;
import com.torletor.hiyo.widget.LongPosterShot;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qrcode.QrCodeUtils;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ActivitySharePopup extends BasePopupWindow {

    @BindView(R.id.iv_pop_activate_share_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_pop_activity_share_code)
    public TextView tvCode;
    @BindView(R.id.tv_pop_activity_share_copy)
    public TextView tvCopy;
    @BindView(R.id.iv_pop_activate_share_close)
    public ImageView ivClose;
    @BindView(R.id.iv_pop_activate_share_qr)
    public ImageView ivQr;
    @BindView(R.id.rv_pop_activity_share)
    public RecyclerView rvShare;
    @BindView(R.id.tv_pop_activity_share_select)
    public TextView tvShareSelected;
    @BindView(R.id.tv_pop_activate_share_btn)
    public TextView btnQr;

    /**
     * Used for strings, Glide, toasts and poster shots; the clipboard code casts it to Activity,
     * so it must be one.
     */
    private Context context;

    private ClipData clipData;
    private ClipboardManager clipboardManager;

    /**
     * Set true only after a poster shot succeeds, and onCloseClick reads it to skip a second save;
     * a failed shot leaves it false, so the next close tries again.
     */
    private boolean saved = false;

    /**
     * Taps outside and the back key are disabled, so the user closes the popup through the close
     * icon.
     */
    public ActivitySharePopup(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    /**
     * Reports "inviteCode" and then copies the bean's code to the clipboard as plain text; the
     * report runs asynchronously and its result does not affect the copy.
     */
    private void copyInviteCode(ShareConfigBean bean, View v) {
        recordShareType("inviteCode");

        clipData = ClipData.newPlainText("text", bean.getCode());
        // The cast throws ClassCastException if the popup was built with a non-Activity context.
        clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, R.string.copied, Toast.LENGTH_LONG).show();
    }

    /**
     * Reports "qrsave", then renders a poster for the QR URL. finish is true when the close icon
     * calls this, and then both success and failure dismiss the popup; the QR button passes false
     * and keeps it open. Each callback hides the loading indicator.
     */
    private void savePoster(ShareConfigBean bean, boolean finish) {
        recordShareType("qrsave");

        LongPosterBean posterBean = new LongPosterBean();
        // Only the QR URL is set on the poster bean, and getQrConfig must be non-null here.
        posterBean.setQrCodeUrl(bean.getQrConfig().getQrUrl());

        // TextUtils.isEmpty covers both null and "", and either one takes the plain LongPosterShot
        // path, the same as type "1".
        if (TextUtils.isEmpty(bean.getQrConfig().getQrType())) {
            LongPosterShot.requestAndShot(context, posterBean, new LongPosterShot.OnShotListener() {
                @Override
                public void onSuccess(String path) {
                    LoadingHelper.hide();
                    Log.e("TAG", "path" + path);

                    saved = true;
                    // A close tap keeps the popup open until the shot has finished.
                    if (finish) dismiss();
                }

                @Override
                public void onFailure() {
                    LoadingHelper.hide();
                    if (finish) dismiss();
                }
            });
        } else {
            // Type "1" repeats the plain shot; type "2" uses LongPosterHeadShot, which also gets
            // the QR config and goes through a permission step. Any other value starts no shot and
            // no callback runs.
            if ("1".equals(bean.getQrConfig().getQrType())) {
                LongPosterShot.requestAndShot(context, posterBean, new LongPosterShot.OnShotListener() {
                    @Override
                    public void onSuccess(String path) {
                        LoadingHelper.hide();
                        Log.e("TAG", "path" + path);

                        setSaved(ActivitySharePopup.this,true);
                        if (finish) dismiss();
                    }

                    @Override
                    public void onFailure() {
                        LoadingHelper.hide();
                        if (finish) dismiss();
                    }
                });
            } else if ("2".equals(bean.getQrConfig().getQrType())) {
                LongPosterHeadShot.showWithPermission(context, posterBean, bean.getQrConfig(), new LongPosterHeadShot.HeadShotListener() {
                    @Override
                    public void onSuccess(String path) {
                        LoadingHelper.hide();
                        Log.e("TAG", "path" + path);

                        setSaved(ActivitySharePopup.this,true);
                        if (finish) dismiss();
                    }

                    @Override
                    public void onFailure() {
                        LoadingHelper.hide();
                        if (finish) dismiss();
                    }
                });
            }
        }
    }

    /**
     * Builds the channel labels in the order of the checks below, adding each one only when its
     * config is non-null. For example, WeChat, QQ and QR configs give three labels, which fill
     * three of the four columns in the first grid row.
     */
    private void setupShareContent(ShareConfigBean bean) {
        List<String> data = new ArrayList<>();
        if (bean.getWechatConfig() != null) {
            data.add(context.getString(R.string.wechat));
        }
        if (bean.getVxConfig() != null) {
            data.add(context.getString(R.string.wx_circle));
        }
        if (bean.getQqConfig() != null) {
            data.add("QQ");
        }
        if (bean.getQzoneConfig() != null) {
            data.add(context.getString(R.string.qqzone));
        }
        if (bean.getQrConfig() != null) {
            data.add(context.getString(R.string.copy_the_qr_code));
            ivQr.setVisibility(View.VISIBLE);
            // The QR image is a 170dp square converted to pixels and loaded through Glide; the
            // label and the image both depend on the QR config.
            Bitmap bitmap = QrCodeUtils.createQrCode(bean.getQrConfig().getQrUrl(), DensityUtils.dip2px(context, 170.0F),
                    DensityUtils.dip2px(context, 170.0F), "UTF-8", "H", "1",
                    Color.BLACK, Color.WHITE, null, 0.2F);
            Glide.with(context).load(bitmap).into(ivQr);
        } else {
            ivQr.setVisibility(View.GONE);
        }
        if (bean.getShareUrl() != null) {
            data.add(context.getString(R.string.copy_link));
        }

        // In the channel-list layout the copy tap goes to copyInviteCode; popType 2 binds
        // copyInviteCodeOnPopup instead.
        tvCopy.setOnClickListener(v -> copyInviteCode(bean, v));

        // The adapter receives the bean and context, and the labels reach it afterwards through
        // setNewData.
        ShareAdapter shareAdapter = new ShareAdapter(null, bean, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvShare.setLayoutManager(gridLayoutManager);
        rvShare.setAdapter(shareAdapter);
        shareAdapter.setNewData(data);
    }

    /**
     * Posts the share type as a form body, adding the stored accountId and sessionId only when
     * each is non-empty. The request runs on the IO scheduler and its result is delivered on the
     * main thread. Code 100 counts as success, any other code goes to
     * ExceptionUtils.serviceException, and both outcomes hide the loading indicator.
     */
    private void recordShareType(String type) {
        Map<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("type", type);
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().reportShareOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> value) {
                        LoadingHelper.hide();
                        if (value.code == 100) {
                        } else {
                            ExceptionUtils.serviceException(value.code, value.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    // Marks the poster as saved, so that closing dismisses the popup directly
    public static boolean setSaved(ActivitySharePopup popup, boolean saved) {
        // Static so that the anonymous callbacks in savePoster can set the flag on the outer
        // popup; it returns the value passed in.
        popup.saved = saved;
        return saved;
    }

    /**
     * Same steps as copyInviteCode; this one is bound to the copy tap in the popType 2 layout.
     */
    private void copyInviteCodeOnPopup(ShareConfigBean bean, View v) {
        recordShareType("inviteCode");

        clipData = ClipData.newPlainText("text", bean.getCode());
        clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, R.string.copied, Toast.LENGTH_LONG).show();
    }

    /**
     * Saves without closing, so the popup stays open after either outcome.
     */
    private void onQrButtonClick(ShareConfigBean bean, View v) {
        savePoster(bean, false);
    }

    /**
     * If a poster is already saved, or there is no QR config, this just closes. Otherwise it saves
     * first and closes once the shot has finished, whether it succeeded or failed.
     */
    private void onCloseClick(ShareConfigBean bean, View v) {
        if (saved || bean.getQrConfig() == null) {
            dismiss();
        } else {
            savePoster(bean, true);
        }
    }

    /**
     * Fills the views for one config: popType 2 shows the QR button and hides the channel list,
     * and any other value does the reverse and builds the grid. The QR and close listeners are set
     * in both cases and capture this bean, so a later call replaces them with listeners for the
     * new bean.
     */
    public void showShareConfig(ShareConfigBean bean) {
        Glide.with(context).load(MyApplication.getLoginHead()).into(ivHead);
        tvCode.setText(bean.getCode());

        if (bean.getPopType() == 2) {
            btnQr.setVisibility(View.VISIBLE);
            tvShareSelected.setVisibility(View.GONE);
            rvShare.setVisibility(View.GONE);

            if (bean.getQrConfig() != null) {
                ivQr.setVisibility(View.VISIBLE);
                Bitmap bitmap = QrCodeUtils.createQrCode(bean.getQrConfig().getQrUrl(), DensityUtils.dip2px(context, 170.0F),
                        DensityUtils.dip2px(context, 170.0F), "UTF-8", "H", "1",
                        Color.BLACK, Color.WHITE, null, 0.2F);
                Glide.with(context).load(bitmap).into(ivQr);
            } else {
                ivQr.setVisibility(View.GONE);
            }

            tvCopy.setOnClickListener(v -> copyInviteCodeOnPopup(bean, v));
        } else {
            btnQr.setVisibility(View.GONE);
            tvShareSelected.setVisibility(View.VISIBLE);
            rvShare.setVisibility(View.VISIBLE);

            setupShareContent(bean);
        }

        btnQr.setOnClickListener(v -> onQrButtonClick(bean, v));
        ivClose.setOnClickListener(v -> onCloseClick(bean, v));
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_activity_share_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
