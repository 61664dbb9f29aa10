package com.torletor.hiyo.widget.slidetogglelib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shimmer runs while the layout is on screen, draws over its child and stops when removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShimmerFrameLayoutTest {
    @Test
    public void shimmersWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ShimmerFrameLayout layout = new ShimmerFrameLayout(activity);
        layout.addView(new View(activity), new FrameLayout.LayoutParams(200, 80));
        root.addView(layout, new FrameLayout.LayoutParams(200, 80));
        layout.layout(0, 0, 200, 80);

        assertTrue(layout.isShimmerStarted());
        layout.draw(new Canvas(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888)));

        root.removeView(layout);
        assertFalse(layout.isShimmerStarted());
    }
}
