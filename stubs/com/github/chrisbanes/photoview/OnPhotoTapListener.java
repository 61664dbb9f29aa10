/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview.OnPhotoTapListener): told of a tap on
 * the shown photo, at the tap's position relative to the photo (0 to 1 on each axis).
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
