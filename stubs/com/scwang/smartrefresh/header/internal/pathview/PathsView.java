/*
 * Stand-in for SmartRefreshLayout 1.x (header.internal.pathview.PathsView): a view that draws
 * vector paths given as SVG path data, scaled to fit the view.
 */
package com.scwang.smartrefresh.header.internal.pathview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

public class PathsView extends View {

    private final List<Path> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Matrix matrix = new Matrix();
    private final Path drawn = new Path();

    public PathsView(Context context) {
        this(context, null);
    }

    public PathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
    }

    public void parserPaths(String... pathData) {
        paths.clear();
        bounds.setEmpty();
        RectF one = new RectF();
        for (String data : pathData) {
            Path path = PathParser.createPathFromPathData(data);
            path.computeBounds(one, true);
            bounds.union(one);
            paths.add(path);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) Math.ceil(bounds.right), widthMeasureSpec);
        int h = resolveSize((int) Math.ceil(bounds.bottom), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds.right <= 0 || bounds.bottom <= 0) {
            return;
        }
        float scale = Math.min(getWidth() / bounds.right, getHeight() / bounds.bottom);
        matrix.setScale(scale, scale);
        for (Path path : paths) {
            drawn.set(path);
            drawn.transform(matrix);
            canvas.drawPath(drawn, paint);
        }
    }
}
