/*
 * Builds a poster image off-screen from an inflated layout and saves it as a JPEG, reporting the
 * outcome through PosterListener. showPosterWithPermission requests storage access, then creates
 * the view and calls setCurData, which puts the login avatar into the header, renders a QR code
 * and hands off to downloadImages. Each image URL is fetched to a file by FileDownloader. Once
 * every URL has a path, measureHeaders sizes the top and bottom sections and saveComposedPoster
 * draws them onto one canvas, saves it, calls the listener, recycles the tracked bitmaps and
 * deletes the downloaded files. setCurData clears downloadedPaths, and bitmaps is emptied only at
 * the end of saveComposedPoster.
 */
package com.torletor.hiyo.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.LongPosterBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loading.LoadingHelper;
import qrcode.QrCodeUtils;

public class LongPoster extends LinearLayout {
    private String className = getClass().getName();
    private Context context;
    private LinearLayout topView;
    private FrameLayout bottomView;
    /**
     * Pixel heights of the stacked sections. saveComposedPoster sums them for the canvas height
     * and draws the bottom section starting at topHeight + middleHeight.
     */
    private int topHeight = 0;
    private int middleHeight = 0 ;
    private int bottomHeight = 0 ;

    /**
     * Bitmaps made along the way are collected here so saveComposedPoster can recycle them
     * together after the poster is written. Anything added here is unusable once that step
     * finishes.
     */
    private List<Bitmap> bitmaps;
    private PosterListener listener;
    private View posterView;
    /**
     * Poster width in pixels, fixed at 1080 in init rather than taken from the display.
     */
    private int canvasWidth;
    /**
     * canvasWidth - 2*padding is the width that images and the bottom section bitmap are sized to.
     */
    private int padding;
    private ImageView headImage;
    private Bitmap qrBitmap;
    private ImageView qrImage;
    private List<String> imageUrls;
    /**
     * Scaled height per imageUrls index, filled by getAllImageHeight.
     */
    private Map<Integer,Integer> imageHeights;
    /**
     * When true, getAllImageHeight leaves out index 0 and one gap. setCurData resets it to false
     * whenever it adds an avatar URL.
     */
    private boolean skipFirstImage = false;

    /**
     * Maps each image URL to its downloaded file path. Composing starts when its size reaches
     * imageUrls.size().
     */
    private LinkedHashMap<String, String> downloadedPaths;

    public LongPoster(Context context) {
        super(context);
        init(context);
    }

    public LongPoster(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LongPoster(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface PosterListener{
        void onSuccess(String path);
        void onFailure();
    }

    /**
     * With no listener the poster is still saved and cleaned up, but no callback is made, so a
     * caller that goes away can detach without being called back.
     */
    public void clearListener(){
        listener = null;
    }

    /**
     * Both lists are cleared so a repeated call starts fresh. The login head is the only URL added
     * here. When it is empty the list stays empty and downloadImages composes the poster at once,
     * without any download.
     */
    public void setCurData(LongPosterBean longPosterBean){
        imageUrls.clear();
        downloadedPaths.clear();
        String loginHead = MyApplication.getLoginHead();
        if(!TextUtils.isEmpty(loginHead)){
            imageUrls.add(loginHead);
            skipFirstImage = false;
            Glide.with(context).load(loginHead).into(headImage);
        }

        if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
            // The launcher icon is passed as the QR code's logo with a 0.2 ratio, and the code is
            // 190dp square.
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            qrBitmap = QrCodeUtils.createQrCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190), DensityUtils.dip2px(context, 190),
                    "UTF-8", "H", "1", Color.BLACK, Color.WHITE, bm, 0.2F);
            // Tracked so the QR bitmap is recycled with the rest at the end of saveComposedPoster.
            bitmaps.add(qrBitmap);
            Glide.with(context).load(qrBitmap).into(qrImage);
        }

        downloadImages();
    }

    public void setListener(PosterListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;
        bitmaps = new ArrayList<>();
        canvasWidth = 1080;
        padding = DensityUtils.dip2px(context,15);
        // Inflated with attachToRoot false, so the poster views are never on screen and must be
        // measured and laid out by hand in measureHeaders.
        posterView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas, this, false);
        findViews();
    }

    private void findViews() {
        topView = posterView.findViewById(R.id.ll_top_view);
        bottomView = posterView.findViewById(R.id.fl_bottom_view);
        headImage = posterView.findViewById(R.id.iv_top_head);
        qrImage = posterView.findViewById(R.id.iv_top_qr);
        imageUrls = new ArrayList<>();
        downloadedPaths = new LinkedHashMap<>();
        imageHeights = new HashMap<>();
    }

    /**
     * The context must be a FragmentActivity, because RxPermissions here and saveToGallery later
     * cast it. request emits a single result that is true only when both permissions are granted.
     */
    public static void showPosterWithPermission(Context context, LongPosterBean longPosterBean, PosterListener listener){

        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);

        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        LoadingHelper.show(context);
                        LongPoster poster = new LongPoster(context);
                        poster.setListener(listener);
                        poster.setCurData(longPosterBean);

                    } else {
                        ToastUtils.showShort("请获取存储权限");
                        // The listener is called here without a null check, so callers must pass a
                        // non-null one.
                        listener.onFailure();
                    }
                });


    }

    
    
    
    /**
     * Decodes each downloaded file, scales it to canvasWidth - 2*padding, sums the heights and
     * adds a 10dp gap between neighbours. With three images and skipFirstImage false, the gap
     * count is 3 - 1 = 2. With it true, index 0 is skipped and the count is 3 - 2 = 1, again one
     * fewer than the images counted. Scaled bitmaps go into bitmaps for later recycling, and their
     * heights go into imageHeights by URL index.
     */
    private int getAllImageHeight(){

        // Cleared so heights from an earlier URL list don't stay in the map.
        imageHeights.clear();

        int height = 0;
        int start = 0;
        if(skipFirstImage) start = 1;
        int positionGap = 1;
        if(skipFirstImage) positionGap = 2;

        for (int i = start; i < imageUrls.size() ; i++) {
            String path = downloadedPaths.get(imageUrls.get(i));
            Bitmap scaledBitmap = PosterImageUtils.scaleToWidth(BitmapFactory.decodeFile(path), canvasWidth - 2*padding);
            height = height + scaledBitmap.getHeight();

            imageHeights.put(i,scaledBitmap.getHeight());
            bitmaps.add(scaledBitmap);

        }

        height = height + (imageUrls.size() - positionGap) * DensityUtils.dip2px(context,10);

        return height;
    }

    /**
     * Queues one download per URL on a shared listener, and whichever completed callback fills the
     * last path runs the compose step. A failed URL never gets a path, so the counts never match
     * and nothing is composed after onFailure.
     */
    private void downloadImages() {
        // No URLs means no download callbacks, so compose runs here directly.
        if (imageUrls.isEmpty()) {
            measureHeaders();
            saveComposedPoster();
            return;
        }

        // The downloader is set up with this context before any task is created.
        FileDownloader.setup(context);
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            public void warn(BaseDownloadTask task) {

            }

            @Override
            public void blockComplete(BaseDownloadTask task) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                // Keyed by the task's URL, so the count checked below rises by one per distinct
                // URL.
                downloadedPaths.put(task.getUrl(),task.getTargetFilePath());
                // Compose the poster once every image has been downloaded
                if (getDownloadedPaths(LongPoster.this).size() == getImageUrls(LongPoster.this).size()) {
                    LongPoster.this.measureHeaders();
                    LongPoster.this.saveComposedPoster();
                }
            }

            @Override
            public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // Read through the static accessor at call time, so a listener removed by
                // clearListener after queueing is not called.
                PosterListener posterListener = getListener(LongPoster.this);
                if (posterListener != null) {
                    posterListener.onFailure();
                }
                e.printStackTrace();

            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void retry(BaseDownloadTask task, Throwable cause, int retryingTimes, int soFarBytes) {

            }
        };

        for (String url : imageUrls) {
            String tag = PosterImageUtils.createTag();
            // Progress callbacks are turned off, each task gets a fresh tag from PosterImageUtils,
            // and the task joins the queue bound to downloadListener instead of starting alone.
            FileDownloader.getImpl().create(url).setCallbackProgressTimes(0).setListener(downloadListener).setTag(tag).asInQueueTask().enqueue();
        }

        // Starts every queued task bound to downloadListener, and true runs them one after
        // another.
        FileDownloader.getImpl().start(downloadListener,true);

    }

    /**
     * Must run before saveComposedPoster, which sizes the canvas and the section bitmaps from the
     * heights read here.
     */
    private void measureHeaders() {
        layoutView(topView);
        layoutView(bottomView);

        topHeight = topView.getMeasuredHeight();
        bottomHeight = bottomView.getMeasuredHeight();
    }

    /**
     * Lays out at display size, measures, then lays out again at the measured size, so
     * getMeasuredHeight reflects the content and the bounds match it before the view is drawn
     * off-screen.
     */
    private void layoutView(View contentView) {
        contentView
                .layout(0, 0, DensityUtils.getDisplayWidth(context),
                        DensityUtils.getDisplayHeight(context));
        // Full display width, height bounded only by a very large maximum
        contentView
                .measure(View.MeasureSpec.makeMeasureSpec(
                        DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(
                                (1 << 29) - 1,
                                View.MeasureSpec.AT_MOST));
        contentView.layout(0, 0, contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight());
    }



    /**
     * The canvas is canvasWidth wide and as tall as the three sections plus 30dp, and the extra
     * 30dp goes to the bottom section's bitmap. For example, topHeight 900, middleHeight 0,
     * bottomHeight 600 and 30dp at density 3 (90px) give a 1080 x 1590 poster.
     */
    private void saveComposedPoster() {
        
        int allHeight = topHeight +  middleHeight + bottomHeight;
        allHeight = allHeight + DensityUtils.dip2px(context,30);
        
        // RGB_565 has no alpha channel, which is why the canvas is filled white before anything is
        // drawn.
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, allHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Bitmap topBmp = PosterImageUtils.viewToBitmap(topView, canvasWidth, topHeight);
        canvas.drawBitmap(topBmp, 0,0, paint);

        // Two paddings narrower than the canvas, drawn at x 0 directly below the top and middle
        // sections.
        Bitmap bottomBmp = PosterImageUtils.viewToBitmap(bottomView, canvasWidth - 2* padding, bottomHeight + DensityUtils.dip2px(context,30));
        canvas.drawBitmap(bottomBmp, 0,topHeight +  middleHeight, paint);




        // A millisecond timestamp is used as the file name, and the same string builds the path
        // passed to onSuccess.
        String saveName = String.valueOf(System.currentTimeMillis());
        boolean saveSuccess = PosterImageUtils.saveBitmap(bitmap, context.getExternalCacheDir() + File.separator, saveName, Bitmap.CompressFormat.JPEG, 80);


        if (listener != null) {
            if (saveSuccess) {
                // The gallery copy is made from the composed bitmap, so it has to happen before
                // the recycling loop below.
                PosterImageUtils.saveToGallery((FragmentActivity) context, bitmap, true);
                listener.onSuccess(context.getExternalCacheDir() + File.separator + saveName);
            } else {
                listener.onFailure();
            }
        }

        // Added last so the loop also recycles the section bitmaps and the poster itself, and the
        // isRecycled check skips any that are already recycled.
        bitmaps.add(topBmp);
        bitmaps.add(bottomBmp);
        bitmaps.add(bitmap);

        for (Bitmap toRecycle : bitmaps) {
            if (toRecycle != null && !toRecycle.isRecycled()) {
                toRecycle.recycle();
            }
        }
        bitmaps.clear();
        // Removes the downloaded source files. Every URL has a path by now, because composing runs
        // only with no URLs or after all downloads have completed.
        for (int i = 0; i <imageUrls.size() ; i++) {
            String url = imageUrls.get(i);
            String path = downloadedPaths.get(url);
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }

        }

    }

    /**
     * These static accessors let the anonymous download listener reach private state through
     * LongPoster.this.
     */
    public static LinkedHashMap getDownloadedPaths(LongPoster poster) {
        return poster.downloadedPaths;
    }

    public static List getImageUrls(LongPoster poster) {
        return poster.imageUrls;
    }

    public static void measureHeaders(LongPoster poster) {
        poster.measureHeaders();
    }

    public static void saveComposedPoster(LongPoster poster) {
        poster.saveComposedPoster();
    }

    public static PosterListener getListener(LongPoster poster) {
        return poster.listener;
    }

}
