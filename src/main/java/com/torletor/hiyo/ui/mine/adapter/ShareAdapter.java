/*
 * Renders a grid of share options where each item is a label string; convert matches the label
 * against localized strings (and the literal "QQ") to pick an icon and attach the same handler to
 * both the icon and the label. The copy-link option puts the config's share URL on the clipboard
 * and shows a toast. The QR option builds a LongPosterBean from the QR URL and picks a poster
 * renderer by qrType. Both first call reportShareEvent, which posts the share type with the stored
 * login ids on an io thread and handles the reply on the main thread.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.LongPosterBean;
import com.torletor.hiyo.model.ShareConfigBean;
import com.torletor.hiyo.widget.LongPosterHeadShot;
import com.torletor.hiyo.widget.LongPosterShot;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import app.api.ApiClient;

import image.VipIconLoader;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class ShareAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Also used for the Activity cast in the copy handlers, so callers must pass an Activity here.
     */
    private final Context context;
    /**
     * Read at click time for the share URL and the QR config, so it must stay non-null, with a QR
     * config present, for the copy and QR options to work.
     */
    private final ShareConfigBean shareConfig;

    public ShareAdapter(@Nullable List<String> list, ShareConfigBean shareConfig, Context context) {
        super(R.layout.item_share_layout, list);
        this.shareConfig = shareConfig;
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView shareImg = helper.getView(R.id.iv_item_share_image);
        TextView shareName = helper.getView(R.id.tv_item_share_name);
        shareName.setText(item);
        // Labels are compared with string resources of the current locale, so the item list must
        // be built from the same resources; a label that matches no branch only gets its name
        // text.
        if (context.getString(R.string.wechat).equals(item)) {
            VipIconLoader.load(R.mipmap.wxfx_icon,Glide.with(context),shareImg);
            shareImg.setOnClickListener(ShareAdapter::onWechatIconClick);
            shareName.setOnClickListener(ShareAdapter::onWechatTextClick);
        } else if (context.getString(R.string.wx_circle).equals(item)) {
            VipIconLoader.load(R.mipmap.wxqfx_icon,Glide.with(context),shareImg);
            shareImg.setOnClickListener(ShareAdapter::onWxCircleIconClick);
            shareName.setOnClickListener(ShareAdapter::onWxCircleTextClick);
        } else if ("QQ".equals(item)) {
            VipIconLoader.load(R.mipmap.qqfx_icon,Glide.with(context),shareImg);
            shareImg.setOnClickListener(ShareAdapter::onQqIconClick);
            shareName.setOnClickListener(ShareAdapter::onQqTextClick);
        } else if (context.getString(R.string.qqzone).equals(item)) {
            VipIconLoader.load(R.mipmap.icon_share_qq_zone,Glide.with(context),shareImg);
            shareImg.setOnClickListener(ShareAdapter::onQzoneIconClick);
            shareName.setOnClickListener(ShareAdapter::onQzoneTextClick);
        } else if (context.getString(R.string.copy_the_qr_code).equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_qr).into(shareImg);
            shareImg.setOnClickListener(this::onCopyQrIconClick);
            shareName.setOnClickListener(this::onCopyQrTextClick);
        } else if (context.getString(R.string.copy_link).equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_copy).into(shareImg);
            shareImg.setOnClickListener(this::copyShareLinkIcon);
            shareName.setOnClickListener(this::copyShareLinkText);
        }
    }


    private static void onWechatIconClick(View view) {
    }

    private static void onWechatTextClick(View view) {
    }
    private static void onWxCircleIconClick(View view) {

    }
    private static void onWxCircleTextClick(View view) {

    }
    private static void onQqIconClick(View view) {

    }
    private static void onQqTextClick(View view) {

    }
    private static void onQzoneIconClick(View view) {

    }
    private static void onQzoneTextClick(View view) {

    }

    /**
     * The report is sent before the copy; it runs asynchronously, so the clipboard write and toast
     * do not wait for the server. The text handler below does exactly the same work.
     */
    private void copyShareLinkIcon(View view) {
        reportShareEvent("shareUrl");
        clipData = ClipData.newPlainText("text", shareConfig.getShareUrl());
        // Throws ClassCastException if the context given to the constructor is not an Activity.
        clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, R.string.link_copied, Toast.LENGTH_LONG).show();

    }

    private void copyShareLinkText(View view) {
        reportShareEvent("shareUrl");
        clipData = ClipData.newPlainText("text", shareConfig.getShareUrl());
        clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, R.string.link_copied, Toast.LENGTH_LONG).show();
    }


    /**
     * Icon and label share one path so either tap reports "qr" once and renders the poster.
     */
    private void onCopyQrIconClick(View view) {
        saveQrPoster();
    }

    private void onCopyQrTextClick(View view) {
        saveQrPoster();
    }

    /**
     * An empty or null qrType and "1" both use LongPosterShot.requestAndShot; "2" uses
     * LongPosterHeadShot.showWithPermission with the full QR config. For example, a qrType of "3"
     * matches neither, so only the "qr" report is sent and no poster is made.
     */
    private void saveQrPoster() {
        reportShareEvent("qr");
        LongPosterBean d = new LongPosterBean();
        d.setQrCodeUrl(shareConfig.getQrConfig().getQrUrl());
        if (TextUtils.isEmpty(shareConfig.getQrConfig().getQrType())) {
            LongPosterShot.requestAndShot(context, d, new LongPosterShot.OnShotListener() {
                @Override
                public void onSuccess(String path) {
                    // Both paths dismiss the loading indicator; only success logs the poster
                    // path.
                    LoadingHelper.dismiss();
                    Log.e("TAG", "path" + path);
                }

                @Override
                public void onFailure() {
                    LoadingHelper.dismiss();
                }
            });
        } else {
            if ("1".equals(shareConfig.getQrConfig().getQrType())) {
                LongPosterShot.requestAndShot(context, d, new LongPosterShot.OnShotListener() {
                    @Override
                    public void onSuccess(String path) {
                        LoadingHelper.dismiss();
                        Log.e("TAG", "path" + path);
                    }

                    @Override
                    public void onFailure() {
                        LoadingHelper.dismiss();
                    }
                });
            } else if ("2".equals(shareConfig.getQrConfig().getQrType())) {
                // Unlike the other two branches, this renderer also receives the whole QR config,
                // not just the QR URL carried in the bean.
                LongPosterHeadShot.showWithPermission(context, d, shareConfig.getQrConfig(), new LongPosterHeadShot.HeadShotListener() {
                    @Override
                    public void onSuccess(String path) {
                        LoadingHelper.dismiss();
                        Log.e("TAG", "path" + path);
                    }

                    @Override
                    public void onFailure() {
                        LoadingHelper.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Written on each copy click; they hold the last clipboard service and clip data used.
     */
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    /**
     * Builds a form body in which accountId and sessionId from preferences are added only when
     * non-empty, while type is always added. For example, with no stored session the map holds
     * accountId and type="shareUrl".
     */
    private void reportShareEvent(String shareType) {

        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("type", shareType);
        RequestBody body = ApiClient.toFormBody(map);
        // Subscribing on the io scheduler keeps the network call off the UI thread; observing on
        // the main thread lets the callbacks dismiss the loading indicator and show errors.
        ApiClient.getInstance().reportShareOut(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // The loading indicator is dismissed on every reply, whatever its code.
                        LoadingHelper.dismiss();
                        switch (response.code) {
                            // A code of 100 is treated as success and nothing more is done; any
                            // other code is handed to ExceptionUtils.serviceException with the
                            // server message and true.
                            case 100:
                                break;
                            default:
                                ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure also dismisses the indicator before the
                        // throwable goes to the shared handler.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
