/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.core.Controller): lays each guide page over the
 * activity's content in turn, a dimmed layer with the page's highlights cut out and their
 * explaining layouts placed beside them; a tap moves to the next page and after the last one the
 * guide is removed. Without alwaysShow a label is shown once (remembered in the app's
 * preferences).
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Lays each page over the view with id android.R.id.content, where the library uses the window's
 * decor view. Unlike the library, it tells no guide-changed or page-changed listener when the
 * guide shows, turns a page or is removed.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private FrameLayout layer;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.guidePages.isEmpty() || layer != null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && prefs.getInt(builder.label, 0) > 0) {
            return;
        }
        prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setClickable(true);
        layer.setOnClickListener(v -> showPage(index + 1));
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.post(() -> showPage(0));
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private void showPage(int position) {
        if (layer == null) {
            return;
        }
        if (position >= builder.guidePages.size()) {
            remove();
            return;
        }
        index = position;
        GuidePage page = builder.guidePages.get(position);
        layer.removeAllViews();
        layer.addView(new MaskView(layer.getContext(), page, layer),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (HighLight highLight : page.getHighLights()) {
            app.guide.GuidePage relativeGuide = page.getRelativeGuide(highLight);
            if (relativeGuide != null) {
                relativeGuide.highLight = highLight;
                layer.addView(relativeGuide.inflate2(layer, this));
            }
        }
    }

    private static final class MaskView extends View {
        private final GuidePage page;
        private final View root;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, GuidePage page, View root) {
            super(context);
            this.page = page;
            this.root = root;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(root);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), paint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, paint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), paint);
                        break;
                    default:
                        canvas.drawRect(rect, paint);
                }
            }
            paint.setXfermode(null);
        }
    }
}
