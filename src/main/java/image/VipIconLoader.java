/*
 * Starts a Glide load of a resource id into a view, using a request manager the caller supplies,
 * whose lifecycle then governs the load.
 */
package image;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * Loads a bundled icon (a mipmap or drawable id) into an ImageView through the given Glide
 * request manager.
 */
public final class VipIconLoader {

    private VipIconLoader() {
    }

    public static void load(int resId, RequestManager glide, ImageView target) {
        glide.load(resId).into(target);
    }

    /**
     * Same as load, under another name.
     */
    public static void loadIcon(int resId, RequestManager glide, ImageView target) {
        load(resId, glide, target);
    }
}
