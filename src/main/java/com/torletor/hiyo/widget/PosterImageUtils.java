/*
 * Static helpers for a poster. viewToBitmap renders a view offscreen at a fixed size; the bitmap
 * can then be scaled, written to a file with saveBitmap, or inserted into the media store with
 * saveToGallery.
 */
package com.torletor.hiyo.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Turns a poster layout into a bitmap, writes it to a file and adds it to the gallery.
 */
public class PosterImageUtils {

    /**
     * Lays the view out at exactly width x height and draws it into a new bitmap of that size.
     */
    public static Bitmap viewToBitmap(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout params say. Width and
        // height must be positive, or createBitmap throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout has to run before draw, or the view has no size and positions to draw with.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap to dir + name (the name is taken as given, without an extension added).
     * Returns false when the folder can't be made or the file can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || dir == null || name == null) {
            return false;
        }
        File folder = new File(dir);
        // mkdirs also creates missing parent folders; a folder that already exists is used as it
        // is.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // try-with-resources closes the stream on every path. compress returns false when encoding
        // fails, and that result is passed on.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Adds the bitmap to the device's pictures; the bitmap is recycled afterwards when recycle is
     * set. Returns whether the gallery took it.
     */
    public static boolean saveToGallery(FragmentActivity activity, Bitmap bitmap, boolean recycle) {
        if (activity == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        String title = String.valueOf(System.currentTimeMillis());
        // insertImage returns null when the image cannot be stored. The title and the description
        // are both the current time in milliseconds.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, title);
        if (recycle) {
            // The bitmap is recycled whether or not the insert worked, so after a call with
            // recycle set the caller must not draw it again.
            bitmap.recycle();
        }
        return uri != null;
    }

    /**
     * Scales the bitmap to the given width, keeping its aspect ratio; returns the scaled copy.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // The height keeps the aspect ratio and is rounded: 1080x1920 scaled to width 540 gives
        // 960.
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A new tag, unique to one download task.
     */
    public static String createTag() {
        return UUID.randomUUID().toString();
    }
}
