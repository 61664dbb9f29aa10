package com.torletor.hiyo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torletor.hiyo.library.http.RetrofitWrapper;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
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
        BackendServer server = new BackendServer().start(0);
        System.setProperty(RetrofitWrapper.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Logs a phone number in with the code the stand-in sent; returns {accountId, sessionId}. */
    public static String[] signUp(BackendServer server, String phone) {
        post(server, "hiyo/uc/sendMsg", "mobile", phone, "type", "LOGIN");
        JsonObject user = post(server, "hiyo/uc/loginMobile", "mobile", phone, "smsCode", server.pendingCode(phone));
        return new String[]{user.get("accountId").getAsString(), user.get("sessionId").getAsString()};
    }

    /** A signed-up user with a finished profile, as the registration screens leave it. */
    public static String[] member(BackendServer server, String phone, String nickName, String sex) {
        String[] user = signUp(server, phone);
        as(server, user, "hiyo/user/update", "nickName", nickName, "sex", sex, "birthday", "1998-05-20",
                "userPhoto", server.baseUrl() + "files/none.jpg");
        return user;
    }

    /** A request that a user's own app sends. */
    public static JsonObject as(BackendServer server, String[] user, String path, String... params) {
        String[] all = new String[params.length + 4];
        all[0] = "accountId";
        all[1] = user[0];
        all[2] = "sessionId";
        all[3] = user[1];
        System.arraycopy(params, 0, all, 4, params.length);
        return post(server, path, all);
    }

    /** The device's app is logged in as the user. */
    public static void logIn(String[] user) {
        PreferenceHelper.getInstance().putString("key_login_accountId", user[0]);
        PreferenceHelper.getInstance().putString("key_login_sessionId", user[1]);
    }

    private static JsonObject post(BackendServer server, String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (body.get("code").getAsInt() != BackendServer.OK) {
                throw new AssertionError(path + ": " + body);
            }
            return body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the app's background threads run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the view, or a view under it, is a shown TextView holding the text. */
    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
