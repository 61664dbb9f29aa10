/*
 * Runs one Robolectric test that walks the app from an entry intent through up to five started
 * screens. It then performs the steps of the semicolon-separated tap property, printing each
 * screen's view tree and drawing a PNG after every step. settle pumps between steps: it advances
 * the main looper, answers a permission request once every permission in it is granted, and hands
 * back the next started intent. hostSetUp registers lifecycle callbacks, which see only events
 * after registration, so it runs before any activity is built. The BackendServer is started once
 * for the class and stopped after it.
 */
package com.torletor.hiyo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import server.BackendServer;
import util.PreferenceHelper;

/**
 * The start command (see README): starts the app as Android does under Robolectric, the
 * Application from the manifest and then the launcher activity through its launch intent, or
 * the activity named by -Dactivity=... with string extras -Dextras=key=value,key=value, with the
 * backend stand-in on a loopback port and the app's base URL setting pointed at it. It
 * follows the screens that each one starts, prints every screen's visible texts and view ids,
 * and writes a PNG of the last one to target/screen.png. Permissions named by
 * -Dgrant=android.permission.CAMERA,... are granted on the host first. Run only on request:
 * mvn test -Dtest=StartScreen [-Dactivity=...] [-Dextras=...] [-Dgrant=...]
 *
 * The host's part (hostSetUp, answerPermissionRequests; tests may call them too) supplies what a
 * device always does and Robolectric does not: the app's running task, whose top activity is
 * the one the user last brought up, and the system's answer to a permission request (here
 * once every permission asked for is granted on the host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
        System.out.println("backend stand-in: " + server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // The screen defaults to 360 by 740 dp unless the qualifiers property names others.
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h740dp"));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        hostSetUp(app);
        // With a user property, a member with a finished profile is created on the backend and
        // logged in on the device, and the first-splash flag is cleared.
        String phone = System.getProperty("user", "");
        if (!phone.isEmpty()) {
            Phone.logIn(Phone.member(server, phone, "Tester", "1"));
            PreferenceHelper.getInstance("magnify_class").putBoolean("key_first_splash", false);
        }
        // Blank entries are skipped, so an empty grant property or a trailing comma grants nothing
        // extra.
        for (String permission : System.getProperty("grant", "").split(",")) {
            if (!permission.trim().isEmpty()) {
                shadowOf(app).grantPermissions(permission.trim());
            }
        }
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            // eq > 0 skips pairs with no '=' or an empty key. Only the first '=' splits, so
            // "url=a=b" gives key url and value "a=b".
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Activity activity = null;
        // Follows at most five hops, so screens that keep starting one another stop after the
        // fifth. Each screen is built through setup (create, start, resume), settled, and printed
        // with any windows over it, and its started intent becomes the next hop.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = settle(activity);
            System.out.println("== screen: " + type.getName());
            print(activity.getWindow().getDecorView(), activity);
            for (View window : windowsOver(activity)) {
                System.out.println("== window over it: " + window.getClass().getName());
                print(window, activity);
            }
            intent = next;
        }
        // With no tap property, split yields one empty entry, giving two rounds with no tap:
        // screen-0.png, then screen.png. With "a;b", the rounds write screen-0.png, then tap a and
        // write screen-1.png, then tap b and write screen.png.
        String[] taps = System.getProperty("tap", "").split(";");
        for (int step = 0; activity != null && step <= taps.length; step++) {
            if (step > 0 && !taps[step - 1].isEmpty()) {
                String tap = taps[step - 1];
                String[] path = tap.split("/");
                // A tap starting with '#' names a view id, optionally followed by '/'-separated
                // child indexes. For example, "#list/0/2" takes the third child of the first child
                // of the shown view with id list. If no shown view has the id, the whole tap
                // string is searched as on-screen text instead.
                View target = tap.startsWith("#")
                        ? Phone.findId(app.getResources().getIdentifier(path[0].substring(1), "id", app.getPackageName()))
                        : null;
                for (int i = 1; target != null && i < path.length; i++) {
                    target = ((ViewGroup) target).getChildAt(Integer.parseInt(path[i]));
                }
                System.out.println("== touch: " + tap + " -> " + Phone.describe(
                        target != null ? Phone.touch(target) : Phone.touch(tap)));
                Phone.drawFrames(activity.getWindow().getDecorView());
                // After a tap, every screen it leads to is followed with no hop limit, until
                // settle finds no further start.
                for (Intent next = settle(activity); next != null; next = settle(activity)) {
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                }
                System.out.println("== screen: " + activity.getClass().getName());
                print(activity.getWindow().getDecorView(), activity);
                for (View window : windowsOver(activity)) {
                    System.out.println("== window over it: " + window.getClass().getName());
                    print(window, activity);
                }
            }
            View root = activity.getWindow().getDecorView();
            // Math.max keeps a root that is not yet laid out from reaching createBitmap with a
            // zero size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()),
                    Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // Dialogs and popups have their own windows, so each is drawn onto the same canvas,
            // shifted to its screen position.
            for (View window : windowsOver(activity)) {
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
            }
            String file = step == taps.length ? "screen.png" : "screen-" + step + ".png";
            // The target directory must already exist, since FileOutputStream creates no
            // directories.
            File png = new File(System.getProperty("hiyo.basedir", "."), "target/" + file);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }
    }

    /**
     * The host's part of a device: keeps the app's running task (ActivityManager.getRunningTasks)
     * as a device lists it, one task whose top activity is the live activity last created or
     * resumed that is not finishing, and whose base is the oldest live one. Robolectric destroys
     * no finished activity by itself, so a finishing one leaves the task at its next lifecycle
     * event.
     */
    public static void hostSetUp(Application app) {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Ordered oldest first; the last element is what the task reports on top.
        List<Activity> live = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Removing and then adding moves an existing activity to the end, so it becomes
                // top without appearing twice.
                live.remove(activity);
                live.add(activity);
                publish();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                publish();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume takes the create path, so coming back to an earlier screen moves it to
                // the top again.
                onActivityCreated(activity, null);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                publish();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                publish();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                live.remove(activity);
                publish();
            }

            private void publish() {
                // Finishing activities are dropped on every publish. For example, a splash that
                // called finish leaves the task at the next lifecycle event of any activity.
                live.removeIf(Activity::isFinishing);
                List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
                if (!live.isEmpty()) {
                    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                    Activity base = live.get(0);
                    Activity top = live.get(live.size() - 1);
                    task.baseActivity = new ComponentName(base, base.getClass());
                    task.topActivity = new ComponentName(top, top.getClass());
                    // Both counts equal the number of live activities. With a finished splash and
                    // a live main screen, base and top are both main and the counts are 1.
                    task.numActivities = live.size();
                    task.numRunning = live.size();
                    tasks.add(task);
                }
                // When nothing is live, an empty list is set.
                shadowOf(manager).setTasks(tasks);
            }
        });
    }

    /**
     * Compared by identity, so each request object is answered once; the set is static and shared
     * by every call.
     */
    private static final Set<ShadowActivity.PermissionsRequest> answered =
            Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The system's answer to the activity's pending permission request, given the way a device
     * gives it: as the permission dialog's activity result, which Activity hands on to the
     * fragment or callback that asked (onRequestPermissionsResult) and which lets the activity
     * ask again. Each permission is answered from the host's granted state
     * (ShadowApplication.grantPermissions). With declineUngranted false, a request with a
     * permission not granted waits, as a device's dialog waits for its user; with it true, the
     * user declines those. Returns whether an answer was given.
     */
    public static boolean answerPermissionRequests(Activity activity, boolean declineUngranted) {
        // Only the latest request is examined; an earlier one followed by a newer request is never
        // answered here.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return false;
        }
        String[] names = request.requestedPermissions;
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each answer is the host's current grant state for that name, read through
            // checkSelfPermission.
            results[i] = activity.checkSelfPermission(names[i]);
            if (results[i] != PackageManager.PERMISSION_GRANTED && !declineUngranted) {
                // Returns before marking the request, so a later call, after grantPermissions,
                // still answers it.
                return false;
            }
        }
        answered.add(request);
        Intent dialog = activity.getPackageManager().buildRequestPermissionsIntent(names);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The names and results go back as the result of the permission dialog intent, in the
        // extras that the dialog's result carries.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, answer);
        return true;
    }

    /** The windows shown over the activity (dialogs, popups), as the window manager holds them. */
    private static List<View> windowsOver(Activity activity) throws ReflectiveOperationException {
        // Reads WindowManagerGlobal's private list of root views by reflection and copies it
        // before iterating, so a window added or removed meanwhile leaves the loop undisturbed.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> over = new ArrayList<>();
        for (Object view : new ArrayList<>((List<?>) views.get(global))) {
            View window = (View) view;
            // Keeps attached, visible roots other than this activity's decor whose type is not the
            // base application type. This leaves dialogs, popups and panels, and leaves out other
            // activities' screens.
            if (window != activity.getWindow().getDecorView() && window.getVisibility() == View.VISIBLE
                    && window.isAttachedToWindow() && window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type
                            != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                over.add(window);
            }
        }
        return over;
    }

    /** Lets the screen's posted and timed work run, and returns the screen it starts, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // Up to 20 rounds of 500 ms looper time, about 10 s of the app's clock, with 50 ms
            // real sleeps in between for background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Requests whose permissions are all granted are answered in each round; ungranted
            // ones keep waiting.
            answerPermissionRequests(activity, false);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent without a component has already been taken off the queue by this call and
            // is skipped, and the loop keeps waiting.
            if (next != null && next.getComponent() != null) {
                // Runs the work already due before returning, so the current screen's share of the
                // start has finished.
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view, Activity activity) {
        // A view that is not VISIBLE is skipped with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = activity.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                id = "#" + view.getId();
            }
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        // Reuses describe's position and size by cutting everything up to the last '['. ZERO marks
        // a 0 px side and OFF a view with no visible rectangle, as in "[0,120 360x0] ZERO".
        String place = " [" + Phone.describe(view).replaceAll(".*\\[", "")
                + (view.getWidth() == 0 || view.getHeight() == 0 ? " ZERO" : "")
                + (view.getGlobalVisibleRect(shown) ? "" : " OFF");
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": "
                    + ((TextView) view).getText() + place);
        } else if (!id.isEmpty() || view.isClickable()) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + place
                    + (view.isClickable() ? " clickable" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), activity);
            }
        }
    }
}
