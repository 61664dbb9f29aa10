/*
 * Renders a screen-sized share card off-screen and saves it as a JPEG, reporting the saved path or
 * a failure through HeadShotListener. showWithPermission requests storage access, builds the view
 * with a QrConfigBean and calls setCurData. The nickname and position from that config are filled
 * in during construction. setCurData then either loads the avatar with Glide and uses it as the QR
 * code's logo, or builds a QR code with no logo, and calls composeAndSave once the images are set.
 * composeAndSave measures and lays out the inflated layouts by hand, draws the shot layout onto a
 * white canvas 160dp shorter than the display and writes it to the external cache directory.
 */
package com.torletor.hiyo.widget;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.LongPosterBean;
import com.torletor.hiyo.model.ShareConfigBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import loading.LoadingHelper;
import qrcode.QrCodeUtils;
import com.bumptech.glide.request.target.ImageViewTarget;

public class LongPosterHeadShot extends LinearLayout {
    private String className = getClass().getName();
    private Context context;
    private RelativeLayout topLayout;
    private LinearLayout contentLayout;
    private ConstraintLayout shotLayout;
    private HeadShotListener listener;
    private View contentView;
    private RoundAngleImageFourView headImage;
    private Bitmap qrBitmap;
    private ImageView qrImage;

    private TextView nameView;
    /**
     * Supplies the nickname, position and avatar URL. findViews reads it, so it must be assigned
     * before init runs.
     */
    private ShareConfigBean.QrConfigBean qrConfig;
    private TextView positionView;

    /**
     * Becomes true when Glide reports that the avatar load has started. This class only writes it.
     */
    public boolean loadStarted = false;

    public LongPosterHeadShot(Context context) {
        super(context);
        init(context);
    }

    public LongPosterHeadShot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LongPosterHeadShot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LongPosterHeadShot(Context context, ShareConfigBean.QrConfigBean qrConfig) {
        super(context);
        // Assigned before init because findViews reads qrConfig right away.
        this.qrConfig = qrConfig;
        init(context);
    }

    public interface HeadShotListener{
        void onSuccess(String path);
        void onFailure();
    }

    /**
     * With no listener, Glide failures and compose results are dropped, but the card is still
     * saved.
     */
    public void clearListener(){
        listener = null;
    }

    /**
     * Compose runs once: right away when there is no avatar URL, otherwise from the Glide callback
     * after the avatar bitmap arrives. If the avatar fails, the listener's onFailure is called. If
     * it loads as null, nothing is composed and the listener is not called.
     */
    public void setCurData(LongPosterBean longPosterBean){


        String avatarGif = qrConfig.getAvatarGif();
        if(!TextUtils.isEmpty(avatarGif)){
            // Loaded with asBitmap so the result can be handed to the QR builder as a logo. The
            // overridden setResource doesn't call super, so the image view is set by hand below.
            Glide.with(context).asBitmap().load(avatarGif).into(new ImageViewTarget<Bitmap>(headImage) {

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    Log.e("TAG","onLoadStarted");
                    loadStarted = true;
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Log.e("TAG","onLoadFailed");
                    if (LongPosterHeadShot.this.listener != null) {
                        LongPosterHeadShot.this.listener.onFailure();
                    }
                }

                @Override
                public void setResource(@Nullable Bitmap resource) {
                    Log.e("TAG","setResource");
                    // Glide's ImageViewTarget passes null to setResource when a load starts, fails
                    // or is cleared, so this guard lets compose run only for a delivered bitmap.
                    if(resource != null){
                        getHeadImage(LongPosterHeadShot.this).setImageBitmap(resource);
                        if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
                            // The loaded avatar is used as the QR code's center logo
                            qrBitmap = QrCodeUtils.createQrCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(LongPosterHeadShot.getContext(LongPosterHeadShot.this), 190), DensityUtils.dip2px(LongPosterHeadShot.getContext(LongPosterHeadShot.this), 190),
                                    "UTF-8", "H", "1", Color.BLACK, Color.WHITE, resource, 0.2F);
                            getQrImage(LongPosterHeadShot.this).setImageBitmap(getQrBitmap(LongPosterHeadShot.this));
                        }
                        // Compose runs only after the head and QR views hold their bitmaps, since
                        // the layout is drawn as it stands.
                        LongPosterHeadShot.triggerCompose(LongPosterHeadShot.this);
                    }
                }


            });
        }else{

            // With no avatar, null is passed as the logo and compose runs synchronously in this
            // call.
            if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
                qrBitmap = QrCodeUtils.createQrCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190), DensityUtils.dip2px(context, 190),
                        "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2F);
                qrImage.setImageBitmap(qrBitmap);
            }
            composeAndSave();
        }
    }

    public void setListener(HeadShotListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;
        // Inflated unattached, so nothing is on screen and each layout is measured and laid out by
        // hand in composeAndSave.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas_head, this, false);
        findViews();
    }

    private void findViews() {
        contentLayout = contentView.findViewById(R.id.ll_content);
        topLayout = contentLayout.findViewById(R.id.ct_top);
        headImage = contentView.findViewById(R.id.iv_top_head);
        qrImage = contentView.findViewById(R.id.iv_top_qr);
        nameView = topLayout.findViewById(R.id.tv_top_name);
        positionView = topLayout.findViewById(R.id.tv_top_position);
        shotLayout = contentView.findViewById(R.id.ct_shot);
        // Empty values leave the layout's own text in place.
        if (!TextUtils.isEmpty(qrConfig.getNickName())) {
            nameView.setText(qrConfig.getNickName());
        }
        if (!TextUtils.isEmpty(qrConfig.getPosition())) {
            positionView.setText(qrConfig.getPosition());
        }

    }

    /**
     * The context must be a FragmentActivity, since RxPermissions and saveToGallery cast it. The
     * single emitted boolean is true only when both permissions are granted, and in the denied
     * branch the listener is called without a null check.
     */
    public static void showWithPermission(Context context, LongPosterBean curData, ShareConfigBean.QrConfigBean qrConfigBean, HeadShotListener listener){

        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);

        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {

                    if (granted) {
                        LoadingHelper.show(context);
                        LongPosterHeadShot shot = new LongPosterHeadShot(context,qrConfigBean);
                        shot.setListener(listener);
                        shot.setCurData(curData);

                    } else {
                        ToastUtils.showShort("请获取存储权限");
                        listener.onFailure();
                    }
                });


    }

    
    /**
     * Lays out at display size, measures at exact display width with a near-unbounded height, then
     * lays out at the measured size, leaving the view as tall as its content.
     */
    private void layoutContentView(View contentView) {
        contentView
                .layout(0, 0, DensityUtils.getDisplayWidth(context),
                        DensityUtils.getDisplayHeight(context));
        // Full display width, height bounded only by a very large maximum
        contentView
                .measure(View.MeasureSpec.makeMeasureSpec(
                        DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(
                                (1 << 29) - 1, View.MeasureSpec.AT_MOST));
        contentView.layout(0, 0, contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight());
    }

    /**
     * Measured at exactly the display size, then laid out 160dp shorter than it measured, which
     * matches the canvas height in composeAndSave. At a 2340px display height and density 3 this
     * gives 2340 - 480 = 1860px.
     */
    private void layoutShotView(View contentView) {
        contentView
                .layout(0, 0, DensityUtils.getDisplayWidth(context),
                        DensityUtils.getDisplayHeight(context));
        contentView
                .measure(View.MeasureSpec.makeMeasureSpec(
                        DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(
                                DensityUtils.getDisplayHeight(context), View.MeasureSpec.EXACTLY));
        contentView.layout(0, 0, contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight() - DensityUtils.dip2px(context,160));
    }

    /**
     * The height is fixed at display height minus 160dp for both measuring and layout, so this
     * view matches the captured area.
     */
    private void layoutTopView(View contentView) {
        contentView
                .layout(0, 0, DensityUtils.getDisplayWidth(context),
                        DensityUtils.getDisplayHeight(context));
        contentView
                .measure(View.MeasureSpec.makeMeasureSpec(
                        DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(
                                DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context,160), View.MeasureSpec.EXACTLY));
        contentView.layout(0, 0, contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight());
    }



    /**
     * Lays out shotLayout, then topLayout, then contentLayout before drawing. The canvas, the
     * captured shot bitmap and the shot layout's laid-out height all use display height minus
     * 160dp, and only shotLayout is drawn onto the canvas.
     */
    private void composeAndSave() {

        layoutShotView(shotLayout);

        layoutContentView(topLayout);

        layoutTopView(contentLayout);

        // RGB_565 has no alpha channel, so the canvas is filled white before the shot is drawn.
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.getDisplayWidth(context),
                DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context,160),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Bitmap topBmp = PosterImageUtils.viewToBitmap(shotLayout, DensityUtils.getDisplayWidth(context),
                DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context,160));
        canvas.drawBitmap(topBmp, 0,0, paint);

        // A timestamp is used as the name, and the listener receives the cache directory joined
        // with this name.
        String saveName = String.valueOf(System.currentTimeMillis());
        boolean saveSuccess = PosterImageUtils.saveBitmap(bitmap, context.getExternalCacheDir() + File.separator, saveName, Bitmap.CompressFormat.JPEG, 80);


        if (listener != null) {
            if (saveSuccess) {
                // Copied to the gallery only when a listener is set and the save succeeded.
                PosterImageUtils.saveToGallery((FragmentActivity) context, bitmap, true);
                listener.onSuccess(context.getExternalCacheDir() + File.separator + saveName);
            } else {
                listener.onFailure();
            }
        }


    }

    /**
     * These static accessors let the anonymous Glide target reach private fields through
     * LongPosterHeadShot.this.
     */
    public static RoundAngleImageFourView getHeadImage(LongPosterHeadShot longPosterHeadShot) {
        return longPosterHeadShot.headImage;
    }

    public static Bitmap getQrBitmap(LongPosterHeadShot longPosterHeadShot) {
        return longPosterHeadShot.qrBitmap;
    }

    /**
     * Assigns and returns the same bitmap so the call can be used inline.
     */
    public static Bitmap setQrBitmap(LongPosterHeadShot longPosterHeadShot,Bitmap bm) {
        longPosterHeadShot.qrBitmap = bm;
        return bm;
    }

    public static Context getContext(LongPosterHeadShot longPosterHeadShot) {
        return longPosterHeadShot.context;
    }

    public static ImageView getQrImage(LongPosterHeadShot longPosterHeadShot) {
        return longPosterHeadShot.qrImage;
    }

    /**
     * Returns null when the view has not been measured to a positive size. Otherwise it draws the
     * view onto a white ARGB_8888 bitmap of its measured size and returns it to the caller.
     */
    public Bitmap captureView(View view){
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (bitmap == null) return null;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Lets the anonymous Glide target run the private composeAndSave.
     */
    public static void triggerCompose(LongPosterHeadShot longPosterHeadShot) {
        longPosterHeadShot.composeAndSave();
    }
    



}
