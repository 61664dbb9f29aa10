package com.torletor.hiyo.library.base.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Glide starts through the app's module: its requests are typed and carry the module's options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideImageLoaderTest {
    @Test
    public void loadsThroughTheAppModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);

        new GlideImageLoader().displayImage(activity, "/tmp/missing.jpg", imageView, 0, 0);

        assertTrue(Glide.with(activity) instanceof GlideRequests);
        GlideRequest<?> request = image.ImageLoader.with(activity).load("/tmp/missing.jpg");
        assertEquals(Boolean.FALSE, request.getOptions().get(Downsampler.ALLOW_HARDWARE_CONFIG));
    }
}
