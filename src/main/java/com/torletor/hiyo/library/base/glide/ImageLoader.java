/*
 * Serializable contract for loading an image path into a view and clearing memory caches.
 */
package com.torletor.hiyo.library.base.glide;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
	void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

	void clearMemoryCache();
}
