package com.torletor.hiyo.ui.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.Phone;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.RetrofitWrapper;
import com.torletor.hiyo.ui.account.activity.CreatAccountIdActivity;
import com.torletor.hiyo.ui.account.activity.LoginActivity;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import loading.LoadingHelper;
import server.BackendServer;
import util.PreferenceHelper;

/**
 * The program starts as Android starts it: the Application from the manifest, then the launcher
 * activity, which sends a user with nothing stored to the first-run login screen. There the
 * first-run consent dialog asks, also after the screen is recreated (as on a turn); once the user
 * consents and the backend's init answer says the app is out of audit mode, the phone button
 * opens the phone login. With the backend's register type 2 in that answer, a new account's login
 * leads to the create-account form, whose Submit turns on once the photo, picked last, is shown,
 * also when its upload answers first.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty(RetrofitWrapper.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty("hiyo.server.regType", "2");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void launcherRoutesNewUserToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashLoginActivity choose = Robolectric.buildActivity(SplashLoginActivity.class, next).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment consent = (DialogFragment) choose.getSupportFragmentManager().findFragmentByTag("agreeDialog");
        assertTrue(consent.getDialog().isShowing());
        consent.getDialog().findViewById(R.id.tv_popup_agreement_consent).performClick();
        Phone.waitFor(() -> PreferenceHelper.getInstance().getBoolean("key_is_agree", false)
                && !MyApplication.isOnlineAudit());
        choose.findViewById(R.id.btn_splash_page_regist).performClick();
        Intent phone = shadowOf(choose).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), phone.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, phone).setup().get();
        login.etPhone.setText("13800001112");
        login.btnLogin.performClick();
        Phone.waitFor(() -> server.pendingCode("13800001112") != null);
        login.phoneCode.editText.setText(server.pendingCode("13800001112"));

        // The form: name, sex and birthday first, the photo last; its upload answers before the
        // picture is on the head view (the form's Glide requests wait until then).
        CreatAccountIdActivity form = Phone.onTop(Robolectric.buildActivity(CreatAccountIdActivity.class,
                Phone.started(CreatAccountIdActivity.class)).setup().get());
        form.etName.setText("Eve");
        Phone.tapId(R.id.cr_account_male);
        Phone.tapId(R.id.tv_account_birthday);
        Phone.tap("OK");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Glide.with(form).pauseRequests();
        Phone.tapId(R.id.iv_account_cricle);
        File picked = new File(form.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Phone.waitFor(() -> !LoadingHelper.isShowing());
        assertFalse(form.tvBtn.isEnabled());
        Glide.with(form).resumeRequests();
        Phone.waitFor(form.tvBtn::isEnabled);
    }

    /**
     * The walk from the start by touch, on a phone of 360 by 740 dp with native graphics: the
     * consent, the phone login of a member, each tab of the main screen, the home tab's card, then
     * a row of the nearby list and the user's page it opens. Each touch reaches its control, and no control shown on
     * the way is 0 px or off the screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void walkFromStartByTouch() throws Exception {
        Phone.member(server, "13800001113", "Wes", "MALE");
        Phone.member(server, "13800001114", "Ann", "FEMALE");
        Phone.locatedAt(31.23, 121.47);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SplashLoginActivity choose = Robolectric.buildActivity(SplashLoginActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Phone.assertControlsOnScreen();
        Phone.touch("Agree");
        Phone.waitFor(() -> !MyApplication.isOnlineAudit());
        Phone.touch("Phone number");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        Phone.assertControlsOnScreen();
        login.etPhone.setText("13800001113");
        Phone.touch(login.btnLogin);
        Phone.waitFor(() -> server.pendingCode("13800001113") != null);
        Phone.assertControlsOnScreen();
        login.phoneCode.editText.setText(server.pendingCode("13800001113"));

        MainActivity main = Phone.onTop(Robolectric.buildActivity(MainActivity.class,
                Phone.started(MainActivity.class)).setup().get());
        ViewGroup tabs = (ViewGroup) main.navigationBar.getChildAt(1);
        for (int tab = tabs.getChildCount() - 1; tab >= 0; tab--) {
            Phone.touch(tabs.getChildAt(tab));
            Phone.drawFrames(main.getWindow().getDecorView());
            assertEquals(tab, main.getCurrentTab());
            Phone.assertControlsOnScreen();
        }
        Phone.waitFor(() -> Phone.onScreen("Ann"));
        Phone.assertControlsOnScreen();
        Phone.touch("Nearby");
        Phone.drawFrames(main.getWindow().getDecorView());
        RecyclerView nearby = main.findViewById(R.id.csv_fg_nearby_content);
        Phone.waitFor(() -> nearby.getChildCount() == 1);
        Phone.assertControlsOnScreen();
        Phone.touch(nearby.getChildAt(0));
        Phone.onTop(Robolectric.buildActivity(UserHomeOtherMvvmActivity.class,
                Phone.started(UserHomeOtherMvvmActivity.class)).setup().get());
        Phone.waitFor(() -> Phone.onScreen("Ann"));
        Phone.assertControlsOnScreen();
    }
}
