/*
 * A 100 ms view Animation that uses a 3D Camera to rotate the view about its vertical centre axis.
 * It turns in the opposite direction to the left-side animation, reaching -8 degrees at the end.
 */
package anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The feedback of a tap on a card's right half: the view turns a few degrees about its vertical
 * centre line, its right edge going back, then turns back (each repeat runs in reverse).
 */
public class RightClickAnimation extends Animation {

    private static final float MAX_DEGREES = 8f;

    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public RightClickAnimation() {
        setDuration(100);
        // REVERSE only has an effect once a repeat count is set on the animation, which this class
        // does not do itself.
        setRepeatMode(Animation.REVERSE);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the view's own size before the first frame and serves as the
        // rotation pivot.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // The negated angle follows interpolatedTime: 0 at the start, -4 degrees halfway and -8 at
        // the end.
        camera.rotateY(-MAX_DEGREES * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin, so the view's centre is moved there first and back
        // afterwards. Without this the view would pivot on its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
