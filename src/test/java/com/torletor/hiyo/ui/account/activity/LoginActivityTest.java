/*
 * Three Robolectric tests of LoginActivity share a backend started once before the class. They use
 * the activity's fields (etPhone, btnLogin, phoneCode) directly and the codes the backend issues.
 * The login outcome is read back from PreferenceHelper under the key_login_* keys. waitFor stands
 * between every action and the check that follows it: it advances the main looper and sleeps so
 * that answers from the server thread can land.
 */
package com.torletor.hiyo.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.web.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import util.PreferenceHelper;

/**
 * The phone login: an 11-digit number typed into the screen asks the backend stand-in for a code;
 * a wrong code is refused with the server's message and nothing is stored; the code the stand-in
 * keeps logs the user in, and the screen stores the user it reads back. The agreement line's
 * links open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Used only by smsCodeLogsIn; codeBoxesMarkOnlyTheNextSlot uses another number, so its code
     * request is separate.
     */
    private static final String PHONE = "13800001111";

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Phone.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPhone.setText(PHONE);
        assertTrue(login.btnLogin.isEnabled());
        login.btnLogin.performClick();
        // The code panel becomes visible only once the code request has been answered.
        waitFor(() -> login.rlReceiveCode.getVisibility() == View.VISIBLE);
        // The code the backend issued for this number, which the test types like a user would.
        String code = server.pendingCode(PHONE);
        assertNotNull(code);

        // Picks a code certain to differ from the real one: if it is "0000" the test types "1111",
        // otherwise "0000". For example, a real "4821" gets "0000".
        login.phoneCode.editText.setText(code.equals("0000") ? "1111" : "0000");
        // No button is pressed; setting the code text is enough for the screen to submit it.
        waitFor(() -> "Wrong verification code".equals(latestToastText()));
        assertTrue(TextUtils.isEmpty(PreferenceHelper.getInstance().getString("key_login_accountId")));
        assertFalse(login.isFinishing());

        login.phoneCode.editText.setText(code);
        // Finishing the screen is the sign that login succeeded.
        waitFor(login::isFinishing);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        assertTrue(server.knowsAccount(accountId));
        assertFalse(TextUtils.isEmpty(PreferenceHelper.getInstance().getString("key_login_sessionId")));
        assertEquals(PHONE, PreferenceHelper.getInstance().getString("key_login_telephone"));
        // a new account has no profile yet, so registration comes next
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SexAgeAndNameActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The four code boxes mark only the slot the next digit goes to, while the code is typed one
     * digit after another.
     */
    @Test
    public void codeBoxesMarkOnlyTheNextSlot() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPhone.setText("13800001112");
        login.btnLogin.performClick();
        waitFor(() -> login.rlReceiveCode.getVisibility() == View.VISIBLE);

        int[] boxes = {R.id.ll_code1, R.id.ll_code2, R.id.ll_code3, R.id.ll_code4};
        // The solid color of the marked-box drawable; a box counts as marked when its background
        // has the same color.
        int marked = colorOf(login.getDrawable(R.drawable.phone_cond_background));
        // box == typed encodes the rule with zero-based box indexes. After "1", only box index 1
        // (the second) is marked; after "12", index 2; after "123", index 3, the fourth.
        for (int typed = 1; typed <= 3; typed++) {
            login.phoneCode.editText.append(String.valueOf(typed));
            for (int box = 0; box < boxes.length; box++) {
                View view = login.phoneCode.findViewById(boxes[box]);
                // A box with no background counts as unmarked.
                assertEquals("box " + (box + 1) + " after " + typed + " digits", box == typed,
                        view.getBackground() != null && colorOf(view.getBackground()) == marked);
            }
        }
    }

    /** A finger tapping "User Agreement" in the line under the button opens that page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementLinkOpensItsPage() {
        // Native graphics mode gives real text measurement, so the coordinates below map to actual
        // characters.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs pending layout, so getLayout() returns the laid-out agreement text instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView line = login.findViewById(R.id.tv_act_login_agreement);
        Layout layout = line.getLayout();
        // Four characters into the phrase, so the tap lands inside the link span and not on its
        // edge.
        int at = line.getText().toString().indexOf("User Agreement") + 4;
        float x = line.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        // Two pixels above the baseline of that character's line, inside the glyphs.
        float y = line.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(at)) - 2;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, which the line turns into a
        // click on the span under it.
        line.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address must reach the web screen under this extra key.
        assertEquals("https://img.example/nfop/service1_app/index.htm", page.getStringExtra("WebViewActivity.Tag.key"));
    }

    private static int colorOf(Drawable shape) {
        // Cast fails the test with a ClassCastException if a background is not a GradientDrawable.
        return ((GradientDrawable) shape).getColor().getDefaultColor();
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    private static String latestToastText() {
        // Returns null when no toast was shown or its view is missing.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        // The toast's own view holds the message in android.R.id.message; a view without it gives
        // null.
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds. Each round advances the looper clock 100 ms and sleeps 50 ms of real
        // time, so the wait is capped near 10 s of looper time and 5 s of wall time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the catch cleared; the loop then goes on
                // polling.
                Thread.currentThread().interrupt();
            }
        }
        // The final check fails the test if the condition never came true within the rounds.
        assertTrue(condition.getAsBoolean());
    }
}
