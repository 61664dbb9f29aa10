/*
 * Animates five orange dots of falling size around one closed rounded path inside the view. Each
 * dot has its own animator that runs from 0 to the path's length in 800 to 1600 ms, a dot with a
 * longer duration running slower, so the dots spread apart and then meet again. onDraw builds the
 * path and its measure and draws the dots. While cycle is -1, onDraw posts message 4 to a
 * main-thread handler, which restarts every idle animator. After each restart a background thread
 * sleeps 1600 ms and posts message 4 again, so the dots loop as long as frames keep being drawn.
 * pause, resume and detaching from the window stop, restart and tear down this loop.
 */
package com.torletor.hiyo.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.torletor.hiyo.R;

public class RotaryBall extends View {

    private float radius;

    private PathMeasure pathMeasure;
    private Path path;
    private Paint paint;
    /**
     * Each state flag is 1 between its animator's start and end callbacks, so the handler never
     * restarts a dot that is still moving.
     */
    private int stateP = 0;
    private int stateQ = 0;
    private int stateR = 0;
    private int stateS = 0;
    private int stateT = 0;
    /**
     * Each array holds a dot's x and y, written by getPosTan; until the first update all five dots
     * are drawn at (0, 0).
     */
    private float[] pointP = new float[2];
    private float[] pointQ = new float[2];
    private float[] pointR = new float[2];
    private float[] pointS = new float[2];
    private float[] pointT = new float[2];
    private ValueAnimator animP = null;
    private ValueAnimator animQ = null;
    private ValueAnimator animR = null;
    private ValueAnimator animS = null;
    private ValueAnimator animT = null;
    /**
     * -1 means the loop needs an immediate start from onDraw, 0 means the handler has just
     * restarted the dots, and 1 means a timer thread is already sleeping.
     */
    private int cycle = -1;
    private Handler handler;
    private boolean running = true;

    public RotaryBall(Context context) {
        super(context);
        initView();
    }

    public RotaryBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        path = new Path();
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.color_orange));
        paint.setAntiAlias(true);

        // Bound to the main looper, so messages sent from the timer thread still start the
        // animators on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // restart every ball whose animation has finished
                if (msg.what == 4) {
                    if (stateP == 0) {
                        startAnimP();
                    }
                    if (stateQ == 0) {
                        startAnimQ();
                    }
                    if (stateR == 0) {
                        startAnimR();
                    }
                    if (stateS == 0) {
                        startAnimS();
                    }
                    if (stateT == 0) {
                        startAnimT();
                    }
                    // Setting 0 lets the next onDraw schedule exactly one timer thread for the
                    // following round.
                    cycle = 0;
                }
            }
        };
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The path uses this single value for both axes, so its shape follows the measured width
        // only.
        radius = getMeasuredWidth() / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // Four cubic curves from the top middle through the right, bottom and left middles back to
        // the start, each inset 10 px from the edges.
        path.moveTo(radius, 10);
        path.cubicTo(radius, 10, 2 * radius - 10, 10, 2 * radius - 10, radius);
        path.cubicTo(2 * radius - 10, radius, 2 * radius - 10, 2 * radius - 10, radius, 2 * radius - 10);
        path.cubicTo(radius, 2 * radius - 10, 10, 2 * radius - 10, 10, radius);
        path.cubicTo(10, radius, 10, 10, radius, 10);
        path.close();
        // The animators read their end value from this measure, so it has to exist before message
        // 4 is handled; sending the first message from here ensures that.
        pathMeasure = new PathMeasure(path, false);

        // Radii 10, 9, 7, 5 and 3 px, matching the durations from the fastest dot to the slowest.
        canvas.drawCircle(pointP[0], pointP[1], 10, paint);
        canvas.drawCircle(pointQ[0], pointQ[1], 9, paint);
        canvas.drawCircle(pointR[0], pointR[1], 7, paint);
        canvas.drawCircle(pointS[0], pointS[1], 5, paint);
        canvas.drawCircle(pointT[0], pointT[1], 3, paint);

        if (cycle == -1) {
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }

        // Only one timer thread may wait at a time: setting cycle to 1 blocks more threads until
        // the handler resets it to 0.
        if (running && cycle == 0) {
            cycle = 1;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Equal to the longest duration, so each round lasts as long as the
                        // slowest dot's lap.
                        sleep(1600);
                        Message msg = new Message();
                        msg.what = 4;
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    private void startAnimT() {
        if (animT == null) {
            // The end value is the path length at the moment the animator is first created, and
            // that animator keeps it until it is released.
            animT = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            animT.setDuration(1600);
            // Each dot starts fast and slows down as it nears the end of its lap.
            animT.setInterpolator(new DecelerateInterpolator());
            animT.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Turns the distance travelled along the path into a position.
                    pathMeasure.getPosTan(value, pointT, null);
                    // Schedules a redraw, and that redraw lets onDraw start the next timer when
                    // cycle is 0.
                    postInvalidate();
                }
            });
            animT.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    stateT = 1;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    stateT = 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // Restarts from distance 0, which is the same point where the closed path ends.
        animT.start();
    }

    private void startAnimS() {
        if (animS == null) {
            animS = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            animS.setDuration(1400);
            animS.setInterpolator(new DecelerateInterpolator());
            animS.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    pathMeasure.getPosTan(value, pointS, null);
                    postInvalidate();
                }
            });
            animS.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    stateS = 1;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    stateS = 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animS.start();
    }

    private void startAnimP() {
        if (animP == null) {
            animP = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            // Being the shortest, this dot finishes first and rests at the start point: with
            // rounds every 1600 ms it waits 800 ms before the next message.
            animP.setDuration(800);
            animP.setInterpolator(new DecelerateInterpolator());
            animP.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    pathMeasure.getPosTan(value, pointP, null);
                    postInvalidate();
                }
            });
            animP.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    stateP = 1;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    stateP = 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animP.start();
    }

    private void startAnimR() {
        if (animR == null) {
            animR = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            animR.setDuration(1200);
            animR.setInterpolator(new DecelerateInterpolator());
            animR.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    pathMeasure.getPosTan(value, pointR, null);
                    postInvalidate();
                }
            });
            animR.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    stateR = 1;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    stateR = 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animR.start();
    }

    private void startAnimQ() {
        if (animQ == null) {
            animQ = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            animQ.setDuration(1000);
            animQ.setInterpolator(new DecelerateInterpolator());
            animQ.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    pathMeasure.getPosTan(value, pointQ, null);
                    postInvalidate();
                }
            });
            animQ.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    stateQ = 1;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    stateQ = 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animQ.start();
    }

    /**
     * Running animators are not cancelled: they finish their lap, but no timer thread is started
     * afterwards, so the loop stops.
     */
    public void pause() {
        if (running) {
            running = false;
        }
    }

    public void resume() {
        if (!running) {
            running = true;
            // Back to -1 so the next draw sends message 4 at once instead of waiting for a timer.
            cycle = -1;
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
        // pause comes first, so no new timer thread is started from a draw while the animators are
        // being released.
        releaseAnimators();
    }

    private void releaseAnimators() {
        if (animP != null) {
            // Update listeners are removed and the field is set to null, so the next start builds
            // a fresh animator that uses the path length at that time.
            if (animP.isRunning()) animP.cancel();
            animP.removeAllUpdateListeners();
            animP = null;
        }
        if (animQ != null) {
            if (animQ.isRunning()) animQ.cancel();
            animQ.removeAllUpdateListeners();
            animQ = null;
        }
        if (animR != null) {
            if (animR.isRunning()) animR.cancel();
            animR.removeAllUpdateListeners();
            animR = null;
        }
        if (animS != null) {
            if (animS.isRunning()) animS.cancel();
            animS.removeAllUpdateListeners();
            animS = null;
        }
        if (animT != null) {
            if (animT.isRunning()) animT.cancel();
            animT.removeAllUpdateListeners();
            animT = null;
        }
    }
}
