/*
 * Keeps parallel lists of ring offsets and alphas, one entry per ring, and advances them inside
 * onDraw. While diffusing, onDraw ends with invalidate, so each drawn frame schedules the next
 * one. start sets the flag and requests the first frame. stop only clears the flag, so the next
 * draw leaves the rings where they are and schedules nothing more.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings that diffuse from a core circle in the centre. start() lets them spread, stop() freezes
 * them where they are. A ring grows by one pixel a frame and fades as it nears the edge; a new
 * ring starts each time the newest one has moved diffuseWidth pixels out.
 */
public class DiffuseView extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each ring's offset beyond coreRadius, oldest first. radii and alphas always have the same
     * length and hold at least one entry.
     */
    private final List<Float> radii = new ArrayList<>();
    private final List<Integer> alphas = new ArrayList<>();
    private int color;
    private int coreColor;
    private float coreRadius;
    private int diffuseWidth;
    private boolean diffusing;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        color = Color.parseColor("#33FE5435");
        coreColor = Color.parseColor("#FE5435");
        coreRadius = 30 * density;
        diffuseWidth = (int) (10 * density);
        if (attrs != null) {
            // Values given in the layout replace the defaults as they are, with no density
            // scaling, unlike the defaults above.
            color = attrs.getAttributeIntValue(APP_NS, "diffuse_color", color);
            coreColor = attrs.getAttributeIntValue(APP_NS, "diffuse_coreColor", coreColor);
            coreRadius = attrs.getAttributeFloatValue(APP_NS, "diffuse_coreRadius", coreRadius);
            diffuseWidth = attrs.getAttributeIntValue(APP_NS, "diffuse_width", diffuseWidth);
        }
        // The first ring starts at the core's edge, fully opaque; onDraw relies on the list never
        // being empty.
        radii.add(0f);
        alphas.add(255);
    }

    public void start() {
        diffusing = true;
        invalidate();
    }

    public void stop() {
        diffusing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        paint.setColor(color);
        for (int i = 0; i < radii.size(); i++) {
            float r = radii.get(i);
            paint.setAlpha(alphas.get(i));
            canvas.drawCircle(cx, cy, coreRadius + r, paint);
            if (diffusing) {
                float next = r + 1;
                radii.set(i, next);
                float room = maxRadius - coreRadius;
                // Alpha falls linearly from 255 at the core to 0 at the edge. With maxRadius 150
                // px and coreRadius 60 px, room is 90, so a ring 45 px out draws at 127. When the
                // core fills the view, room is not positive and the rings are invisible.
                alphas.set(i, room > 0 ? Math.max(0, (int) (255 * (1 - next / room))) : 0);
            }
        }
        if (diffusing) {
            // A new ring is added once the newest has moved diffuseWidth out, which keeps rings
            // that far apart: with 20 px, one starts every 20 frames.
            if (radii.get(radii.size() - 1) >= diffuseWidth) {
                radii.add(0f);
                alphas.add(255);
            }
            // Rings that have reached the edge are dropped, keeping at least one.
            while (radii.size() > 1 && coreRadius + radii.get(0) >= maxRadius) {
                radii.remove(0);
                alphas.remove(0);
            }
        }
        // The ring alpha is reset so the core is drawn opaque, on top of the rings.
        paint.setAlpha(255);
        paint.setColor(coreColor);
        canvas.drawCircle(cx, cy, coreRadius, paint);
        if (diffusing) {
            invalidate();
        }
    }
}
