/*
 * Drives the app under Robolectric from outside. It starts a BackendServer on a free port and
 * points the app's base URL property at it. It creates users by posting OkHttp form requests and
 * reading the Gson replies, and it finds, taps and touches views across every root view that
 * WindowManagerGlobal holds. The tap helpers idle the main looper before returning, so work the
 * click posted has run before a test checks the screen. waitFor bounds every wait, so a condition
 * that never holds fails instead of hanging, and launch keeps its controller in the static
 * launched field for later lifecycle steps.
 */
package com.torletor.hiyo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torletor.hiyo.library.http.RetrofitWrapper;
import com.torletor.hiyo.ui.splash.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;
import util.PreferenceHelper;

/**
 * What the tests share: the backend stand-in on a loopback port with the app pointed at it,
 * other users' phones (plain requests to the stand-in, as their apps would send them), the
 * device's login, and waiting for the app's background work to reach the screen.
 */
public final class Phone {

    private Phone() {
    }

    public static BackendServer startBackend() throws IOException {
        // Port 0 lets the system pick a free port; the property is set here, so this must run
        // before the app reads its base URL.
        BackendServer server = new BackendServer().start(0);
        System.setProperty(RetrofitWrapper.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Logs a phone number in with the code the stand-in sent; returns {accountId, sessionId}. */
    public static String[] signUp(BackendServer server, String phone) {
        // The first request makes the server issue a code for the number, and pendingCode reads it
        // back so the login request can present it.
        post(server, "hiyo/uc/sendMsg", "mobile", phone, "type", "LOGIN");
        JsonObject user = post(server, "hiyo/uc/loginMobile", "mobile", phone, "smsCode", server.pendingCode(phone));
        // Element 0 is the accountId and element 1 the sessionId; as and logIn read them in that
        // order.
        return new String[]{user.get("accountId").getAsString(), user.get("sessionId").getAsString()};
    }

    /** A signed-up user with a finished profile, as the registration screens leave it. */
    public static String[] member(BackendServer server, String phone, String nickName, String sex) {
        String[] user = signUp(server, phone);
        // The profile is sent as the user's own request, so it carries the session that signUp
        // just returned.
        as(server, user, "hiyo/user/update", "nickName", nickName, "sex", sex, "birthday", "1998-05-20",
                "userPhoto", server.baseUrl() + "files/none.jpg");
        return user;
    }

    /** A request that a user's own app sends. */
    public static JsonObject as(BackendServer server, String[] user, String path, String... params) {
        // The credentials become the first two name/value pairs. For one param pair the array has
        // six entries: accountId, id, sessionId, session, name, value.
        String[] all = new String[params.length + 4];
        all[0] = "accountId";
        all[1] = user[0];
        all[2] = "sessionId";
        all[3] = user[1];
        System.arraycopy(params, 0, all, 4, params.length);
        return post(server, path, all);
    }

    /** The orders the backend holds for the account, as its order table keeps them. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> orders(BackendServer server, String[] user) {
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            // The server's private tables field is read by reflection. A missing field fails the
            // test through AssertionError, while a missing orders table yields an empty list.
            Field tables = BackendServer.class.getDeclaredField("tables");
            tables.setAccessible(true);
            for (Map<String, Object> order : ((Map<String, List<Map<String, Object>>>) tables.get(server))
                    .getOrDefault("orders", new ArrayList<>())) {
                if (user[0].equals(order.get("accountId"))) {
                    // Each matching row is copied into a new map, so a caller changing it leaves
                    // the server's row as it was.
                    out.add(new HashMap<>(order));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    /** The device's app is logged in as the user. */
    public static void logIn(String[] user) {
        // The ids go into PreferenceHelper's default store under the two login keys, so call this
        // before launch for the first screen to see them.
        PreferenceHelper.getInstance().putString("key_login_accountId", user[0]);
        PreferenceHelper.getInstance().putString("key_login_sessionId", user[1]);
    }

    /**
     * The launcher's start on a device whose user has logged in before: the splash, then the
     * screen it routes to (the main screen, or the audit screen in audit mode), set up.
     */
    public static Activity launch() throws ClassNotFoundException {
        // Written before the splash activity is built, so the splash finds the flag already false.
        PreferenceHelper.getInstance("magnify_class").putBoolean("key_first_splash", false);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent[] next = new Intent[1];
        // Polls the splash's started intents. Once one is found, the left-hand check
        // short-circuits, so later polls consume nothing more.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        // The routed screen's class comes from the intent's component, and the intent itself, with
        // its extras, is handed to the new activity.
        launched = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup();
        // Only a splash that called finish is driven to destroyed; one that did not stays live
        // behind the new screen.
        if (splash.get().isFinishing()) {
            splash.pause().stop().destroy();
        }
        return onTop(launched.get());
    }

    /** The screen the last launch landed on, to move it through its lifecycle. */
    public static ActivityController<? extends Activity> launched;

    /** Waits for the app to start the activity (other starts before it are passed over) and returns its intent. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the application's queue of started intents and discards those for
            // other classes. Draining stops at a match, so starts queued after it stay for the
            // next caller.
            for (Intent next; found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Host set-up: the device has granted location and holds a fix at the place. */
    public static void locatedAt(double latitude, double longitude) {
        locatedAt(RuntimeEnvironment.getApplication(), latitude, longitude);
    }

    /** The same, for the application while it starts. */
    public static void locatedAt(Application app, double latitude, double longitude) {
        // Both fine and coarse permissions are granted. Each provider is enabled and given a fix
        // stamped with the current time, so a fix read through either provider carries the same
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).setLastKnownLocation(provider, fix);
        }
    }

    /** Host set-up: Android lists the running task with the activity on top; Robolectric lists none. */
    public static <T extends Activity> T onTop(T activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        // Replaces the whole task list with a single task, so a call for another activity drops
        // the earlier one.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        return activity;
    }

    private static JsonObject post(BackendServer server, String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        // params must alternate name and value; with an odd length, the index i + 1 runs past the
        // end of the array.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            // Any reply code other than BackendServer.OK fails the test with the path and the full
            // body, so a test stops at the first refused request.
            if (body.get("code").getAsInt() != BackendServer.OK) {
                throw new AssertionError(path + ": " + body);
            }
            // A JSON object under data is returned alone; any other data value returns the whole
            // body, so callers must know which shape the path replies with.
            return body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        } catch (IOException e) {
            // I/O failures become AssertionError, so the helpers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the app's background threads run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds, each advancing the main looper's clock by 100 ms and sleeping 30 ms
        // of real time for background threads. That gives about 10 s of looper time and 3 s of
        // wall time before the final check.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Checked once more after the loop, so a condition made true by the 100th round still
        // passes.
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the view, or a view under it, is a shown TextView holding the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Whether any window on screen (activities, dialogs, popups) shows the text. */
    public static boolean onScreen(String text) {
        return find(text) != null;
    }

    /** Taps the text on screen as a finger would: the nearest clickable view holding it, or the list item holding it. */
    public static void tap(String text) {
        tap(find(text), text);
    }

    /** Taps the text inside the view as a finger would: the nearest clickable view holding it. */
    public static void tapIn(View root, String text) {
        tap(find(root, text), text);
    }

    private static void tap(View view, String text) {
        assertTrue("not on screen: " + text, view != null);
        // Climbs to the nearest clickable ancestor, but stops at a direct child of an AdapterView
        // so that a row is clicked through its list.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // A non-clickable row gets performItemClick with its position and item id, which reaches
        // the list's OnItemClickListener; a clickable row or any other view gets performClick.
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Runs what the click posted, so its effect is on screen when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with the id, in the topmost window that has one. */
    public static void tapId(int id) {
        View view = findId(id);
        assertTrue("not on screen: " + id, view != null);
        // Unlike tap, this clicks the found view itself and never climbs to a clickable ancestor.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touches the middle of the shown view as a finger does: a down and an up event at that
     * point, given to the view's window. Fails when the view is 0 px, off its window, or when
     * another view takes the touch (the view is covered); returns the view that took it.
     */
    public static View touch(View view) {
        Rect shown = new Rect();
        // The visible rectangle is used, not the layout bounds, so a view partly clipped by its
        // parent is touched at the middle of the part that shows.
        assertTrue("0 px or off the screen: " + describe(view), view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        View root = view.getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // The visible center in screen coordinates, minus the root's screen offset, gives a point
        // in the root's own space, which dispatchTouchEvent expects. For example, a center at
        // (200,500) in a root at (0,24) gives (200,476).
        float x = shown.exactCenterX() - at[0];
        float y = shown.exactCenterY() - at[1];
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        View taker = root;
        try {
            // After the down, each ViewGroup records the child that accepted the gesture in its
            // private first touch target. Following that chain from the root leads to the deepest
            // view that took the down, which is found before the up clears the chain.
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            for (Object target; taker instanceof ViewGroup && (target = first.get(taker)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                taker = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The up comes 50 ms after the down at the same point, well under the long-press timeout,
        // so the gesture counts as a tap.
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        // The touch counts as reached when the taker is the view, inside it, or one of its
        // ancestors, such as a clickable row holding the text. A root that kept the touch, or a
        // sibling that took it, fails the check.
        boolean reached = taker != root && (holds(taker, view) || holds(view, taker));
        assertTrue("touch not reached by " + describe(view) + ", taken by " + describe(taker), reached);
        return taker;
    }

    private static boolean holds(View outer, View inner) {
        // Walks up from inner through its View parents and stops at the view root, whose parent is
        // not a View.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets a second of the screen's animations run as a device's frames do: Robolectric draws no
     * frame by itself, and a pager's smooth scroll moves on only when drawn.
     */
    public static void drawFrames(View root) {
        // createBitmap rejects a zero width or height, so the root must already be laid out. The
        // 60 frames of 16 ms each advance the looper by 960 ms, with a draw after each.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Touches the shown text, in the topmost window that shows it, as a finger does. */
    public static View touch(String text) {
        View view = find(text);
        assertTrue("not on screen: " + text, view != null);
        return touch(view);
    }

    /**
     * Fails on each shown control in the windows on screen (a clickable view) that is 0 px or off
     * the screen; a row or page that a list, pager or scroll view has moved out of sight is passed
     * over.
     */
    public static void assertControlsOnScreen() {
        // Faults from all windows are collected first, so a single failure lists every misplaced
        // control.
        List<String> faults = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            controls(windows.getRootView(name), faults);
        }
        assertTrue("controls 0 px or off the screen:\n" + String.join("\n", faults), faults.isEmpty());
    }

    private static void controls(View view, List<String> faults) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect shown = new Rect();
        boolean inSight = view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0;
        // A view out of sight whose direct parent scrolls or pages is skipped with its subtree; a
        // deeper child of a visible row is still checked.
        if (!inSight && (view.getParent() instanceof AdapterView || view.getParent() instanceof ScrollView
                || view.getParent() instanceof NestedScrollView || view.getParent() instanceof RecyclerView
                || view.getParent() instanceof ViewPager || view.getParent() instanceof HorizontalScrollView)) {
            return;
        }
        if (view.isClickable() && !inSight) {
            String path = describe(view);
            // The message names the view and then each ancestor up to the root, joined by " < ".
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                path += " < " + describe((View) v.getParent());
            }
            faults.add(path);
        }
        // Children are checked even under a clickable parent, so nested controls are each
        // reported.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** The view's class, id and place on the screen, for a message. */
    public static String describe(View view) {
        if (view == null) {
            // Returning "nothing" for null lets failure messages name a touch that no view took.
            return "nothing";
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // An id with no resource entry, such as one made by generateViewId, throws
                // Resources.NotFoundException, so the raw number is printed instead.
                id = " #" + view.getId();
            }
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Produces, for example, "TextView title [0,120 360x48]", with the position in screen
        // pixels.
        return view.getClass().getSimpleName() + id + " [" + at[0] + "," + at[1] + " "
                + view.getWidth() + "x" + view.getHeight() + "]";
    }

    /** The shown view with the id, in the topmost window that has one. */
    public static View findId(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Root views are searched from the last added to the first, so a dialog's view wins over
        // the activity beneath it.
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            // isShown also requires every ancestor to be visible, so a view inside a hidden
            // container is passed over.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The shown TextView holding the text, in the topmost window that has one. */
    private static View find(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = find(windows.getRootView(names[i]), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree; the visibility of ancestors above the
        // starting view is not checked.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by substring, so "Save" also finds "Save draft", and TextView subclasses
        // such as Button and EditText match as well.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned last to first, so among overlapping siblings the one drawn on
            // top is found first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no view falls back to ShadowToast's recorded text; a view without
        // android.R.id.message gives null.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
