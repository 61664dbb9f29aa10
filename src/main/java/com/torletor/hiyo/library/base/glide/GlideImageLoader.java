/*
 * ImageLoader backed by image.ImageLoader that treats the path as a local file, wraps it in a file
 * Uri and loads it into the view with DiskCacheStrategy.ALL.
 */
package com.torletor.hiyo.library.base.glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

	@Override
	public void displayImage(Activity activity,
			String path, ImageView imageView, int width, int height) {
		image.ImageLoader.with(activity)
				.load(Uri.fromFile(new File(path)))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
	}

	@Override
	public void clearMemoryCache() {

	}

}
