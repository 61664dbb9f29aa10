/*
 * A RecyclerView adapter that shows one zoomable PhotoView per image path and lets touch gestures
 * control the preview screen. Each bound view forwards taps to the supplied OnPhotoTapListener and
 * also gets a touch handler that records the press point. When a move event arrives, a leftward
 * drag on the last page opens the other user's home page, and a vertical drag closes the preview.
 * On release, the handler slides the toolbar and bottom layout out of view or back in. The
 * constructor that is used decides which of toolbar, bottom layout, preview activity and userId
 * are set, and each of these features is skipped when its field is null.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.adapter;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import java.util.List;

public class BGAPhotoPageAdapter extends RecyclerView.Adapter<BGAPhotoPageAdapter.PhotoViewHolder> {

    private List<String> paths;
    private ConstraintLayout bottomLayout;
    /**
     * Set only in the animation end callbacks, so a release that comes during a running slide
     * still reads the value from before that slide.
     */
    private boolean barsHidden = false;
    private Toolbar toolbar;
    private OnPhotoTapListener photoTapListener;
    private BGAPhotoPreviewActivity previewActivity;
    private String userId;
    /**
     * Stops the many move events of one drag from opening the home page more than once; every
     * press down clears it.
     */
    private boolean homeOpened = false;

    /**
     * One adapter instance shares these coordinates across all of its holders, and each new press
     * overwrites them.
     */
    public float downX = 0;
    public float upX = 0;
    public float downY = 0;
    public float upY = 0;


    public BGAPhotoPageAdapter(OnPhotoTapListener listener, List<String> paths) {
        photoTapListener = listener;
        this.paths = paths;
    }

    public BGAPhotoPageAdapter(OnPhotoTapListener listener, List<String> paths, Toolbar toolbar) {
        photoTapListener = listener;
        this.paths = paths;
        this.toolbar = toolbar;
    }

    public BGAPhotoPageAdapter(OnPhotoTapListener listener, List<String> paths, BGAPhotoPreviewActivity bgaPhotoPreviewActivity, Toolbar toolbar, ConstraintLayout bottomLayout) {
        photoTapListener = listener;
        this.paths = paths;
        this.previewActivity = bgaPhotoPreviewActivity;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
    }

    /**
     * userId is handed to the home page.
     */
    public BGAPhotoPageAdapter(OnPhotoTapListener listener, List<String> paths, BGAPhotoPreviewActivity bgaPhotoPreviewActivity, Toolbar toolbar, ConstraintLayout bottomLayout, String userId) {
        photoTapListener = listener;
        this.paths = paths;
        this.previewActivity = bgaPhotoPreviewActivity;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.userId = userId;
    }

    /**
     * Slides the toolbar up by its own height and the bottom layout down by its height plus 20 dp,
     * so the bottom layout ends fully off screen. For example, with a 120 px layout and a density
     * of 3, the offset is 120 + 60 = 180 px.
     */
    private void hideBars() {
        if (toolbar != null && previewActivity != null) {
            ViewCompat.animate(toolbar).translationY(-toolbar.getHeight()).setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            barsHidden = true;
                        }
                    })
                    .start();
        }
        if (bottomLayout != null && previewActivity != null) {
            ViewCompat.animate(bottomLayout).translationY(bottomLayout.getHeight() + DensityUtils.dip2px(previewActivity, 20)).setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            barsHidden = true;
                        }
                    })
                    .start();
        }

        // This block needs only a toolbar, so an adapter built without a preview activity still
        // slides its toolbar.
        if (toolbar != null) {
            ViewCompat.animate(toolbar).translationY(-toolbar.getHeight()).setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            barsHidden = true;
                        }
                    })
                    .start();
        }
    }

    /**
     * Sets translationY back to 0, which returns both bars to their laid-out positions from either
     * hidden offset.
     */
    private void showBars() {
        if (toolbar != null && previewActivity != null) {
            ViewCompat.animate(toolbar).translationY(0).setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            barsHidden = false;
                        }
                    })
                    .start();
        }
        if (bottomLayout != null && previewActivity != null) {
            ViewCompat.animate(bottomLayout).translationY(0).setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            barsHidden = false;
                        }
                    })
                    .start();
        }
        if (toolbar != null) {
            ViewCompat.animate(toolbar).translationY(0).setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            barsHidden = false;
                        }
                    })
                    .start();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return paths == null ? 0 : paths.size();
    }

    public String getItem(int position) {
        // A null list gives an empty string. Otherwise the position must be in range for the list.
        return paths == null ? "" : paths.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Loads the path into the PhotoView, with the dark holder image shown as the placeholder.
        ImageLoader.display(holder.photoView, R.mipmap.bga_pp_ic_holder_dark, paths.get(position), Integer.MIN_VALUE, Integer.MIN_VALUE);
        holder.photoView.setOnPhotoTapListener(photoTapListener);
        // The listener captures the position from bind time, and it compares that position with
        // the current list size to detect the last page.
        holder.photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    homeOpened = false;
                    Log.e("photoDown", "x1==" + downX + " x2==" + upX + " y1==" + downY + " y2==" + upY + "size==" + paths.size() + " position==" + position);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    Log.e("photoMove", "x1==" + downX + " x2==" + upX + " dx==" + dx + " y2==" + upY + "size==" + paths.size() + " position==" + position);
                    // Swiping left past the last photo opens the user's home page
                    if (dx < -20 && position == paths.size() - 1 && previewActivity != null && !TextUtils.isEmpty(userId)) {
                        if (!homeOpened) {
                            homeOpened = true;
                            UserHomeOtherMvvmActivity.open(previewActivity, userId);
                            // The preview closes one second after the home page opens, and the
                            // delay is posted on the photo view.
                            holder.photoView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    previewActivity.finish();
                                }
                            }, 1000);
                        }
                        // Returning here consumes the event before the vertical check, so this
                        // drag cannot also close the preview.
                        return true;
                    }
                    // A vertical drag of more than 20 px in either direction closes the preview on
                    // any page, for example a press at y = 300 followed by a move to y = 325.
                    if (dy > 20 || dy < -20) {
                        if (previewActivity != null) {
                            previewActivity.finish();
                        }
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    upY = event.getY();
                    Log.e("photoUp", "x1==" + downX + " x2==" + upX + " y1==" + downY + " y2==" + upY + "size==" + paths.size() + " position==" + position);
                    // Each release toggles the bars, using the state saved by the last finished
                    // animation.
                    if (barsHidden) {
                        showBars();
                    } else {
                        hideBars();
                    }
                }
                // Every event is reported as handled.
                return true;
            }
        });
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_preview_layout, parent, false));
    }

    /**
     * Replaces the list reference and redraws every page.
     */
    public void setNewData(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    /**
     * An inner holder that keeps the PhotoView found in the item layout.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photoview_imageview);
        }
    }
}
