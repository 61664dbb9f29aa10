/*
 * Renders a poster layout offscreen into a bitmap, saves it as a JPEG in the external cache
 * directory and to the gallery, and reports the saved path or a failure through OnShotListener.
 * requestAndShot asks for storage permissions and, once they are granted, builds an instance, sets
 * its listener and calls setCurData. setCurData fills the avatar and an optional QR image, then
 * calls saveShotBitmap. The inflated layout is never attached to a window, so saveShotBitmap
 * measures and lays it out by hand from the display size before drawing it. The listener must be
 * set before setCurData, because the render step reads it when it finishes.
 */
package com.torletor.hiyo.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.LongPosterBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;
import loading.LoadingHelper;
import qrcode.QrCodeUtils;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 用于生成长图分享的View,带生成图片功能
 */
public class LongPosterShot extends LinearLayout {
    /**
     * Inflated with attachToRoot false, so it is not a child of this view and gets no size from
     * the normal layout pass; layoutShotView and layoutContentView size its children instead.
     */
    private View contentView;
    private Context context;
    private ConstraintLayout shotLayout;
    private LinearLayout contentLayout;
    private CircleImageView headView;
    private ImageView qrView;
    /**
     * Set only when the data carries a non-empty QR URL; otherwise it stays null and qrView keeps
     * whatever the layout gives it.
     */
    private Bitmap qrBitmap;
    /**
     * May be null; saveShotBitmap and the Glide failure callback both check it before calling.
     */
    private OnShotListener listener;
    private String className = getClass().getName();
    /**
     * Turned true by the Glide target's onLoadStarted once the avatar request begins.
     */
    public boolean loadStarted = false;

    public interface OnShotListener {
        void onSuccess(String savePath);

        void onFailure();
    }
    public LongPosterShot(Context context) {
        super(context);
        initView(context);
    }

    public LongPosterShot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public LongPosterShot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 请求权限并生成图片
     */
    @SuppressLint("CheckResult")
    public static void requestAndShot(Context context, LongPosterBean bean, OnShotListener listener) {
        // The cast requires the caller to pass a FragmentActivity; any other Context throws
        // ClassCastException here.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted ->
                {
                    // RxPermissions emits a single boolean for the whole request, true only when
                    // both storage permissions are granted.
                    if (granted) {
                        LoadingHelper.show(context);
                        // The new instance is not added to any view hierarchy; setCurData alone
                        // drives its render.
                        LongPosterShot longShot = new LongPosterShot(context);
                        longShot.setListener(listener);
                        longShot.setCurData(bean);

                    } else
                    {
                        ToastUtils.showShort(R.string.please_obtain_storage_permission);
                        // The listener is called here without a null check, so requestAndShot
                        // needs a non-null listener.
                        listener.onFailure();
                    }
                });
    }

    private void initView(Context context) {
        this.context = context;
        // attachToRoot false keeps contentView detached; bindViews looks up its children on
        // contentView rather than on this.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas2, this, false);
        bindViews();
    }

    private void bindViews() {
        contentLayout = contentView.findViewById(R.id.ll_content);
        headView = contentView.findViewById(R.id.iv_top_head);
        qrView = contentView.findViewById(R.id.iv_top_qr);
        shotLayout = contentView.findViewById(R.id.ct_shot);
    }

    /**
     * 按View的实际尺寸生成Bitmap
     */
    public Bitmap createViewBitmap(View view) {
        // Measured sizes are zero until measure() has run, so an unmeasured view yields null
        // instead of a bitmap.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                return null;
            } else {
                Canvas canvas = new Canvas(bitmap);
                // Filling with white first makes transparent parts of the view come out white
                // rather than clear.
                canvas.drawColor(Color.WHITE);
                view.draw(canvas);
                return bitmap;
            }
        } else {
            return null;
        }
    }

    /**
     * 设置监听
     */
    public void setListener(OnShotListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    private void layoutShotView(View view) {
        // The view is measured at exactly the display size, then laid out 160dp shorter. For a
        // 1080x2340 display at density 3, 160dp is 480px, so the final bounds are 1080x1860.
        view.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        view.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayHeight(context), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() - DensityUtils.dip2px(context, 160));

    }
    private void layoutContentView(View view) {
        view.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        view.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160), View.MeasureSpec.EXACTLY));
        // Measured 160dp shorter than the display and laid out starting 50dp from the top. With
        // the numbers above, the top is 150px and the bottom is the measured 1860px, so the
        // content band is 1710px tall.
        view.layout(0, DensityUtils.dip2px(context, 50), view.getMeasuredWidth(), view.getMeasuredHeight());

    }
    /**
     * 按画布的方式绘制图片
     */
    private void saveShotBitmap()
   {
        // Both layouts must run before viewToBitmap, since the detached views otherwise have no
        // size to draw.
        layoutShotView(shotLayout);
        layoutContentView(contentLayout);
        // RGB_565 has no alpha channel, and the white fill sets the background for the JPEG. The
        // size matches the 160dp-shorter shot layout.
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.getDisplayWidth(context),
                DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true); // 过滤一些
        // The shot layout is rendered at the same size as the target bitmap and drawn at the
        // origin, so it covers the canvas exactly.
        Bitmap shotBitmap = PosterImageUtils.viewToBitmap(shotLayout,
                DensityUtils.getDisplayWidth(context),
                DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160));
        canvas.drawBitmap(shotBitmap, 0, 0, paint);

        // The current time in milliseconds gives each save its own file name.
        String imgName = String.valueOf(System.currentTimeMillis());
        boolean isSuc = PosterImageUtils.saveBitmap(bitmap, context.getExternalCacheDir() + File.separator,
                imgName, Bitmap.CompressFormat.JPEG, 80);
        // With no listener, the file is still written to the cache, but the gallery copy and all
        // callbacks are skipped.
        if (listener != null)
        {
            if (isSuc)
            {
               // Reaches the gallery only after the cache save succeeded, and casts the context to
               // FragmentActivity as requestAndShot does.
               PosterImageUtils.saveToGallery((FragmentActivity) context,bitmap,true);
                // The reported path is the same directory and name that were passed to saveBitmap.
                listener.onSuccess(context.getExternalCacheDir() + File.separator + imgName);
            } else
            {
                listener.onFailure();
            }
        }
    }

    /**
     * 显示内容
     *
     * @param data
     */
    public void setCurData(LongPosterBean data) {
        // With an avatar, rendering waits for Glide and runs only when a non-null bitmap arrives.
        // If loading fails, no shot is made and onFailure fires. Without an avatar,
        // everything runs synchronously.
        String avatarUrl = MyApplication.getLoginHead();
        // TextUtils.isEmpty is true for null as well as for "", so a missing avatar takes the
        // synchronous branch below.
        if (!TextUtils.isEmpty(avatarUrl)){
            Glide.with(context)
                    .asBitmap()
                    .load(avatarUrl)
                    .into(new ImageViewTarget<Bitmap>(headView) {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder)
                        {
                            super.onLoadStarted(placeholder);
                            Log.e("TAG","onLoadStarted");
                            // Set before any result arrives, so it reads true even when the load
                            // later fails.
                            loadStarted = true;
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Log.e("TAG","onLoadFailed");
                            // The static accessors are not needed here; LongPosterShot.this
                            // reaches the outer field directly.
                            if (LongPosterShot.this.listener != null) {
                                LongPosterShot.this.listener.onFailure();
                            }
                        }

                        @Override
                        public void setResource(@Nullable Bitmap resource) {
                            Log.e("TAG","setResource");

                            // A null resource ends the chain silently: no image is set, no shot is
                            // made and no callback fires.
                            if (resource != null) {
                                // The static helpers let the anonymous target reach the outer
                                // instance's views, bitmap and context.
                                getHeadView(LongPosterShot.this).setImageBitmap(resource);
                                if (!TextUtils.isEmpty(data.getQrCodeUrl())) {
                                    //二维码高度190
                                    setQrBitmap(LongPosterShot.this,QrCodeUtils.createQrCode(data.getQrCodeUrl(), DensityUtils.dip2px(getShotContext(LongPosterShot.this), 190),
                                            DensityUtils.dip2px(getShotContext(LongPosterShot.this), 190), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2f));
                                    getQrView(LongPosterShot.this).setImageBitmap(getQrBitmap(LongPosterShot.this));
                                }
                                // Rendering waits until the avatar, and the QR image if any, are
                                // set so that both appear in the captured bitmap.
                                renderShot(LongPosterShot.this);
                            }
                        }
                    });
        }else {
            // An empty QR URL leaves the QR view untouched and goes straight to the render.
            if (!TextUtils.isEmpty(data.getQrCodeUrl())) {
                //二维码高度190
                qrBitmap =QrCodeUtils.createQrCode(data.getQrCodeUrl(), DensityUtils.dip2px(context, 190),
                        DensityUtils.dip2px(context, 190), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2f);
                qrView.setImageBitmap(qrBitmap);
            }
            // The render runs synchronously inside setCurData, so the listener must already be set
            // at this point.
            saveShotBitmap();
        }

    }


    /**
     * The static accessors below expose private fields and the render step to code that holds an
     * instance, such as the anonymous Glide target in setCurData.
     */
    public static de.hdodenhof.circleimageview.CircleImageView getHeadView(LongPosterShot longPosterShot) {
        return longPosterShot.headView;
    }

    public static Bitmap getQrBitmap(LongPosterShot longPosterShot) {
        return longPosterShot.qrBitmap;
    }

    public static Bitmap setQrBitmap(LongPosterShot longPosterShot,Bitmap bitmap) {
        return longPosterShot.qrBitmap = bitmap;
    }

    public static Context getShotContext(LongPosterShot longPosterShot) {
        return longPosterShot.context;
    }

    public static ImageView getQrView(LongPosterShot longPosterShot) {
        return longPosterShot.qrView;
    }

    /**
     * Runs the full layout, draw, save and callback sequence on the given instance.
     */
    public static void renderShot(LongPosterShot longPosterShot) {
        longPosterShot.saveShotBitmap();
    }
}
