/*
 * Hands out Glide request managers cast to the app's GlideRequests type for a context, fragment or
 * view, and runs a complete load into an ImageView in one call.
 */
package image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.library.base.glide.GlideRequests;

/**
 * Entry point of the app's image loading: the Glide requests of the given context, page or view,
 * and a one-call display of a picture at a given size.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests from(Context context) {
        return with(context);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    /**
     * Shows the picture at path (a URL or a file path) in the view at the given size, with the
     * placeholder while it loads and when it fails.
     */
    public static void display(ImageView imageView, int placeholderResId, String path, int width, int height) {
        // Glide.with(imageView) ties the request to the view's host lifecycle, and into(imageView)
        // replaces any earlier request on that view. The same resource shows both while loading
        // and on failure.
        Glide.with(imageView)
                .load(path)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .override(width, height)
                .into(imageView);
    }

    public static void display(ImageView imageView, int placeholderResId, String path, int size) {
        // Makes a square request: display(view, id, path, 80) loads the picture at 80 by 80
        // pixels.
        display(imageView, placeholderResId, path, size, size);
    }
}
